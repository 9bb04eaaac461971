package com.telrevo.cashdabba.android.Activities;

import android.app.Dialog;
import android.view.View;

import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.Response.DailyBonusSave_Response;

public final class DailyBonusDialogClickListener implements View.OnClickListener
{
    public final DailyBonus_Activity activity;
    public final DailyBonusSave_Response response;
    public final Dialog dialog;

    public DailyBonusDialogClickListener(DailyBonus_Activity activity, DailyBonusSave_Response response,Dialog dialog)
    { this.activity = activity; this.response = response;
        this.dialog = dialog;
    }


    /**
     * This listener dismisses the dialog only when no ad is shown. That happens when
     * General_Methods.isAdEnabled returns false or isShowAds is not "1". In the ad case the dialog goes to
     * VideoAdDismissListener instead.
     */
    @Override
    public final void onClick(View v)
    {
        if (General_Methods.isAdEnabled())
        {
            if (response.getIsShowAds() != null && response.getIsShowAds().equals("1"))
                General_Methods.showVideoAd(activity, new VideoAdDismissListener(dialog));
            else
            {
                // The isShowing check skips dismiss on a dialog that is already closed.
                if (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
        }
        else
        {
            if (dialog.isShowing())
            {
                dialog.dismiss();
            }
        }
    }
}
