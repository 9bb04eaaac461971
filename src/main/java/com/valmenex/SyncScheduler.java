package com.valmenex;

import android.content.Context;
import android.os.Handler;

/**
 * Starts and stops the partner-app sync timer (SyncRetryTimer). The timer needs a looper, so both
 * run on the main thread whatever thread calls them.
 */
public final class SyncScheduler {

    /** Starts the timer unless one is already running. */
    public static void start(Context context) {
        new Handler(context.getMainLooper()).post(() -> {
            ValmeNex valmeNex = ValmeNex.getInstance();
            if (ValmeNex.getTimer(valmeNex) == null) {
                SyncRetryTimer timer = new SyncRetryTimer(new ValmeNexHolder(valmeNex));
                ValmeNex.setTimer(valmeNex, timer);
                timer.start();
            }
        });
    }

    public static void stop(Context context) {
        new Handler(context.getMainLooper()).post(() -> {
            ValmeNex valmeNex = ValmeNex.getInstance();
            SyncRetryTimer timer = ValmeNex.getTimer(valmeNex);
            if (timer != null) {
                timer.cancel();
                ValmeNex.setTimer(valmeNex, null);
            }
        });
    }
}
