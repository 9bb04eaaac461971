/*
 * Onboarding screen that asks about notifications before moving on to Home_Activity with the extra
 * "isFromLogin". On the first resume, if the permission is already granted, or the device is older
 * than Android 13, it stores "isAllowNotifications" as true and goes straight home. Otherwise it
 * waits for the allow button, whose listener is a NotificationAllowClickListener, or for skip. A
 * permission result with request code 1001 stores the outcome and opens home through openHome,
 * which also sets "isShowNotifications".
 */
package com.telrevo.cashdabba.android.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valmenex.NotificationAllowClickListener;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;

public class Notifications_Activity extends AppCompatActivity {
    public TextView allowButton, skipButton;
    /**
     * A plain instance field, so it starts as false again whenever the activity is recreated.
     */
    public boolean permissionRequested = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(this);
        }
        allowButton = findViewById(R.id.allowButton);
        skipButton = findViewById(R.id.skipButton);
        allowButton.setOnClickListener(new NotificationAllowClickListener(this, 2));
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping stores both flags and opens Home without the network check that
                // openHome makes.
                App_Preferences.getInstance().putBoolean("isShowNotifications", true);
                App_Preferences.getInstance().putBoolean("isAllowNotifications", false);
                startActivity(new Intent(Notifications_Activity.this, Home_Activity.class).putExtra("isFromLogin", true));
            }
        });

    }

    /**
     * The "isShowNotifications" flag is written before the network check, so it is recorded even
     * when offline and Home does not open.
     */
    public final void openHome() {
        App_Preferences.getInstance().putBoolean("isShowNotifications", true);
        if (General_Methods.isNetworkAvailable(Notifications_Activity.this)) {
            startActivity(new Intent(Notifications_Activity.this, Home_Activity.class).putExtra("isFromLogin", true));
        }else {
            Toast.makeText(Notifications_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are passed only to super and are ignored here.
        if (requestCode == 1001) {
            // An empty result array, which can happen when the request is cancelled, counts as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                App_Preferences.getInstance().putBoolean("isAllowNotifications", true);
            } else {
                App_Preferences.getInstance().putBoolean("isAllowNotifications", false);
            }
            openHome();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The permission state is only checked on the first resume
        if (!permissionRequested) {
            permissionRequested = true;
            // Below Android 13 the first condition is false, so the permission is treated as
            // allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The permission is missing: store false and stay on this screen for the user to
                // choose.
                App_Preferences.getInstance().putBoolean("isAllowNotifications", false);
            } else {
                App_Preferences.getInstance().putBoolean("isAllowNotifications", true);
                openHome();
            }
        }
    }
}
