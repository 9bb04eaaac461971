package com.valmenex;

import android.app.Dialog;
import android.view.View;

/**
 * Button listener of the daily bonus dialogs: a tap closes the dialog it was made for. The kind
 * tells the two dialogs apart (0 the reward dialog, 1 the claim message).
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissDialogClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
