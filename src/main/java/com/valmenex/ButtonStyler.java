/*
 * Restyles an AlertDialog's two action buttons when it appears. Registered as the dialog's show
 * listener, it resolves color and font resources through the stored activity and applies them to
 * the positive and negative buttons. Both references are fixed at construction.
 */
package com.valmenex;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.telrevo.cashdabba.android.Activities.Notifications_Activity;

public final class ButtonStyler
	implements
		DialogInterface.OnShowListener
{
    /**
     * Supplies the Context that resolves the color and font resource ids.
     */
    public final Notifications_Activity activity;
    public final AlertDialog dialog;

    public ButtonStyler(Notifications_Activity activity,AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
	public final void onShow(DialogInterface dialogInterface) {
        // Throws NullPointerException here, before any styling, if activity is null.
        activity.getClass();
        // The dialog must have both a positive and a negative button, or getButton
        // returns null and this throws. Both share one color resource but take different fonts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(
                activity, 
                2131100453
            )
        );
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(
                activity, 
                2131100453
            )
        );
        // Each font is loaded synchronously from resources on the UI thread while the dialog is
        // being shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(
            ResourcesCompat.getFont(
                activity, 
                2131296256
            )
        );
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(
            ResourcesCompat.getFont(
                activity, 
                2131296266
            )
        );
    }
}
