/*
 * A one-method callback for a finished task's result.
 */
package io.privonor.core.net;

/** Receives the result of a ResultTask on the callback executor. */
public interface ResultListener<T> {
    void onResult(Object result);
}
