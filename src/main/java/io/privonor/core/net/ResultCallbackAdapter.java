/*
 * Bridges ResultListener to ResponseCallback: results are cast to HttpResult and passed to
 * onSuccess, and failures go to onError, on whichever thread calls them.
 */
package io.privonor.core.net;

final class ResultCallbackAdapter implements ResultListener<HttpResult> {

  public final ResponseCallback callback;

  public ResultCallbackAdapter(ResponseCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onResult(Object o) {
    HttpResult result = (HttpResult) o;
    callback.onSuccess(result);
  }

  public final void onFailure(Exception exc) {
    callback.onError(exc);
  }
}
