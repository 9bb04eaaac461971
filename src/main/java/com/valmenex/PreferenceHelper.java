package com.valmenex;

import android.widget.TextView;

import com.google.gson.Gson;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;

/**
 * Static reads of the app's preferences, and the one way a screen shows the stored balance.
 */
public final class PreferenceHelper {

    /** The JSON stored under key, parsed as type; null when nothing is stored. */
    public static Object getObject(String key, Gson gson, Class<?> type) {
        return gson.fromJson(App_Preferences.getInstance().getString(key), type);
    }

    public static boolean getBoolean(String key) {
        return App_Preferences.getInstance().getBoolean(key);
    }

    /** Shows the stored balance (pref EarnedPoints) in the given view. */
    public static void showPoints(TextView view) {
        view.setText(App_Preferences.getInstance().getEarnedPoints());
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
