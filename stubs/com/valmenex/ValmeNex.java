// Stand-in for the ValmeNex offerwall SDK's entry class (com.valmenex.ValmeNex), which this tree
// does not have. init keeps the user id, fetches the advertising id (AdIdFetchTask) and then
// reports success; there is no ValmeNex server, so no init call is made. open and
// openDetailsScreen show the plain offerwall screen (activity.PlaytimeOfferWallActivity).
package com.valmenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valmenex.activity.PlaytimeOfferWallActivity;
import com.valmenex.listeners.OfferWallInitListener;
import com.valmenex.models.ApiResponse;

public final class ValmeNex {
    private static ValmeNex instance;

    private Context context;
    private OfferWallInitListener initListener;
    private String advertisingId;
    private SyncRetryTimer timer;
    boolean initialized;

    public static synchronized ValmeNex getInstance() {
        if (instance == null) {
            instance = new ValmeNex();
        }
        return instance;
    }

    /** Starts the SDK for userId; the listener hears onInitSuccess or onInitFailed. */
    public void init(Activity activity, String userId, OfferWallInitListener listener) {
        context = activity.getApplicationContext();
        initListener = listener;
        context.getSharedPreferences(getPName(), Context.MODE_PRIVATE).edit()
                .putString("APP_ID", context.getPackageName())
                .putString("USER_ID", userId)
                .apply();
        new AdIdFetchTask(this, context).execute();
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Name of the SDK's SharedPreferences file. */
    public String getPName() {
        return "valmenex_prefs";
    }

    public void open(Activity activity) {
        activity.startActivity(new Intent(activity, PlaytimeOfferWallActivity.class));
    }

    /** Opens the offerwall on a tab ("1", "2" or "3"). */
    public void open(Activity activity, String tab) {
        activity.startActivity(new Intent(activity, PlaytimeOfferWallActivity.class)
                .putExtra(PlaytimeOfferWallActivity.EXTRA_TAB, tab));
    }

    public void openDetailsScreen(Activity activity, String itemId) {
        activity.startActivity(new Intent(activity, PlaytimeOfferWallActivity.class)
                .putExtra(PlaytimeOfferWallActivity.EXTRA_ITEM_ID, itemId));
    }

    /** Ends the session: the next use needs init again, and the sync timer stops. */
    public void destroy() {
        initialized = false;
        initListener = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Partner apps are being tracked: keep syncing them. */
    public static void processRecentEntries(ValmeNex ads) {
        SyncScheduler.start(ads.context);
    }

    public static void setAdvertisingId(ValmeNex ads, String advertisingId) {
        ads.advertisingId = advertisingId;
    }

    public static String getAdvertisingId(ValmeNex ads) {
        return ads.advertisingId;
    }

    /** The advertising id lookup is over (with or without an id): init is done. */
    public static void onAdvertisingIdReady(ValmeNex ads) {
        ads.initialized = true;
        if (ads.initListener != null) {
            ads.initListener.onInitSuccess();
        }
    }

    public static OfferWallInitListener getInitListener(ValmeNex ads) {
        return ads.initListener;
    }

    /** The answer of an init call; a missing body or a refusal fails init. */
    public static void handleInitResponse(ValmeNex ads, ApiResponse response) {
        if (response != null && response.success) {
            onAdvertisingIdReady(ads);
            return;
        }
        AdsHelper.handleInitFailure();
        if (ads.initListener != null) {
            ads.initListener.onInitFailed(response != null ? response.message : "Empty response");
        }
    }

    public static Context getContext(ValmeNex ads) {
        return ads.context;
    }

    public static SyncRetryTimer getTimer(ValmeNex ads) {
        return ads.timer;
    }

    public static void setTimer(ValmeNex ads, SyncRetryTimer timer) {
        ads.timer = timer;
    }
}
