/*
 * Runs once per app start. It updates the open counters and the stored app version, saves any
 * tapped push payload, then waits for Launcher_API to call handleLauncherData. Later requests read
 * these open counters and this version from App_Preferences and send them along.
 * handleLauncherData picks the next screen from stored flags alone and starts it as the root of a
 * new task.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telrevo.cashdabba.android.API_Calling.Launcher_API;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.Launcher_Response;
import com.telrevo.cashdabba.android.Response.Notifications_Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Launcher screen. It counts the app opens, keeps the app version and a tapped push for Home, then
 * asks Launcher_API for the launcher data and opens the first screen the saved flags call for.
 */
public class Splash_Activity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        General_Methods.applySystemBars(this);

        // totalOpen counts every open; todayOpen starts again from 1 on the first open of a day.
        App_Preferences preferences = App_Preferences.getInstance();
        // Formatted with Locale.US in the device's time zone, so a new day starts at local
        // midnight.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        preferences.putInt("totalOpen", preferences.getInt("totalOpen") + 1);
        // A third open on the same day raises todayOpen from 2 to 3. The first open on a new day
        // stores that day and sets todayOpen to 1, whatever it was before.
        if (today.equals(preferences.getString("todayOpenDate"))) {
            preferences.putInt("todayOpen", preferences.getInt("todayOpen") + 1);
        } else {
            preferences.putString("todayOpenDate", today);
            preferences.putInt("todayOpen", 1);
        }

        try {
            // If the package lookup fails, the previously stored AppVersion stays.
            preferences.putString("AppVersion", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A tapped push carries its raw data under "bundle"; Home opens the screen it names.
        String pushData = getIntent().getStringExtra("bundle");
        if (pushData != null) {
            try {
                Gson gson = new Gson();
                // The push is parsed and then written back through Gson, so only the fields that
                // Notifications_Response maps are kept.
                Notifications_Response notification = gson.fromJson(pushData, Notifications_Response.class);
                preferences.putString("notificationData", gson.toJson(notification));
                // Set only when parsing succeeds; a malformed payload leaves both stored values
                // untouched.
                preferences.putBoolean("isFromNotification", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        loadLauncherData();
    }

    /**
     * Offline, the no-internet dialog's button tries again.
     */
    public final void loadLauncherData() {
        if (General_Methods.isNetworkAvailable(this)) {
            // The request runs asynchronously, and this screen stays until its callback arrives.
            new Launcher_API(this);
        } else {
            // The dialog gets this method as its retry action, so each retry checks the network
            // again and may reopen the dialog.
            General_Methods.showActionDialog(this, false, this::loadLauncherData);
        }
    }

    /**
     * Called by Launcher_API once the launcher data is stored under "SplashDATA". The flags are
     * checked in order (tutorial, policy, login, notifications) and the first one still false
     * picks the screen; with all of them set, Home opens.
     */
    public void handleLauncherData(Launcher_Response response) {
        App_Preferences preferences = App_Preferences.getInstance();
        Class<?> next;
        if (!preferences.getBoolean("isShowTutorial")) {
            next = Tutorial_Activity.class;
        } else if (!preferences.getBoolean("isShowPolicy")) {
            next = GetStarted_Activity.class;
        } else if (!preferences.getBoolean("isLogin")) {
            next = SignIn_Activity.class;
        } else if (!preferences.getBoolean("isShowNotifications")) {
            next = Notifications_Activity.class;
        } else {
            next = Home_Activity.class;
        }
        Intent intent = new Intent(Splash_Activity.this, next);
        // NEW_TASK together with CLEAR_TASK removes this splash and everything below it, so Back
        // from the next screen leaves the app instead of returning here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
