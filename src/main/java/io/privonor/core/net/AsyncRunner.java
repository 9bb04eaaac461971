/*
 * Hands a Kotlin block to one of two shared WorkerExecutors, wrapped in a FunctionRunnable tagged
 * 1 for network work or 2 for the other pool.
 */
package io.privonor.core.net;

import com.valmenex.FunctionRunnable;

import kotlin.jvm.functions.Function0;

public final class AsyncRunner {

    public static final void executeNetwork(Function0 block) {
        ((WorkerExecutor) ExecutorHolder.cachedExecutor.getValue()).execute(new FunctionRunnable(block, 1));
    }

    public static final void executeIo(Function0 block) {
        ((WorkerExecutor) ExecutorHolder.cpuExecutor.getValue()).execute(new FunctionRunnable(block, 2));
    }

}
