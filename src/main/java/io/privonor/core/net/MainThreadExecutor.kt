/*
 * Executor that runs each command later on the main thread by posting it to a Handler on the main
 * looper.
 */
package io.privonor.core.net

import android.os.Handler
import android.os.Looper

class MainThreadExecutor : WorkerExecutor(
    0,
    1,
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        mainHandler.post { command.run() }
    }
}
