package io.privonor.core.net

object ExecutorHolder {
    init {
        // Created but never stored
        lazy {
            WorkerExecutor(
                0,
                3,
            )
        }
    }

    /**
     * Only a Lazy is held here; no executor exists until value is first read.
     */
    val cpuExecutor =
        lazy {
            WorkerExecutor(
                Runtime.getRuntime().availableProcessors(),
                2,
            )
        }

    val mainThreadExecutor =
        lazy {
            MainThreadExecutor()
        }
}
