package com.valmenex;

import io.melrafen.offerwall.ui.melraFenMainActivity;

/**
 * Posted 2000 ms after a first back press to clear backPressedOnce. All three modes do the same thing,
 * so the mode only tells the postings apart.
 */
public final class ExitFlagResetTask implements Runnable {
    public final int mode;
    public final melraFenMainActivity activity;

    public ExitFlagResetTask(melraFenMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                activity.backPressedOnce = false;
                return;
            }
            case 1: {
                activity.backPressedOnce = false;
                return;
            }
            default: {
                activity.backPressedOnce = false;
                return;
            }
        }
    }
}
