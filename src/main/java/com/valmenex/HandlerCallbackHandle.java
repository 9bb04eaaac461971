package com.valmenex;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

/**
 * Handle for one posted callback. Dispose removes just that callback through a.removeCallbacks.
 */
public final class HandlerCallbackHandle implements DisposableHandle {
    public final HandlerContext handler;

    public final Runnable callback;

    public HandlerCallbackHandle(HandlerContext handler, Runnable callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        this.handler.a.removeCallbacks(this.callback);
    }
}
