/*
 * The whole dialog is built in the constructor. Exit finishes the given activity, not only the
 * dialog; Cancel only dismisses the dialog.
 */
package io.melrafen.offerwall.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import io.melrafen.offerwall.ui.melraFenMainActivity;

/**
 * Asks before leaving the offerwall: Exit finishes the screen, Cancel stays.
 */
public class DialogExit extends AlertDialog {

    public DialogExit(Context context, melraFenMainActivity activity) {
        super(context);
        setMessage("Do you want to exit the offerwall?");
        // The dialog isn't dismissed here before finish(), because AlertDialog buttons dismiss
        // their dialog after the click by default.
        setButton(BUTTON_POSITIVE, "Exit", (dialog, which) -> activity.finish());
        setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> dismiss());
    }
}
