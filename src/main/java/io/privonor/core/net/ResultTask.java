/*
 * A thin FutureTask: run executes the callable once, and get blocks until it has finished.
 */
package io.privonor.core.net;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** A unit of work that is run once and then holds its result (or its exception) for get(). */
public final class ResultTask<V> extends FutureTask<V> {
    public ResultTask(Callable<V> callable) {
        super(callable);
    }
}
