/*
 * Dismisses whichever dialog it is attached to, whichever button was pressed.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.DialogInterface;

/**
 * Dialog button that only closes the dialog.
 */
class NotificationsDialogCloseListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
