/*
 * Runs a ResultTask on the thread of the pool it was submitted to, then hands the outcome to the
 * executor selected by callbackType. A result is posted as a DispatchRunnable, and an exception as
 * an ErrorDelivery.
 */
package io.privonor.core.net;

import com.valmenex.DispatchRunnable;

import java.util.concurrent.ExecutorService;

public final class RequestRunner implements Runnable {

  public final ExecutorProvider executorProvider;
  public final ResultTask task;
  public final ExecutorType workType;
  public final ExecutorType callbackType;
  public final ResultListener callback;

  public RequestRunner(
      ExecutorProvider executorProvider, ResultTask task, ExecutorType workType, ExecutorType callbackType, ResultListener callback) {
    this.executorProvider = executorProvider;
    this.task = task;
    this.workType = workType;
    this.callbackType = callbackType;
    this.callback = callback;
  }

  @Override
  public void run() {
    ResultTask currentTask = task;
    ExecutorType workType = this.workType;
    ExecutorType callbackType = this.callbackType;
    ResultListener cb = callback;
    ExecutorProvider provider = executorProvider;
    try {
      // The task runs here on the worker thread before get() reads its outcome.
      currentTask.run();
      Object result = currentTask.get();

      // When work and callback share an executor type, the result is also delivered inline
      if (workType == callbackType) {
        ((ResultCallbackAdapter) cb).onResult(result);
      }

      ExecutorService executor = provider.getExecutor(callbackType);
      executor.execute(new DispatchRunnable(24, cb, result));
    } catch (Exception e) {
      // When work and callback share an executor type, the error is also delivered inline
      if (workType == callbackType) {
        ((ResultCallbackAdapter) cb).onFailure(e);
      }

      ExecutorService executor = provider.getExecutor(callbackType);
      // Posts the failure so the listener sees it on the callback executor's thread.
      executor.execute(new ErrorDelivery(cb, e));
    }
  }
}
