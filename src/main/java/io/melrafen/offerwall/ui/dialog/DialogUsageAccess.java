/*
 * Builds a dialog the user can't cancel, so they must choose. Allow sends them to the system's
 * usage-access settings screen, and Cancel finishes the activity behind it.
 */
package io.melrafen.offerwall.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import io.melrafen.offerwall.ui.melraFenMainActivity;

/**
 * Asks for usage access, which the offerwall needs before it can start: Allow opens the system's
 * usage-access settings, Cancel leaves the offerwall.
 */
public class DialogUsageAccess extends AlertDialog {

    public DialogUsageAccess(Context context, melraFenMainActivity activity) {
        super(context);
        setTitle("Usage access");
        setMessage("Allow usage access for this app to track your offer progress.");
        // Back and outside taps can't close the dialog, so the two buttons are the only ways out.
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "Allow", (dialog, which) ->
                activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)));
        setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> activity.finish());
    }
}
