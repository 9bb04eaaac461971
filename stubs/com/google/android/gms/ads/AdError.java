// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served at the version
// the app needs. Only what the app calls is here.
package com.google.android.gms.ads;

/**
 * The reason a load or a show failed. The app only receives it and never reads it.
 */
public class AdError {
}
