/*
 * Wraps one private SharedPreferences file in a process-wide singleton whose Context is
 * App_HandlerClass.instance. getInstance rebuilds the wrapper whenever that Application object
 * changes. Every typed getter and putter goes through the same sharedPreferences field, so all
 * callers share one store. Reads return a fixed default for absent keys. Writes are queued with
 * apply, so a read after a put in the same process already sees the new value while the disk write
 * happens later.
 */
package com.telrevo.cashdabba.android.App_Handler;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file. It takes its Context from App_HandlerClass.instance, so callers
 * never pass one.
 */
public class App_Preferences {

    /**
     * Cached wrapper, replaced by getInstance when App_HandlerClass.instance is a different
     * object.
     */
    private static App_Preferences instance;

    public final SharedPreferences sharedPreferences;
    /**
     * Kept so getInstance can compare it by identity with App_HandlerClass.instance.
     */
    private final Context context;

    private App_Preferences(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("App_Preferences", Context.MODE_PRIVATE);
    }

    /** A new Application (a new process, or a new test) gets a fresh instance over its own file. */
    public static synchronized App_Preferences getInstance() {
        // Compares references, not equals, so any other Context object forces a new wrapper.
        // App_HandlerClass.instance must be set before the first call, because the constructor
        // calls getSharedPreferences on it.
        if (instance == null || instance.context != App_HandlerClass.instance) {
            instance = new App_Preferences(App_HandlerClass.instance);
        }
        return instance;
    }

    public String getString(String key) {
        // An absent key reads as the default passed here, so a caller cannot tell a missing key
        // from a stored value equal to that default.
        return sharedPreferences.getString(key, "");
    }

    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so there
        // is no success result to check.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /** The balance the server last reported (pref EarnedPoints). */
    public String getEarnedPoints() {
        // Returns the raw stored string, which callers must parse themselves.
        return getString("EarnedPoints");
    }
}
