package com.valmenex;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;

/**
 * Short names for PreferenceHelper's reads and for the system bar colours of a screen.
 */
public final class e0 {

    public static Object e(String key, Gson gson, Class<?> type) {
        return PreferenceHelper.getObject(key, gson, type);
    }

    public static boolean z(String key) {
        return PreferenceHelper.getBoolean(key);
    }

    public static void u(TextView view) {
        PreferenceHelper.showPoints(view);
    }

    /** Status bar in statusColor, navigation bar in navColorRes; uiFlags are the decor's system UI flags. */
    public static void x(String statusColor, Window window, int uiFlags, Activity activity, int navColorRes) {
        window.setStatusBarColor(Color.parseColor(statusColor));
        window.setNavigationBarColor(activity.getColor(navColorRes));
        if (uiFlags != 0) {
            window.getDecorView().setSystemUiVisibility(uiFlags);
        }
    }
}
