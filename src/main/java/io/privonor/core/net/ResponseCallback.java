/*
 * Adds an onSuccess typed to HttpResult beside ErrorCallback's error path.
 */
package io.privonor.core.net;

/**
 * The caller's side of HttpClient.executeAsync: the result of the request (a failed request is a
 * result with an errorResponse), or onError when the request could not be run.
 */
public interface ResponseCallback extends ErrorCallback<HttpResult> {
    void onSuccess(HttpResult result);
}
