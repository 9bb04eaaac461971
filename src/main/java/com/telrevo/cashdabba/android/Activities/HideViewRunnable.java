/*
 * Runs as a task that hides a Lottie animation view by setting it to GONE. The kind field picks a
 * switch branch, but case 0 and default make the same call, so every kind ends with the view GONE.
 */
package com.telrevo.cashdabba.android.Activities;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class HideViewRunnable implements Runnable
{
    public final int kind;
    public final LottieAnimationView target;

    public HideViewRunnable(LottieAnimationView target, int kind)
    { this.kind = kind; this.target = target; }


    @Override
    public final void run()
    {
        switch (this.kind)
        {
            case 0:
                target.setVisibility( View.GONE );
                break;
            default:
                target.setVisibility( View.GONE );
                break;
        }
    }
}
