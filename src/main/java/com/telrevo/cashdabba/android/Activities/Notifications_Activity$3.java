package com.telrevo.cashdabba.android.Activities;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Requests POST_NOTIFICATIONS with code 1001, the code onRequestPermissionsResult checks.
 */
class Notifications_Activity$3 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(null, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 1001);
    }
}
