package com.valmenex;

import io.privonor.core.net.HttpClient;
import io.privonor.core.net.HttpRequest;

import java.util.concurrent.Callable;

/**
 * A deferred call chosen by kind. Kind 8 runs an HttpRequest through HttpClient.executeSync and
 * returns its HttpResult.
 */
public final class TaskCallable implements Callable<Object> {
    public final Object target;
    public final int kind;

    public TaskCallable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return HttpClient.executeSync((HttpRequest) target);
    }
}
