package com.valmenex;

/**
 * The posted task DeferredTaskRunner, under the name General_Methods uses for it. Kind 3 is the
 * timeout of General_Methods.handleRedirect case "14": when the web dialog has caught no store
 * link in time, General_Methods.runBackgroundTask closes the dialog and clears its state.
 */
public final class s0 implements Runnable {
    public final int kind;

    public s0(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        new DeferredTaskRunner(this.kind).run();
    }
}
