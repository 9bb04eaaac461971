package com.valmenex;

import android.content.Context;
import android.content.SharedPreferences;

/** Writes single values into the ValmeNex preferences (ValmeNex.getPName()). */
public final class PreferenceWriter {
    private final SharedPreferences prefs;

    public PreferenceWriter(Context context) {
        this.prefs = context.getSharedPreferences(ValmeNex.getInstance().getPName(), Context.MODE_PRIVATE);
    }

    public void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
