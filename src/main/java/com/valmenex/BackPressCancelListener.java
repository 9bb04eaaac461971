package com.valmenex;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel listener chosen by kind. Kind 1 is the one General_Methods.showCancelableActionDialog
 * sets: a back press that cancels the dialog is passed on to the screen, so one press both closes
 * the dialog and goes back.
 */
public final class BackPressCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;
    public final int kind;

    public BackPressCancelListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.kind == 1) {
            this.activity.onBackPressed();
        }
    }
}
