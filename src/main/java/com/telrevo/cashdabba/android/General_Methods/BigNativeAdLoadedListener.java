/*
 * Callback for the Google Mobile Ads native loader. When an ad arrives, it finds the NativeAdView
 * already inflated inside adFrame and wires up the headline, body, call-to-action, icon and media
 * views. It then fills the text and icon from the ad, registers the ad on the view and reveals the
 * frame. The activity is kept only so binding can be skipped once it is finishing.
 */
package com.telrevo.cashdabba.android.General_Methods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telrevo.cashdabba.android.R;

/**
 * Binds a loaded big native ad into the layout that General_Methods.showBigNativeAd has added to
 * adFrame, the same way showSmallNativeAd binds the small one.
 */
public class BigNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    private final FragmentActivity activity;
    private final FrameLayout adFrame;

    public BigNativeAdLoadedListener(FragmentActivity activity, FrameLayout adFrame) {
        this.activity = activity;
        this.adFrame = adFrame;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // A callback that arrives after the screen closes is dropped, so the ad is never bound to
        // a view tree that is going away.
        if (activity != null && !activity.isFinishing()) {
            NativeAdView nativeAdView = adFrame.findViewById(R.id.ad_view);

            // The asset views are registered on the NativeAdView before setNativeAd, so the SDK
            // knows which views belong to which asset.
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.primary));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.cta));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.icon));
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));

            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

            // A native ad may have no icon; in that case the slot collapses with GONE instead of
            // leaving an empty square.
            NativeAd.Image icon = nativeAd.getIcon();
            if (icon == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            // setNativeAd runs only after every view is filled, and the frame is shown only after
            // that, so a half-bound ad never appears.
            nativeAdView.setNativeAd(nativeAd);
            adFrame.setVisibility(View.VISIBLE);
            // The shimmer placeholder of the big layout (the id showBigNativeAd starts) goes
            // once the ad is bound.
            adFrame.findViewById(2131362481).setVisibility(View.GONE);
        }
    }
}
