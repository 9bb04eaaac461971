/*
 * An Exception carrying two int codes beside its message.
 */
package io.privonor.core.net;

/**
 * A failed request: the HTTP status, or one of the client's own codes (700 no host, 701 download
 * failed, 702 request failed), and the server's error text or the cause.
 */
public final class NetworkException extends Exception {
    public final int code;
    public final int errorCode;

    public NetworkException(String message, int code) {
        // errorCode is 0 when it isn't given.
        this(message, code, 0);
    }

    public NetworkException(String message, int code, int errorCode) {
        super(message);
        this.code = code;
        this.errorCode = errorCode;
    }

    /**
     * Keeps the cause for getCause while still carrying the code. errorCode is 0 on this path.
     */
    public NetworkException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
        this.errorCode = 0;
    }
}
