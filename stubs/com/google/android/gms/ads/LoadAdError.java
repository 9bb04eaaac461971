// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served at the version
// the app needs. Only what the app calls is here.
package com.google.android.gms.ads;

/**
 * The reason an ad request failed. This stand-in gives it for every native ad request (no fill).
 */
public class LoadAdError extends AdError {
}
