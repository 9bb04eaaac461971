package io.privonor.core.net;

// Receives errors from an operation
public interface ErrorCallback<T> {
	/**
	 * Only the exception is passed; T plays no part here.
	 */
	void onError(Exception e);
}
