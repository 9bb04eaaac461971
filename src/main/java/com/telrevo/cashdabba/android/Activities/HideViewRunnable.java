package com.telrevo.cashdabba.android.Activities;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Hides a Lottie view when run. Kind 0 and every other kind both end with the view set to GONE.
 */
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
            case 0: final int zero = CouponCode_Activity$9.zero;
                target.setVisibility( View.GONE );
                break;
            default: final int zero1 = DailyBonus_Activity$6.ZERO;
                target.setVisibility( View.GONE );
                break;
        }
    }
}
