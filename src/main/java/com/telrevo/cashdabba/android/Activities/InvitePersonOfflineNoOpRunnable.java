/*
 * Provides an empty Runnable, so running it does no work and changes no state.
 */
package com.telrevo.cashdabba.android.Activities;

/**
 * No-op callback for the no-internet dialog, so retrying here loads nothing.
 */
class InvitePersonOfflineNoOpRunnable implements Runnable {
    public InvitePersonOfflineNoOpRunnable() {
    }

    @Override
    public final void run() {
    }
}
