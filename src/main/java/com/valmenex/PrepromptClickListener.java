package com.valmenex;

import android.content.DialogInterface;

import com.onesignal.core.internal.permissions.AlertDialogPrepromptForAndroidSettings;

/**
 * Dialog button listener that forwards the callback, the dialog and the clicked button. Kind 0
 * calls b, and any other value calls c.
 */
public final class PrepromptClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AlertDialogPrepromptForAndroidSettings.Callback callback;

    public PrepromptClickListener(AlertDialogPrepromptForAndroidSettings.Callback callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                AlertDialogPrepromptForAndroidSettings.b(this.callback, dialogInterface, i);
                return;
            default:
                AlertDialogPrepromptForAndroidSettings.c(this.callback, dialogInterface, i);
                return;
        }
    }
}
