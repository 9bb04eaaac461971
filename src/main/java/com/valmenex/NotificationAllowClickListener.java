package com.valmenex;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.telrevo.cashdabba.android.Activities.Notifications_Activity;

/**
 * Allow button of Notifications_Activity (kind 2): asks for POST_NOTIFICATIONS with request code
 * 1001, the code the activity's onRequestPermissionsResult checks before it opens Home.
 */
public final class NotificationAllowClickListener implements View.OnClickListener {
    public final Notifications_Activity activity;
    public final int kind;

    public NotificationAllowClickListener(Notifications_Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1001);
    }
}
