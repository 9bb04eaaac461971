package com.valmenex;

import kotlin.jvm.functions.Function0;

/**
 * Runs a Kotlin block as a Runnable. The kind tells the queue it came from (1 network, 2 io); both
 * run the block the same way.
 */
public final class FunctionRunnable implements Runnable {
    public final Function0 block;
    public final int kind;

    public FunctionRunnable(Function0 block, int kind) {
        this.block = block;
        this.kind = kind;
    }

    @Override
    public void run() {
        block.invoke();
    }
}
