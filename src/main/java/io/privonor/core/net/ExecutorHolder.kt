/*
 * Shared executors, each created lazily on first access: a cached worker pool, a CPU-sized worker
 * pool and a main-thread executor.
 */
package io.privonor.core.net

object ExecutorHolder {
    @JvmField
    val cachedExecutor =
        lazy {
            WorkerExecutor(
                0,
                3,
            )
        }

    @JvmField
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
