// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served at the version
// the app needs. Only what the app calls is here.
package com.google.android.gms.ads;

/**
 * One ad request. The app builds it with no options.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
