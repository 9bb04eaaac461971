/*
 * Runnable that carries a failure to a listener, so it can be posted to an executor and report the
 * exception on that executor's thread.
 */
package io.privonor.core.net;

public final class ErrorDelivery implements Runnable {
  public final ResultListener callback;
  public final Exception exception;

  public ErrorDelivery(ResultListener callback, Exception exc) {
    this.callback = callback;
    this.exception = exc;
  }

  @Override
  public final void run() {
    ResultListener cb = callback;
    Exception exc = this.exception;
    // Call the callback on the target executor
    ((ResultCallbackAdapter) cb).onFailure(exc);
  }
}
