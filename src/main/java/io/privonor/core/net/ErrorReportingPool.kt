/*
 * Scheduled thread pool that, when reportErrors is set, passes each task's failure to errorHandler
 * after the task runs. ScheduledThreadPoolExecutor wraps every task in a future, so a task's
 * exception never reaches afterExecute as t. The hook therefore reads the finished future to
 * recover it.
 */
package io.privonor.core.net

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor

abstract class ErrorReportingPool(
    maxConcurrent: Int,
    val reportErrors: Boolean,
    val errorHandler: (Throwable)
    -> Unit,
) : ScheduledThreadPoolExecutor(maxConcurrent) {
    public override fun afterExecute(
        command: Runnable,
        t: Throwable?,
    ) {
        super.afterExecute(
            command,
            t,
        )
        if (reportErrors) {
            var error = t
            // Only a finished future is read, so get() never blocks here; a cancelled task reports
            // its CancellationException and a failed task reports the underlying cause.
            if (command is Future<*> &&
                t == null
            ) {
                try {
                    if (command
                            .isDone
                    ) {
                        val future = command
                        future.get()
                    }
                } catch (ce: CancellationException) {
                    error = ce
                } catch (ee: ExecutionException) {
                    error = ee.cause
                } catch (ie: InterruptedException) {
                    // An interruption is not reported; restoring the flag keeps it visible to the
                    // worker thread.
                    Thread
                        .currentThread()
                        .interrupt()
                    // reset the interrupt flag
                }
            }
            if (error !=
                null
            ) {
                this.errorHandler.invoke(error)
            }
        }
    }
}
