package com.valmenex;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.telrevo.cashdabba.android.Activities.Notifications_Activity;

public final class ButtonStyler
	implements
		DialogInterface.OnShowListener
{
    public final Notifications_Activity activity;
    public final AlertDialog dialog;

    public ButtonStyler(Notifications_Activity activity,AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    /**
     * AlertDialog creates its buttons only when shown, so getButton returns null before this
     * point.
     */
    @Override
	public final void onShow(DialogInterface dialogInterface) {
        // getClass throws on a null activity before any styling.
        activity.getClass();
        // -1 and -2 are the positive and negative buttons; the dialog must have both, or getButton
        // returns null and this throws. Both share one color resource but take different fonts.
        dialog.getButton(-1).setTextColor(
            ContextCompat.getColor(
                (Context) activity, 
                2131100453
            )
        );
        dialog.getButton(-2).setTextColor(
            ContextCompat.getColor(
                (Context) activity, 
                2131100453
            )
        );
        dialog.getButton(-1).setTypeface(
            ResourcesCompat.getFont(
                (Context) activity, 
                2131296256
            )
        );
        dialog.getButton(-2).setTypeface(
            ResourcesCompat.getFont(
                (Context) activity, 
                2131296266
            )
        );
    }
}
