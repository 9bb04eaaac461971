// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served at the version
// the app needs. Only what the app calls is here.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The root of a native ad layout. It holds the views the app registers for the assets it fills in;
 * the media view and the ad it is handed are not kept, as nothing reads them back.
 */
public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    public void setMediaView(MediaView view) {
    }

    /**
     * Does nothing here; the real setNativeAd ties the ad to the registered views so its
     * impressions and clicks are recorded.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
