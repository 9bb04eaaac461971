package com.valmenex;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

/**
 * The system bar colours of a screen.
 */
public final class SystemBarHelper {

    /** Status bar in statusColor, navigation bar in navColorRes; uiFlags are the decor's system UI flags. */
    public static void setColors(String statusColor, Window window, int uiFlags, Activity activity, int navColorRes) {
        window.setStatusBarColor(Color.parseColor(statusColor));
        window.setNavigationBarColor(activity.getColor(navColorRes));
        if (uiFlags != 0) {
            window.getDecorView().setSystemUiVisibility(uiFlags);
        }
    }
}
