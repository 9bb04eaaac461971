// Stand-in for the AlvaRel offerwall SDK's entry class (com.alvarel.sdkone.offerwall.OfferWall),
// which is not served: init keeps the app id, and launch shows the plain offerwall screen
// (ui.OfferWallActivity), which tells the listener when it shows and when it closes.
package com.alvarel.sdkone.offerwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alvarel.sdkone.offerwall.models.OfferWallListener;
import com.alvarel.sdkone.offerwall.ui.OfferWallActivity;

public final class OfferWall {
    private static String appId;
    private static OfferWallListener listener;

    public static void init(Context context, String appId) {
        OfferWall.appId = appId;
    }

    public static boolean isSDKInitialized() {
        return appId != null;
    }

    public static void launch(Activity activity, OfferWallListener listener) {
        if (!isSDKInitialized()) {
            listener.onFailed("OfferWall is not initialized");
            return;
        }
        OfferWall.listener = listener;
        activity.startActivity(new Intent(activity, OfferWallActivity.class));
    }

    /** The listener of the last launch, for the screen. */
    public static OfferWallListener getListener() {
        return listener;
    }
}
