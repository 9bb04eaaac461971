package com.valmenex;

import androidx.work.impl.WorkerWrapper;

import java.util.concurrent.Callable;

/**
 * Lets a WorkerWrapper step run as a Callable; call() returns that step's result unchanged.
 */
public final class WorkerWrapperCallable implements Callable {
    // 0 = WorkerWrapper.b, anything else = WorkerWrapper.a.
    private final int kind;
    private final WorkerWrapper wrapper;

    public WorkerWrapperCallable(WorkerWrapper wrapper, int kind) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                return WorkerWrapper.b(wrapper);
            default:
                return WorkerWrapper.a(wrapper);
        }
    }
}
