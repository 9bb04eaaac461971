package io.privonor.core.net;

public final class HttpResult {
	public final int code;
	public final String body;
	public final NetworkException errorResponse;

	public HttpResult(int code, String body, NetworkException errorResponse) {
		this.code = code;
		this.body = body;
		this.errorResponse = errorResponse;
	}

	/**
	 * Checks whether the status code is within the range of 200 – 300, which
	 * generally means success.
	 *
	 * @return true For code in the range [200, 300), false for other code.
	 */
	public boolean isSuccess() {
		// Lower bound inclusive, upper exclusive: 204 succeeds, while 300 and this client's
		// 700-series codes do not.
		return code >= 200 && code < 300;
	}

	@Override
	public String toString() {
		// Headers always print as null.
		return "Result{" +
		 "code=" + code +
		 ", response='" + body + '\'' +
		 ", errorResponse=" + errorResponse +
		 ", headers=" + null +
		 '}';
	}
}
