/*
 * Counts down thirty minutes and ticks once a minute. On each tick it starts a sync when AdsHelper
 * allows one and none is flagged in progress. Otherwise it counts the blocked attempt in shared
 * preferences and clears the in-progress flag once the count passes three. Every tick also runs
 * AdsHelper's periodic check, and finishing clears the timer stored on the ValmeNex instance.
 */
package com.valmenex;

import android.content.Context;
import android.os.CountDownTimer;

/** Timer for sync logic. */
public final class SyncRetryTimer extends CountDownTimer {

    private final ValmeNexHolder holder;

    public SyncRetryTimer(ValmeNexHolder holder) {
        // 1800000 ms in total with a tick every 60000 ms gives about 30 ticks.
        super(1800000, 60000);
        this.holder = holder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            if (AdsHelper.shouldSync(ValmeNex.getContext(holder.valmeNex))) {
                if (!ValmeNex.getContext(holder.valmeNex).getSharedPreferences(ValmeNex.getInstance().getPName(), Context.MODE_PRIVATE).getBoolean("IS_SYNC_IN_PROGRESS", false)) {
                    new SyncStarter().start(ValmeNex.getContext(holder.valmeNex));
                } else {
                    // Reads the stored count, adds one and writes it back; putInt takes the value
                    // first and the key second.
                    new PreferenceWriter(ValmeNex.getContext(holder.valmeNex)).putInt(ValmeNex.getContext(holder.valmeNex).getSharedPreferences(ValmeNex.getInstance().getPName(), Context.MODE_PRIVATE).getInt("TIMER_SYNC_ATTEMPT", 0) + 1, "TIMER_SYNC_ATTEMPT");
                    // After more than three attempts the in-progress flag is reset.
                    if (ValmeNex.getContext(holder.valmeNex).getSharedPreferences(ValmeNex.getInstance().getPName(), Context.MODE_PRIVATE).getInt("TIMER_SYNC_ATTEMPT", 0) > 3) {
                        // Starting from 0, the fourth blocked tick stores 4, which exceeds 3, so
                        // both the flag and the counter are reset here.
                        new PreferenceWriter(ValmeNex.getContext(holder.valmeNex)).putBoolean("IS_SYNC_IN_PROGRESS", false);
                        new PreferenceWriter(ValmeNex.getContext(holder.valmeNex)).putInt(0, "TIMER_SYNC_ATTEMPT");
                    }
                }
            }
            // Runs on every tick, whether or not a sync was due.
            AdsHelper.runPeriodicCheck(ValmeNex.getContext(holder.valmeNex));
        } catch (Exception e) {
            // Any exception is printed and swallowed, so one failed tick does not stop later
            // ticks.
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        ValmeNex.setTimer(holder.valmeNex, null);
    }
}
