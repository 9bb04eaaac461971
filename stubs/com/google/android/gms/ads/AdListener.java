// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served at the version
// the app needs. Only what the app calls is here.
package com.google.android.gms.ads;

/**
 * Load events of an AdLoader. The app overrides the callbacks it needs.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }
}
