// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served at the version
// the app needs. Only what the app calls is here.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A full-screen ad. No ad network is reachable here, so a load reports an empty ad at once, and
 * showing it reports shown and then dismissed straight away, so the flow after the ad goes on.
 */
public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /**
     * Ignores adUnitId and the request and never calls onAdFailedToLoad, unlike the real load,
     * which reports no fill or network errors there.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
