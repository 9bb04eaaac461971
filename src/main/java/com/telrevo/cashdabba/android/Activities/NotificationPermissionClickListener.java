/*
 * Turns a dialog button press into the runtime notification permission request for
 * Notifications_Activity; the result comes back through that activity's permission callback.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Requests POST_NOTIFICATIONS with code 1001, the code onRequestPermissionsResult checks.
 */
class NotificationPermissionClickListener implements DialogInterface.OnClickListener {
    public final Notifications_Activity activity;

    public NotificationPermissionClickListener(Notifications_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index in which is ignored, so any button that uses this listener starts the
        // request.
        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 1001);
    }
}
