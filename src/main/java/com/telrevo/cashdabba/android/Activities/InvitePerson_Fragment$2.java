package com.telrevo.cashdabba.android.Activities;

/**
 * No-op callback for the no-internet dialog, so retrying here loads nothing.
 */
class InvitePerson_Fragment$2 implements Runnable {
    public InvitePerson_Fragment$2() {
    }

    @Override
    public final void run() {
    }
}
