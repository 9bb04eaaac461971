/*
 * A request value. Every field except useCaches is final, and headers is never null, because a
 * null map becomes a new empty HashMap.
 */
package io.privonor.core.net;

import java.util.HashMap;
import java.util.Map;

/**
 * One request for HttpClient: the url, the method, query params, headers and an optional body.
 */
public final class HttpRequest {
    public final String url;
    public final String method;
    public final Map<String, String> params;
    public final Map headers;
    public final String body;
    /**
     * This is the only mutable field, and the constructor doesn't set it, so it starts false.
     */
    public boolean useCaches;

    public HttpRequest(String url, String method, Map<String, String> params, Map<String, String> headers, String body) {
        this.url = url;
        this.method = method;
        this.params = params;
        this.headers = headers != null ? headers : new HashMap<>();
        this.body = body;
    }
}
