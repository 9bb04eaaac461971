/*
 * Constructs a new Withdraw_API for the activity on every run, and keeps no reference to it.
 */
package com.telrevo.cashdabba.android.Activities;

import com.telrevo.cashdabba.android.API_Calling.Withdraw_API;

/**
 * Deferred start of the withdraw request, passed by onCreate as the callback for
 * General_Methods.showActionDialog.
 */
class WithdrawRetryRunnable implements Runnable
{
    public final Withdraw_Activity activity;

    public WithdrawRetryRunnable(Withdraw_Activity activity)
    { this.activity = activity; }


    @Override
    public final void run()
    { new Withdraw_API(activity); }
}
