package com.valmenex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Static steps of the ValmeNex SDK's start-up and of its partner-app sync. */
public final class AdsHelper {

    /** Keeps the advertising id just fetched in the SDK's preferences (ADVERTISING_ID). */
    public static void onAdvertisingIdFetched(Context context) {
        context.getSharedPreferences(ValmeNex.getInstance().getPName(), Context.MODE_PRIVATE).edit()
                .putString("ADVERTISING_ID", ValmeNex.getAdvertisingId(ValmeNex.getInstance()))
                .apply();
    }

    /** A failed init leaves the SDK not initialised, so the next open starts init again. */
    public static void handleInitFailure() {
        ValmeNex.getInstance().initialized = false;
    }

    /** A sync needs a network connection. */
    public static boolean shouldSync(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Keeps the sync timer running while offers are being tracked, and stops it when none are. */
    public static void runPeriodicCheck(Context context) {
        new ExpiredOffersTask(context).execute();
    }

    /** The periodic check for the running SDK instance; nothing happens before init. */
    public static void runBackgroundTask() {
        Context context = ValmeNex.getContext(ValmeNex.getInstance());
        if (context != null) {
            runPeriodicCheck(context);
        }
    }
}
