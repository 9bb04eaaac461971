/*
 * Provides static helpers shared by the app's screens. They build and show its dialogs, load
 * native, interstitial and image or Lottie top ads, and open links in other apps, a browser or an
 * in-app web dialog. They also route a server-given redirect code to a screen or an offerwall SDK,
 * wipe preferences on logout, and supply small view, file and formatting utilities. Most ad and
 * SDK switches come from two JSON strings kept in preferences under "SplashDATA" and
 * "HomeDataList_Response", which Gson parses again on each call. Static fields carry state between
 * calls: reusable dialogs, a click debounce time, and the web dialog state that redirect code "14"
 * sets and openPendingLink resets when it reaches its end.
 */
package com.telrevo.cashdabba.android.General_Methods;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valmenex.ValmeNex;
import com.valmenex.PreferenceHelper;
import com.valmenex.SystemBarHelper;
import com.valmenex.DeferredTaskRunner;
import com.valmenex.BackPressCancelListener;
import com.alvarel.sdkone.offerwall.OfferWall;
import com.alvarel.sdkone.offerwall.models.OfferWallListener;
import com.alvarel.sdkone.offerwall.models.Reward;
import com.telrevo.cashdabba.android.API_Calling.S2SOffer_API;
import com.telrevo.cashdabba.android.Activities.CouponCode_Activity;
import com.telrevo.cashdabba.android.Activities.DailyBonus_Activity;
import com.telrevo.cashdabba.android.Activities.Games_Activity;
import com.telrevo.cashdabba.android.Activities.GetStarted_Activity;
import com.telrevo.cashdabba.android.Activities.HelpSupport_Activity;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.Activities.InviteHistory_Activity;
import com.telrevo.cashdabba.android.Activities.Invite_Activity;
import com.telrevo.cashdabba.android.Activities.Launch_Web;
import com.telrevo.cashdabba.android.Activities.Notifications_Activity;
import com.telrevo.cashdabba.android.Activities.Offerwalls_Activity;
import com.telrevo.cashdabba.android.Activities.PointHistoryGeneral_Activity;
import com.telrevo.cashdabba.android.Activities.PointHistory_Activity;
import com.telrevo.cashdabba.android.Activities.QRPay_Details_Activity;
import com.telrevo.cashdabba.android.Activities.QR_Pay_Activity;
import com.telrevo.cashdabba.android.Activities.QR_Scan_Activity;
import com.telrevo.cashdabba.android.Activities.SignIn_Activity;
import com.telrevo.cashdabba.android.Activities.Splash_Activity;
import com.telrevo.cashdabba.android.Activities.TaskInfo_Activity;
import com.telrevo.cashdabba.android.Activities.Tasks_Activity;
import com.telrevo.cashdabba.android.Activities.Tutorial_Activity;
import com.telrevo.cashdabba.android.Activities.UserDetails_Activity;
import com.telrevo.cashdabba.android.Activities.Wallet_Activity;
import com.telrevo.cashdabba.android.Activities.WithdrawSubType_Activity;
import com.telrevo.cashdabba.android.Activities.Withdraw_Activity;
import com.telrevo.cashdabba.android.App_Handler.App_HandlerClass;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.Launcher_Response;
import com.telrevo.cashdabba.android.Response.TopAds;

import io.privonor.sdk.Playtime;
import io.privonor.sdk.PlaytimeCatalogListener;
import io.privonor.sdk.PlaytimeException;
import io.privonor.sdk.PlaytimeInitialisationListener;
import io.privonor.sdk.PlaytimeNotInitializedException;
import io.privonor.sdk.PlaytimeOptions;
import io.privonor.sdk.PlaytimeParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class General_Methods {
    /**
     * Matches a ten-digit string whose first digit is 6 to 9 and that holds nothing else. The ^
     * and $ anchors make a leading country code, a space or an eleventh digit fail the match.
     */
    public static final Pattern phonePattern = Pattern.compile("^[6-9]\\d{9}$", Pattern.CASE_INSENSITIVE);

    /**
     * Starts loading a Lottie animation from imageUrl into lottieView. The failure listener is set
     * before the url, so a failed download or parse is reported to it; it does nothing and leaves
     * the view as it was. Anything thrown synchronously by either call is printed and swallowed.
     */
    public static void loadLottieFromUrl(LottieAnimationView lottieView, String imageUrl) {
        try {
            lottieView.setFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {

                }
            });
            lottieView.setAnimationFromUrl(imageUrl);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Renders androidView into a new ARGB_8888 bitmap of the view's size. The background drawable
     * is painted first, or bgColor when the view has none, and then the view itself, so a
     * transparent view still gets a solid backdrop. It returns null when the width or height is
     * zero, as before the view has been laid out, so callers must handle null.
     */
    public static Bitmap captureView(View androidView, int bgColor) {
        int w = androidView.getWidth();
        int h = androidView.getHeight();
        if(w > 0 && h > 0) {
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(bmp);
            Drawable bgDrawable = androidView.getBackground();
            if(bgDrawable != null) {
                bgDrawable.draw(cv);
            } else {
                cv.drawColor(bgColor);
            }
            androidView.draw(cv);
            return bmp;
        }
        return null;
    }
    /**
     * Puts a shimmer placeholder into adFrame and requests one big native ad, picking one of the
     * configured ad unit ids at random. hasNativeBigAd is checked first, so the id list is
     * non-empty and the random index is in range; when the check fails, adFrame is hidden instead.
     * The loaded ad goes to BigNativeAdLoadedListener together with the activity and adFrame, and
     * a failed load hides the frame. Any exception on the way is printed, and the frame keeps
     * whatever state it had reached.
     */
    public static void showBigNativeAd(FragmentActivity activity, FrameLayout adFrame) {
        try {
            if (hasNativeBigAd()) {
                // Parses the same "SplashDATA" key that hasNativeBigAd just checked, read directly
                // through App_Preferences and Gson.
                Launcher_Response adsResponse = new Gson().fromJson(App_Preferences.getInstance().getString("SplashDATA"), Launcher_Response.class);
                View inflatedView = activity.getLayoutInflater().inflate(R.layout.custom_big_admob_native_ad_layout, null);
                FrameLayout adView = (FrameLayout) inflatedView;
                // The shimmer is started here and keeps running until something replaces or hides
                // it; this method never stops it.
                ShimmerFrameLayout shimmer = inflatedView.findViewById(2131362481);
                shimmer.setVisibility(View.VISIBLE);
                shimmer.startShimmer();
                // The placeholder is added before the request starts, so it is on screen while the
                // load is pending. adFrame's own visibility is not changed here.
                adFrame.addView(adView);
                // randomInRange(0, size) returns an index from 0 to size - 1. With three ids, for
                // example, each of 0, 1 and 2 is equally likely.
                int index = randomInRange(0, adsResponse.getBignativeAdID().size());
                AdLoader.Builder builder = new AdLoader.Builder(activity, adsResponse.getBignativeAdID().get(index));
                builder.forNativeAd(new BigNativeAdLoadedListener(activity, adFrame));
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        try {
                            // Hiding the whole frame also hides the shimmer placeholder added
                            // above.
                            adFrame.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdLoaded() {

                    }
                }).build().loadAd(new AdRequest.Builder().build());
            } else {
                adFrame.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets a caller resume its own work after showVideoAd. The call carries no result, so the
     * caller cannot tell whether an ad was actually shown.
     */
    public interface VideoAdFinishedListener {
        void onFinished();

    }

    /**
     * The loading dialog of showVideoAd. It is kept static so dismissVideoDialog can close it from
     * the ad callbacks, and so a call made while it is still showing reuses it instead of stacking
     * a second one.
     */
    public static Dialog videoAdDialog;

    /**
     * Shows a loading dialog, loads one interstitial and shows it as soon as it arrives.
     * listener.onFinished runs exactly once on every path: ad dismissed, ad failed to show, ad failed
     * to load, blank id, or ads switched off.
     */
    public static void showVideoAd(Activity activity, VideoAdFinishedListener listener) {
        try {
            // A new dialog is built only when none exists or the previous one is no longer
            // showing. Errors while building it are printed, and the ad flow below still runs.
            if (videoAdDialog == null || !videoAdDialog.isShowing()) {
                videoAdDialog = new Dialog(activity, android.R.style.Theme_Light);
                videoAdDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                videoAdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Objects.requireNonNull(videoAdDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Back or an outside tap only closes the dialog. The ad load below keeps going and
                // can still show the ad and call the listener.
                videoAdDialog.setCancelable(true);
                videoAdDialog.setCanceledOnTouchOutside(true);
                videoAdDialog.setContentView(2131558492);
                TextView title = videoAdDialog.findViewById(2131362734);
                title.setText("Loading video ads...");
                videoAdDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reads the same "SplashDATA" JSON through PreferenceHelper.getObject. Only an adShow of
        // exactly "1" enables ads; any other value takes the finish path at the bottom.
        Launcher_Response responseData = (Launcher_Response) PreferenceHelper.getObject("SplashDATA", new Gson(), Launcher_Response.class);
        if (responseData.getAdShow().equals("1")) {
            // Picks one interstitial id at random from the configured list, since randomInRange(0,
            // size) yields an index from 0 to size - 1.
            String adId = responseData.getInterstitialAdID().get(General_Methods.randomInRange(0, responseData.getInterstitialAdID().size()));
            // A blank id, which includes the literal text "null", skips the request and finishes
            // at once.
            if (!General_Methods.isBlank(adId)) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(activity, adId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The loaded ad is also kept in the static interstitialAd field; the
                        // failure paths below set it back to null.
                        interstitialAd = ad;
                        // The content callback is registered before show, so this showing's
                        // dismiss and failure events reach it.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                General_Methods.dismissVideoDialog();
                                if (listener != null) {
                                    listener.onFinished();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                General_Methods.dismissVideoDialog();
                                if (listener != null) {
                                    listener.onFinished();
                                }
                            }
                        });

                        // The ad is shown as soon as it loads, over the loading dialog, which
                        // stays up until the ad is dismissed or fails to show.
                        interstitialAd.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // On a load failure the listener runs before the dialog closes, the
                        // reverse of the order used in the content callbacks above.
                        interstitialAd = null;
                        if (listener != null) {
                            listener.onFinished();
                        }
                        General_Methods.dismissVideoDialog();
                    }
                });
            } else {
                interstitialAd = null;
                if (listener != null) {
                    listener.onFinished();
                }
                General_Methods.dismissVideoDialog();
            }
        } else {
            // Ads are switched off, so the loading dialog closes and the caller continues straight
            // away.
            General_Methods.dismissVideoDialog();
            if (listener != null) {
                listener.onFinished();
            }
        }
    }

    /**
     * Follows the same flow as showBigNativeAd with the small layout, but binds the ad here. On
     * load, the NativeAdView inside adFrame gets its headline, body, call-to-action, icon and
     * media views registered and filled, and then the shimmer is hidden. The method has no try
     * around it, so an exception while inflating or reading the stored configuration propagates to
     * the caller.
     */
    public static void showSmallNativeAd(FragmentActivity activity, FrameLayout adFrame) {
        if (hasNativeSmallAd()) {
            // hasNativeSmallAd has just confirmed that ads are on and the small-ad id list is
            // non-empty, so the random index below is valid.
            Launcher_Response adsResponse = (Launcher_Response) PreferenceHelper.getObject("SplashDATA", new Gson(), Launcher_Response.class);
            View inflatedView = activity.getLayoutInflater().inflate(R.layout.custom_small_admob_native_ad_layout, null);
            FrameLayout adView = (FrameLayout) inflatedView;
            ShimmerFrameLayout shimmerLayout = inflatedView.findViewById(2131361907);
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            // The placeholder is added before the request, so it shows while the ad loads.
            adFrame.addView(adView);
            int index = randomInRange(0, adsResponse.getSmallnativeAdID().size());
            AdLoader.Builder builder = new AdLoader.Builder(activity, adsResponse.getSmallnativeAdID().get(index));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                    // The ad can arrive after the screen is gone. If the activity is finishing,
                    // binding is skipped and the ad is never attached to a view.
                    if (activity != null && !activity.isFinishing()) {
                        // The NativeAdView is found through adFrame, so it must be the ad_view
                        // inside the layout that was inflated and added above.
                        NativeAdView nativeAdView = adFrame.findViewById(R.id.ad_view);

                        // Each asset view must be registered on the NativeAdView before
                        // setNativeAd so the SDK can track taps on it. The casts below assume the
                        // layout uses TextView and ImageView for these ids.
                        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.primary));
                        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.body));
                        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.cta));
                        nativeAdView.setIconView(nativeAdView.findViewById(R.id.icon));
                        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));

                        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                        ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

                        // The icon is optional in a native ad.
                        NativeAd.Image icon = nativeAd.getIcon();
                        if (icon == null) {
                            nativeAdView.getIconView().setVisibility(View.GONE);
                        } else {
                            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
                            nativeAdView.getIconView().setVisibility(View.VISIBLE);
                        }

                        // setNativeAd runs after every asset is registered and filled, and it ties
                        // the ad object to this view.
                        nativeAdView.setNativeAd(nativeAd);
                        adFrame.setVisibility(View.VISIBLE);
                        // Finds the shimmer by the same id used above and hides it now that real
                        // content is in place.
                        adFrame.findViewById(2131361907).setVisibility(View.GONE);
                    }
                }
            });
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // A failed load hides the frame along with the still-running placeholder.
                    adFrame.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {

                }
            }).build().loadAd(new AdRequest.Builder().build());
        } else {
            adFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a cancelable two-button dialog built from the allow/cancel layout. The no button
     * dismisses it and opens this app's details page in system Settings; the yes button only
     * dismisses. The dialog is skipped while the activity is finishing, because showing a window
     * for a finishing activity can fail with a bad window token.
     */
    public static void showPromptDialog(Activity activity) {
        try {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(R.layout.alert_dialog_with_allow_and_cancel);
            dialog.setCancelable(true);

            TextView positiveButton = dialog.findViewById(R.id.yes);
            TextView negativeButton = dialog.findViewById(R.id.no);

            negativeButton.setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Uri.fromParts builds a package: uri holding this app's own package name, the
                // form that ACTION_APPLICATION_DETAILS_SETTINGS expects.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            });
            positiveButton.setOnClickListener(v -> {
                dialog.dismiss();
            });
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks a signed-out user to sign in. Back and outside taps cannot close the dialog, so one of
     * its two views must be tapped. The view with id cancel dismisses and starts SignIn_Activity,
     * while the other view only dismisses. A null activity does nothing.
     */
    public static void showLoginPrompt(Activity activity) {
        if (activity != null) {
            try {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
                Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.setContentView(R.layout.alert_dialog_with_only_cancel_button);
                dialog.setCancelable(false);
                TextView cancel = dialog.findViewById(R.id.cancel);
                TextView notNowTxt = dialog.findViewById(2131362502);
                cancel.setOnClickListener(view -> {
                    dialog.dismiss();
                    activity.startActivity(new Intent(activity, SignIn_Activity.class));
                });
                notNowTxt.setOnClickListener(view -> {
                    dialog.dismiss();
                });
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a non-cancelable single-button dialog. A tap on the button runs action first, while
     * the dialog is still showing, then dismisses it. When isBack is true it then calls
     * onBackPressed, so the screen reacts as if back had been pressed. A null action is skipped,
     * and a null activity shows nothing.
     */
    @SuppressLint("SetTextI18n")
    public static void showActionDialog(Activity activity, boolean isBack, Runnable action) {

        if (activity != null) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(2131558506);
            dialog.setCancelable(false);
            TextView okTxt = dialog.findViewById(2131362839);
            okTxt.setOnClickListener(view -> {
                if (action != null) {
                    action.run();
                }
                dialog.dismiss();
                if (isBack) {
                    activity.onBackPressed();
                }
            });
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }
    /**
     * Works like showActionDialog but is cancelable and built from the cancel-only layout. The
     * button runs action, dismisses, and optionally calls onBackPressed. Cancelling the dialog
     * instead skips action and goes to the BackPressCancelListener created with the activity and
     * 1.
     */
    @SuppressLint("SetTextI18n")
    public static void showCancelableActionDialog(Activity activity, boolean isBack, Runnable action) {

        if (activity != null) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(R.layout.alert_dialog_with_only_oncancel_button);
            dialog.setCancelable(true);
            TextView cancelTxt = dialog.findViewById(2131362818);
            cancelTxt.setOnClickListener(view -> {
                if (action != null) {
                    action.run();
                }
                dialog.dismiss();
                if (isBack) {
                    activity.onBackPressed();
                }
            });
            dialog.setOnCancelListener(new BackPressCancelListener(activity, 1));
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }



    /**
     * Single loading dialog shared by showLoadingDialog and showBlockingLoadingDialog. While it is
     * showing, a call to either method does nothing, so a blocking request made during a
     * cancelable dialog keeps the cancelable one. dismissLoadingDialog closes it and clears the
     * field.
     */
    public static Dialog loadingDialog;

    /**
     * Shows the shared loading dialog in a form that back or an outside tap can close. context
     * should be an Activity, because a dialog window needs a window token that an application
     * context lacks. The resulting exception is caught and printed, and no dialog appears.
     */
    public static void showLoadingDialog(Context context) {
        try {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = new Dialog(context, android.R.style.Theme_Light);
                loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                loadingDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
                Objects.requireNonNull(loadingDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(true);
                loadingDialog.setContentView(R.layout.loading_dialog_layout);
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like showLoadingDialog, but neither back nor an outside tap closes the dialog. The
     * caller must call dismissLoadingDialog on every path, or the screen stays blocked.
     */
    public static void showBlockingLoadingDialog(Activity context) {
        try {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = new Dialog(context, android.R.style.Theme_Light);
                loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                loadingDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
                Objects.requireNonNull(loadingDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setContentView(R.layout.loading_dialog_layout);
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The rating dialog, kept static so that a second call while it is still showing does nothing.
     */
    public static Dialog ratingDialog;

    public static void showRatingDialog(Context context) {
        if (ratingDialog == null || !ratingDialog.isShowing()) {
            try {
                ratingDialog = new Dialog(context, android.R.style.Theme_Light);
                ratingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                ratingDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
                ratingDialog.setContentView(R.layout.rate_with_google_play_dialog_layout);
                TextView titleTxt = ratingDialog.findViewById(R.id.tv_title);
                ImageView crossButton = ratingDialog.findViewById(R.id.cross_button);
                ImageView awardImage = ratingDialog.findViewById(R.id.award_icon);
                RatingBar ratingBar = ratingDialog.findViewById(R.id.ratings_simple_rating);
                Animation dropAnim = AnimationUtils.loadAnimation(context, R.anim.drop_down_animaion);
                dropAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The rotation is started from the end of the drop, so the two animations
                        // play one after the other instead of replacing each other.
                        awardImage.startAnimation(AnimationUtils.loadAnimation(awardImage.getContext(), R.anim.rotate));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                awardImage.startAnimation(dropAnim);
                ratingBar.setOnRatingBarChangeListener((changedBar, rating, fromUser) -> {
                    // A rating of zero leaves the views as they are. Any positive rating reveals
                    // them, and they stay visible afterwards.
                    if (rating > 0) {
                        crossButton.setVisibility(View.VISIBLE);
                        titleTxt.setVisibility(View.VISIBLE);
                    }

                });
                titleTxt.setOnClickListener(view -> {
                    String appPackageName = context.getPackageName();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(context, "No applications found to open this app", Toast.LENGTH_SHORT).show();
                    }
                });
                crossButton.setOnClickListener(view -> {
                    ratingDialog.dismiss();

                });
                // The dismiss listener runs however the dialog closes, so IS_RATED becomes true
                // and the show flag false even when the user leaves without rating.
                ratingDialog.setOnDismissListener(dialogInterface -> {
                    App_Preferences.getInstance().putBoolean(D_Constants.IS_RATED, true);
                    App_Preferences.getInstance().putBoolean(D_Constants.IS_SHOW_RATING_DIALOG, false);
                });
                ratingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Confirmation dialog for removing the account. It reuses the allow/cancel layout with its own
     * title, message and delete icon. The no button dismisses and opens this app's details page in
     * system Settings; the yes button, relabelled "No", only dismisses. Nothing in this method
     * deletes data.
     */
    public static void showRemoveAccountDialog(Activity activity) {
        try {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(R.layout.alert_dialog_with_allow_and_cancel);
            dialog.setCancelable(true);
            TextView title;
            TextView negativeButton;
            RoundedImageView imageView;
            TextView positiveButton;
            TextView message;
            title = dialog.findViewById(2131362862);
            negativeButton = dialog.findViewById(R.id.no);
            imageView = dialog.findViewById(R.id.icon);
            positiveButton = dialog.findViewById(R.id.yes);
            message = dialog.findViewById(2131362880);

            title.setText("Remove Account");
            message.setText("You can\u2019t use the same account details again. Remove Rewardly account permanently?");
            imageView.setImageResource(R.drawable.ic_delete_icon);


            negativeButton.setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            });
            // Relabels the yes button here, after the layout has set its default text.
            positiveButton.setText("No");
            positiveButton.setOnClickListener(v -> {
                dialog.dismiss();
            });
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the system bars and window background for the given screen. The navigation bar first
     * gets display_color with dark icons. SystemBarHelper.setColors is then called once, with a
     * colour string and a colour resource chosen by the activity's class. Finally the window is
     * allowed to draw bar backgrounds and gets the gradient drawable as its background.
     */
    public static void applySystemBars(Activity activity) {
        Window window = activity.getWindow();
        Drawable drawable = activity.getDrawable(R.drawable.back_gradient_with_black_b_gradient);

        // setSystemUiVisibility replaces the whole flag set, so any system UI flags set earlier on
        // the decor view are cleared here.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        window.setNavigationBarColor(activity.getColor(R.color.display_color));
        // The instanceof checks run top to bottom and the first match wins. A screen class that
        // extends a listed class takes the earlier branch, so keep the order in mind when adding
        // screens.
        if (activity instanceof GetStarted_Activity) {
            SystemBarHelper.setColors("#1A2138", window, 0, activity, R.color.display_color);
        } else if (activity instanceof SignIn_Activity) {
            SystemBarHelper.setColors("#1A2138", window, 0, activity, R.color.display_color);
        } else if (activity instanceof Splash_Activity) {
            SystemBarHelper.setColors("#020725", window, 0, activity, R.color.black_main_color);
        } else if (activity instanceof Notifications_Activity) {
            SystemBarHelper.setColors("#1A2138", window, 0, activity, R.color.display_color);
        } else if (activity instanceof Tutorial_Activity) {
            SystemBarHelper.setColors("#2A5A2D", window, 0, activity, R.color.display_color);
        } else if (activity instanceof Launch_Web) {
            SystemBarHelper.setColors("#1A2138", window, 0, activity, R.color.white);
        } else if (activity instanceof Home_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_cash_color);
        } else if (activity instanceof Invite_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof InviteHistory_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof Wallet_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof CouponCode_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof UserDetails_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof HelpSupport_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof DailyBonus_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof Withdraw_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof WithdrawSubType_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof PointHistory_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof QR_Scan_Activity) {
            SystemBarHelper.setColors("#FF000000", window, 0, activity, R.color.white);
        } else if (activity instanceof QR_Pay_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof QRPay_Details_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof Tasks_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof TaskInfo_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof Offerwalls_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof Games_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else if (activity instanceof PointHistoryGeneral_Activity) {
            SystemBarHelper.setColors("#3D9D1F", window, 0, activity, R.color.display_color);
        } else {
            SystemBarHelper.setColors("#1A2138", window, 0, activity, R.color.display_color);

        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setBackgroundDrawable(drawable);

    }

    /**
     * Writes bitmap as a full-quality JPEG to a fixed file, payment.jpg, in the shared_images
     * folder of the app cache, and returns its absolute path. Each call overwrites the previous
     * image. An IOException is printed and the path is still returned, so the file at that path
     * may be missing or stale.
     */
    public static String saveBitmapToCache(Context context, Bitmap bitmap) {
        // Create a directory in the app's cache directory for storing the image
        File cacheDir = new File(context.getCacheDir(), "shared_images");
        try {
            // Create the directory if it doesn't exist
            cacheDir.mkdirs();

            // Create a file in the cache directory
            FileOutputStream fileOutputStream = new FileOutputStream(cacheDir + "/" + "payment" + ".jpg");

            // Compress the bitmap to JPEG format
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            // Close the output stream
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Return the file path of the saved image
        return cacheDir.getAbsolutePath() + "/" + "payment" + ".jpg";
    }


    /**
     * Converts the stored task balance to whole units by dividing homepointdata by pointValue and
     * rounding down. For example, homepointdata "250" with pointValue "100" gives 2.5, which
     * floors to 2 and returns "2". When the task balance or its homepointdata is missing, the
     * result is "0". A non-numeric string throws NumberFormatException to the caller.
     */
    public static String calculateTaskPoints() {
        // pointValue comes from the stored home response, which is parsed again on the next line.
        String pointValue = ((HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class)).getPointValue();
        HomeMain_Response responseHome = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);
        if (responseHome.getTaskBalanceAmount() != null && responseHome.getTaskBalanceAmount().getHomepointdata() != null) {
            // The division is done in float because the numerator is a float. A pointValue of "0"
            // gives Infinity, which the int cast below turns into Integer.MAX_VALUE, or NaN when
            // the balance is also zero, which casts to 0.
            double result = Math.floor(Float.parseFloat(responseHome.getTaskBalanceAmount().getHomepointdata()) / Integer.parseInt(pointValue));

            int convertedCoin = (int) result;
            if (String.valueOf(result) != null) {
                return String.valueOf(convertedCoin);
            } else {
                return String.valueOf(convertedCoin);
            }

        } else {
            return "0";
        }
    }

    /**
     * Counts textView up from 0 to number over 1.5 seconds and sets the current integer as its
     * text on each frame. number must be a whole number in int range, or Integer.parseInt throws
     * before anything animates; a negative number counts down from 0. The animator is not kept, so
     * a second call on the same view runs alongside the first.
     */
    public static void animateCount(TextView textView, String number) {
        ValueAnimator animator = ValueAnimator.ofInt(0, Integer.parseInt(number));
        animator.setDuration(1500); // Animation duration in milliseconds

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String text = (int) animation.getAnimatedValue() + "";
                textView.setText(text);
            }
        });

        animator.start();
    }

    /**
     * Logs a Firebase Analytics event named eventValue, with itemId as the ITEM_ID parameter and a
     * fixed item name and content type. Event names must follow Firebase's naming rules: letters,
     * digits and underscores, starting with a letter. Any failure is printed and never reaches the
     * caller.
     */
    public static void logFeatureEvent(Context context, String eventValue, String itemId) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "FeatureUsabilityItemId");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "FeatureUsabilityEvent");
            mFirebaseAnalytics.logEvent(eventValue, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the update prompt on Home_Activity with content as its message. When force is "1", the
     * dialog cannot be cancelled and only the update button shows; tapping it opens url and then
     * finishes Home_Activity. Any other force value shows both buttons and lets back cancel, and
     * update just dismisses after opening url. A null force throws inside the try, so no dialog
     * appears.
     */
    public static void showUpdateDialog(Home_Activity mContext, String force, String url, String content) {
        try {
            Dialog dialog = new Dialog(mContext, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(R.layout.update_layout);
            TextView later = dialog.findViewById(R.id.later);
            TextView update = dialog.findViewById(R.id.update);
            TextView message = dialog.findViewById(2131362830);
            message.setText(content);
            if (force.equals("1")) {
                dialog.setCancelable(false);
                update.setVisibility(View.VISIBLE);
                later.setVisibility(View.GONE);
            } else {
                dialog.setCancelable(true);
                update.setVisibility(View.VISIBLE);
                later.setVisibility(View.VISIBLE);
            }
            update.setOnClickListener(view -> {
                // The url is opened before the dialog closes. A blank url makes openUrl do
                // nothing, yet a forced update still finishes the activity.
                General_Methods.openUrl(mContext, url);
                if (force.equals("1")) {
                    dialog.dismiss();
                    mContext.finish();
                } else {
                    dialog.dismiss();
                }
            });
            later.setOnClickListener(view -> {
                dialog.dismiss();
            });
            if (!mContext.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable note on TaskInfo_Activity with a fixed title and the given message.
     * The only way out is the OK view, which just dismisses.
     */
    public static void showImportantNote(TaskInfo_Activity mContext, String message) {
        try {
            Dialog dialog = new Dialog(mContext, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(2131558498);
            dialog.setCancelable(false);
            TextView okTxt = dialog.findViewById(2131362839);
            TextView title = dialog.findViewById(2131362880);
            TextView content = dialog.findViewById(2131362856);
            title.setText("Important Note!");
            content.setText(message);
            okTxt.setOnClickListener(view -> {
                dialog.dismiss();
            });

            if (!mContext.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String playStorePackage = "com.android.vending";

    /**
     * Returns true only when the package manager reports one of two listed installer packages for
     * this app. A null installer gives false.
     */
    public static boolean isInstalledFromPlayStore(Activity context) {
        final ArrayList<String> validInstallers =
                new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return (installer != null && validInstallers.contains(installer));
    }

    /**
     * Shows a non-cancelable dialog with a title and details, whose only button dismisses it. A
     * null activity shows nothing, and the dialog is skipped while the activity is finishing.
     */
    public static void showInfoDialog(Activity mContext, String title, String details) {
        if (mContext != null) {
            try {
                Dialog dialog = new Dialog(mContext, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
                Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.setContentView(R.layout.alert_dialog_with_button_cancel);
                dialog.setCancelable(false);
                TextView cancelTxt = dialog.findViewById(R.id.no);
                TextView titleTxt = dialog.findViewById(2131362880);
                TextView content = dialog.findViewById(2131362884);
                titleTxt.setText(title);
                content.setText(details);
                cancelTxt.setOnClickListener(view -> {
                    dialog.dismiss();
                });
                if (!mContext.isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens url outside the app. A url containing any of a fixed set of social, messaging or
     * app-store substrings is sent as a plain VIEW intent so the matching app can take it; when
     * nothing handles it, openInChrome is used instead. Every other url goes straight to
     * openInChrome. The test is a plain substring search over the whole string, so a matching word
     * in a query string is enough. A blank url, including "null", does nothing.
     */
    public static void openUrl(Context mContext, String url) {
        if (!isBlank(url)) {
            if (url.contains("/t.me/") || url.contains("telegram") || url.contains("facebook.com") ||
                    url.contains("instagram.com") || url.contains("youtube.com") || url.contains("play.google.com/store/apps/details")
                    || url.contains("market.android.com/details")) {
                Uri uri = Uri.parse(url);
                // NO_HISTORY keeps the opened screen out of the back stack once the user leaves
                // it. NEW_DOCUMENT with MULTIPLE_TASK starts it in a separate task each time
                // instead of inside this app's task.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    openInChrome(mContext, url);
                }
            } else {
                openInChrome(mContext, url);
            }
        }
    }

    /**
     * Tries the com.android.chrome package first, with NEW_TASK so that a non-Activity context can
     * start it too. If that fails for any reason, such as the package not being installed, the
     * same intent is retried with no package so the system picks any app that can view the url. If
     * that also fails, a toast is shown. A blank url does nothing.
     */
    public static void openInChrome(Context mContext, String url) {
        if (!isBlank(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                intent.setPackage("com.android.chrome");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    intent.setPackage(null);
                    mContext.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(mContext, "No application found to handle this url", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns true only when the stored launcher response has adShow "1" and a non-empty big
     * native ad id list. A missing or unparsable "SplashDATA", a null adShow or any other
     * exception gives false, which makes showBigNativeAd hide its frame.
     */
    public static boolean hasNativeBigAd() {
        try {
            Launcher_Response responseAds = new Gson().fromJson(App_Preferences.getInstance().getString("SplashDATA"), Launcher_Response.class);
            if (responseAds.getAdShow().equals("1") && responseAds.getBignativeAdID() != null &&
                    !responseAds.getBignativeAdID().isEmpty()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Small-ad counterpart of hasNativeBigAd that checks the small native id list instead.
     * showSmallNativeAd relies on it to get a valid random index.
     */
    public static boolean hasNativeSmallAd() {
        try {
            Launcher_Response responseAds = new Gson().fromJson(App_Preferences.getInstance().getString("SplashDATA"), Launcher_Response.class);
            if (responseAds.getAdShow().equals("1") && responseAds.getSmallnativeAdID() != null
                    && !responseAds.getSmallnativeAdID().isEmpty()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Time of the last accepted handleRedirect call, in elapsedRealtime milliseconds, shared by
     * every caller in the process.
     */
    public static long lastClickTime = 0;

    /**
     * Routes a tap to the target named by redirectTo, a numeric code sent as a string. Targets
     * include external or in-app web pages, other apps, app screens, the in-app web dialog, QR
     * scanning and several offerwall SDKs. Taps within 1000 ms of the previous accepted one are
     * dropped. The event is logged even when redirectTo is empty, after which an empty code, or a
     * missing network (with a toast), stops the call. Codes not listed, such as "15", match no
     * case and do nothing.
     */
    public static void handleRedirect(Activity mContext, String redirectTo, String title, String url,
                                      String itemId, String privonorItemId, String eventItemId, String appPackage) {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so the window holds
        // even if the user changes the time. For example, with taps at 5000 ms and 5600 ms, the
        // second is ignored and lastClickTime stays 5000.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // eventItemId becomes the event name and the fixed string becomes its item id, following
        // logFeatureEvent's parameter order.
        General_Methods.logFeatureEvent(mContext, eventItemId,
                "CashDabba_Click_RedirectTo_Method");
        if (redirectTo != null && redirectTo.length() > 0) {
            if (!General_Methods.isNetworkAvailable(mContext)) {
                Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
                return;
            }
            switch (redirectTo) {
                case "0":
                    if (General_Methods.isNetworkAvailable(mContext)) {
                        General_Methods.openUrl(mContext, url);
                    } else {
                        Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "1":
                    // The web screen opens when at least one of title or url is set. It receives
                    // both, and either may be null.
                    if (title != null || url != null) {
                        Intent intentWebView = new Intent(mContext, Launch_Web.class);
                        intentWebView.putExtra("Title", title);
                        intentWebView.putExtra("URL", url);
                        mContext.startActivity(intentWebView);
                    }
                    break;
                case "2":
                    try {
                        // Uri.parse throws on a null url, and launchUrl throws when no browser can
                        // take it. Both are caught and printed, so the tap then does nothing.
                        Uri uriUrl = Uri.parse(url);
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(mContext, uriUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "3":
                    try {
                        // Opens the app or its store page, then constructs S2SOffer_API with url.
                        // If opening throws first, S2SOffer_API is not constructed.
                        General_Methods.openAppOrStore(mContext, appPackage);
                        new S2SOffer_API(url);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;
                case "4":
                    mContext.startActivity(new Intent(mContext, Tasks_Activity.class));
                    break;
                case "5":
                    mContext.startActivity(new Intent(mContext, Invite_Activity.class));
                    break;
                case "6":
                    mContext.startActivity(new Intent(mContext, Games_Activity.class));
                    break;
                case "7":
                    Intent taskInfoInt = new Intent(mContext, TaskInfo_Activity.class);
                    // A non-null privonorItemId wins over itemId as the task id.
                    if (privonorItemId != null) {
                        taskInfoInt.putExtra("taskId", privonorItemId);
                    } else {
                        taskInfoInt.putExtra("taskId", itemId);
                    }
                    mContext.startActivity(taskInfoInt);
                    break;
                case "8":
                    mContext.startActivity(new Intent(mContext, CouponCode_Activity.class));
                    break;
                case "9":
                    mContext.startActivity(new Intent(mContext, DailyBonus_Activity.class));
                    break;
                case "10":
                    mContext.startActivity(new Intent(mContext, Offerwalls_Activity.class));
                    break;
                case "11":
                    mContext.startActivity(new Intent(mContext, UserDetails_Activity.class));
                    break;
                case "12":
                    Intent withdrawInt = new Intent(mContext, Withdraw_Activity.class);
                    withdrawInt.putExtra("title", "Withdraw Options");
                    mContext.startActivity(withdrawInt);
                    break;
                case "13":
                    Intent withdrawTypeInt = new Intent(mContext, WithdrawSubType_Activity.class);
                    withdrawTypeInt.putExtra("title", title);
                    // For code "13", itemId carries the withdraw type and title carries the screen
                    // title.
                    withdrawTypeInt.putExtra("type", itemId);
                    mContext.startActivity(withdrawTypeInt);
                    break;
                case "14":
                    // A user not marked as logged in goes through logoutAndReset, which clears
                    // preferences and opens SignIn_Activity. A null url does nothing.
                    if (PreferenceHelper.getBoolean("isLogin")) {
                        if (url != null) {
                            if (General_Methods.isNetworkAvailable(mContext)) {
                                // Starts a new web session. The activity, dialog, WebView and
                                // timeout handler go into static fields so that openPendingLink
                                // can later dismiss the dialog, start intents from this activity
                                // and reset them. Any earlier session's values are overwritten
                                // here.
                                currentActivity = mContext;
                                // A link that an earlier page handed to an app is not opened again here.
                                pendingUrl = "";
                                webDialog = new Dialog(mContext, android.R.style.Theme_Light);
                                webDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                                webDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                Objects.requireNonNull(webDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                webDialog.setCancelable(true);
                                webDialog.setCanceledOnTouchOutside(true);
                                webDialog.setContentView(R.layout.dialog_layout);
                                webView = webDialog.findViewById(R.id.webView);
                                // The dialog is shown before the page loads, so the user sees it
                                // while it fills.
                                if (!mContext.isFinishing() && !webDialog.isShowing()) {
                                    webDialog.show();
                                }
                                webView.getSettings().setJavaScriptEnabled(true);
                                webView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                                        Uri requestUri = request.getUrl();
                                        if (requestUri.toString().startsWith("market://") || requestUri.toString().startsWith("intent:")) {
                                            if (General_Methods.webTimeoutHandler != null) {
                                                General_Methods.webTimeoutHandler.removeCallbacksAndMessages(null);
                                            }
                                            pendingUrl = requestUri.toString();
                                            General_Methods.openPendingLink();
                                            return true;
                                        }

                                        // Everything else is loaded inside the WebView.
                                        return false;
                                    }
                                });
                                webView.loadUrl(url);
                                // Any timeout still queued from an earlier session is removed
                                // before a new handler is made, so only one timeout is ever
                                // pending.
                                if (webTimeoutHandler != null) {
                                    webTimeoutHandler.removeCallbacksAndMessages(null);
                                }
                                webTimeoutHandler = new Handler();
                                int DELAY_MS = 8000;
                                webTimeoutHandler.postDelayed(new DeferredTaskRunner(3), DELAY_MS);
                            } else {
                                Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        General_Methods.logoutAndReset(mContext);
                    }
                    break;
                case "16":
                    try {
                        // The camera permission is requested only when isShowScanAndPayInfo is
                        // true; when it is false, the QR pay screen opens directly. The request
                        // code 111 identifies the request in the activity's permission result
                        // callback. The request itself starts no screen.
                        if (App_Preferences.getInstance().getBoolean("isShowScanAndPayInfo")) {

                            if (ContextCompat.checkSelfPermission(mContext.getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                mContext.requestPermissions(new String[]{Manifest.permission.CAMERA}, 111);
                            } else {
                                // The permission is already granted here, so the scanner opens.
                                if (App_Preferences.getInstance().getBoolean("isShowScanAndPayInfo")) {
                                    mContext.startActivity(new Intent(mContext, QR_Scan_Activity.class));
                                } else {
                                    mContext.startActivity(new Intent(mContext, QR_Pay_Activity.class));
                                }
                            }
                        } else {
                            // isShowScanAndPayInfo was false to reach this branch, so
                            // QR_Pay_Activity opens.
                            if (App_Preferences.getInstance().getBoolean("isShowScanAndPayInfo")) {
                                mContext.startActivity(new Intent(mContext, QR_Scan_Activity.class));
                            } else {
                                mContext.startActivity(new Intent(mContext, QR_Pay_Activity.class));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "18":
                    try {
                        HomeMain_Response responseMelraFen = new Gson().fromJson(App_Preferences.getInstance().getString("HomeDataList_Response"), HomeMain_Response.class);
                        // The MelraFen offerwall runs only when the stored home response has
                        // isShowMelrafen "1". Otherwise the tap does nothing.
                        if (responseMelraFen != null && !isBlank(responseMelraFen.getIsShowMelrafen()) && responseMelraFen.getIsShowMelrafen().equals("1")) {
                            // The cast requires the app's Application class to be
                            // App_HandlerClass.
                            App_HandlerClass application = (App_HandlerClass) mContext.getApplication();

                            // When App_HandlerClass.melraFen is missing or not ready, initMelraFen is
                            // called again and the user has to tap once more to open the
                            // offerwall.
                            if (App_HandlerClass.melraFen == null) {
                                application.initMelraFen();
                            }
                            if (App_HandlerClass.melraFen != null) {
                                if (App_HandlerClass.melraFen == null) {
                                    application.initMelraFen();
                                }
                                if (App_HandlerClass.melraFen.initialised) {
                                    General_Methods.logFeatureEvent(mContext, "Melrafen_Open",
                                            "Offerwall Opened");
                                    if (App_HandlerClass.melraFen == null) {
                                        application.initMelraFen();
                                    }
                                    App_HandlerClass.melraFen.openOfferwall();
                                } else {
                                    application.initMelraFen();
                                }
                            } else {
                                application.initMelraFen();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "30":
                    // Handles the Playtime code. When the SDK is ready, a signed-in user gets the
                    // catalog with placement parameters built from fixed strings, and a signed-out
                    // user gets the login prompt. When it is not ready, initPlaytime is called
                    // with isLogin true, which opens the catalog once setup finishes.
                    if (Playtime.isInitialized()) {
                        try {

                            PlaytimeParams playtimeParams = (new PlaytimeParams.Builder()).setUaNetwork("network").setUaChannel("channel").setUaSubPublisherCleartext(("SubPublisherCleartext")).setUaSubPublisherEncrypted("SubPublisherEncrypted").setPlacement("placement").build();

                            if (App_Preferences.getInstance().getBoolean("isLogin")) {
                                // Both catalog callbacks are empty, so opening and closing the
                                // catalog triggers nothing here.
                                Playtime.setCatalogListener(new PlaytimeCatalogListener() {
                                    @Override
                                    public void onCatalogOpened(String type) {

                                    }

                                    @Override
                                    public void onCatalogClosed(String type) {

                                    }
                                });
                                mContext.startActivity(Playtime.getCatalogIntent(mContext, playtimeParams));
                            } else {
                                General_Methods.showLoginPrompt(mContext);
                            }

                        } catch (PlaytimeNotInitializedException e) {
                            General_Methods.showLoadingDialog(mContext);
                            General_Methods.initPlaytime(mContext, true);
                        } catch (PlaytimeException e) {
                            // Known SDK messages are matched by exact text to choose a toast. A
                            // message in any other wording gets the generic toast, and a null
                            // message shows nothing.
                            if (e.getMessage() != null) {
                                if (e.getMessage().equals("no content available")) {
                                    Toast.makeText(mContext, "No games are available, try after some time", Toast.LENGTH_SHORT).show();
                                } else if (e.getMessage().equals("cannot display the offerwall without a network connection")) {
                                    Toast.makeText(mContext, "Games are not ready yet", Toast.LENGTH_SHORT).show();
                                } else if (e.getMessage().equals("not available for this user")) {
                                    Toast.makeText(mContext, "Your access is restricted due to fraud behaviour", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, "Games are not ready yet", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        General_Methods.initPlaytime(mContext, true);
                    }
                    break;
                case "32":
                    try {
                        HomeMain_Response responseHome = new Gson().fromJson(App_Preferences.getInstance().getString("HomeDataList_Response"), HomeMain_Response.class);
                        // matches("1") requires the whole string to match the pattern 1, which
                        // works here as equality with "1".
                        if (!General_Methods.isBlank(responseHome.getIsShowAlvaRel()) && responseHome.getIsShowAlvaRel().matches("1")) {
                            App_HandlerClass application = (App_HandlerClass) mContext.getApplication();
                            // The loading dialog covers the SDK launch and is closed when the
                            // offerwall shows or reports a failure. Closing the offerwall or
                            // claiming a reward leaves it untouched.
                            General_Methods.showLoadingDialog(mContext);
                            if (OfferWall.isSDKInitialized()) {
                                OfferWall.launch(mContext, new OfferWallListener() {
                                    @Override
                                    public void onOfferWallShowed() {
                                        General_Methods.dismissLoadingDialog();
                                    }

                                    @Override
                                    public void onOfferWallClosed() {

                                    }

                                    @Override
                                    public void onRewardClaimed(Reward reward) {

                                    }

                                    @Override
                                    public void onFailed(String message) {
                                        General_Methods.dismissLoadingDialog();
                                    }
                                });
                            } else {
                                // Shown again for the setup path. This does nothing while the
                                // dialog from above is still up.
                                General_Methods.showLoadingDialog(mContext);
                                // With no AlvaRel id stored, nothing initialises and the loading
                                // dialog stays until the user cancels it.
                                if (responseHome.getAlvarelId() != null && !responseHome.getAlvarelId().isEmpty()) {
                                    // initAlvaRel receives the activity and the stored id; this
                                    // method does not launch the offerwall on this path.
                                    application.initAlvaRel(mContext, responseHome.getAlvarelId());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "33":
                    if (General_Methods.isNetworkAvailable(mContext)) {
                        try {
                            HomeMain_Response responsePrivonor = new Gson().fromJson(App_Preferences.getInstance().getString("HomeDataList_Response"), HomeMain_Response.class);
                            // Codes "33" to "37" share one gate: the home response flag
                            // isShowPlaytimeSDK must be "1" for any ValmeNex screen to open.
                            // Otherwise the tap does nothing.
                            if (!General_Methods.isBlank(responsePrivonor.getIsShowPlaytimeSDK()) && responsePrivonor.getIsShowPlaytimeSDK().matches("1")) {
                                // The loading dialog closes at once when the SDK is ready.
                                // Otherwise it stays up while App_HandlerClass.initValmeNex runs
                                // with the activity, privonorItemId and the mode string.
                                General_Methods.showLoadingDialog(mContext);
                                App_HandlerClass application = (App_HandlerClass) mContext.getApplication();
                                // Cases "33" to "37" pass their own mode ("0" to "4") to
                                // initValmeNex when the SDK still needs setup. Each mode pairs
                                // with the open call made in the initialised branch.
                                if (ValmeNex.getInstance().isInitialized()) {
                                    General_Methods.dismissLoadingDialog();
                                    ValmeNex.getInstance().open(mContext);
                                } else {
                                    application.initValmeNex(mContext, privonorItemId, "0");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "34":
                    try {
                        HomeMain_Response responsePrivonor = new Gson().fromJson(App_Preferences.getInstance().getString("HomeDataList_Response"), HomeMain_Response.class);
                        if (!General_Methods.isBlank(responsePrivonor.getIsShowPlaytimeSDK()) && responsePrivonor.getIsShowPlaytimeSDK().matches("1")) {
                            if (General_Methods.isNetworkAvailable(mContext)) {
                                General_Methods.showLoadingDialog(mContext);
                                App_HandlerClass application = (App_HandlerClass) mContext.getApplication();
                                if (ValmeNex.getInstance().isInitialized()) {
                                    General_Methods.dismissLoadingDialog();
                                    // Code "34" opens the details screen for privonorItemId
                                    // instead of the main screen.
                                    ValmeNex.getInstance().openDetailsScreen(mContext, privonorItemId);
                                } else {
                                    application.initValmeNex(mContext, privonorItemId, "1");
                                }
                            } else {
                                Toast.makeText(mContext, "It seems you are not connected to internet. Check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "35":
                    try {
                        HomeMain_Response responsePrivonor = new Gson().fromJson(App_Preferences.getInstance().getString("HomeDataList_Response"), HomeMain_Response.class);
                        if (!General_Methods.isBlank(responsePrivonor.getIsShowPlaytimeSDK()) && responsePrivonor.getIsShowPlaytimeSDK().matches("1")) {
                            if (General_Methods.isNetworkAvailable(mContext)) {
                                General_Methods.showLoadingDialog(mContext);
                                App_HandlerClass application = (App_HandlerClass) mContext.getApplication();
                                if (ValmeNex.getInstance().isInitialized()) {
                                    General_Methods.dismissLoadingDialog();
                                    // Codes "35", "36" and "37" open ValmeNex with "1", "2" and
                                    // "3" respectively and pass the init modes "2", "3" and "4".
                                    // In each pair the init mode is one higher than the open
                                    // argument.
                                    ValmeNex.getInstance().open(mContext, "1");
                                } else {
                                    application.initValmeNex(mContext, privonorItemId, "2");
                                }
                            } else {
                                Toast.makeText(mContext, "It seems you are not connected to internet. Check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "36":
                    try {
                        HomeMain_Response responsePrivonor = new Gson().fromJson(App_Preferences.getInstance().getString("HomeDataList_Response"), HomeMain_Response.class);
                        if (!General_Methods.isBlank(responsePrivonor.getIsShowPlaytimeSDK()) && responsePrivonor.getIsShowPlaytimeSDK().matches("1")) {
                            if (General_Methods.isNetworkAvailable(mContext)) {
                                General_Methods.showLoadingDialog(mContext);
                                App_HandlerClass application = (App_HandlerClass) mContext.getApplication();
                                if (ValmeNex.getInstance().isInitialized()) {
                                    General_Methods.dismissLoadingDialog();
                                    ValmeNex.getInstance().open(mContext, "2");
                                } else {

                                    application.initValmeNex(mContext, privonorItemId, "3");
                                }
                            } else {
                                Toast.makeText(mContext, "It seems you are not connected to internet. Check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "37":


                    try {
                        HomeMain_Response responsePrivonor = new Gson().fromJson(App_Preferences.getInstance().getString("HomeDataList_Response"), HomeMain_Response.class);
                        if (!General_Methods.isBlank(responsePrivonor.getIsShowPlaytimeSDK()) && responsePrivonor.getIsShowPlaytimeSDK().matches("1")) {
                            if (General_Methods.isNetworkAvailable(mContext)) {
                                General_Methods.showLoadingDialog(mContext);
                                App_HandlerClass application = (App_HandlerClass) mContext.getApplication();
                                if (ValmeNex.getInstance().isInitialized()) {
                                    General_Methods.dismissLoadingDialog();
                                    ValmeNex.getInstance().open(mContext, "3");
                                } else {

                                    application.initValmeNex(mContext, privonorItemId, "4");
                                }
                            } else {
                                Toast.makeText(mContext, "It seems you are not connected to internet. Check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
    /**
     * Shares the image file at imagePath, with shareText, through the system chooser. The file
     * becomes a content uri from the FileProvider whose authority is this package name plus
     * ".provider". The path must lie in a folder that provider serves, or getUriForFile throws,
     * which is caught and printed. The uri goes in both the data and EXTRA_STREAM, so receivers
     * that read either one find it.
     */
    public static void shareImage(Activity activity, String imagePath, String shareText) {
        try {
            final File photoFile = new File(imagePath);
            Uri uri = FileProvider.getUriForFile(
                    activity, activity.getApplicationContext().getPackageName() + ".provider", photoFile);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            // Set the data and type together
            shareIntent.setDataAndType(uri, "image/*");

            // Set the stream separately
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            activity.startActivity(Intent.createChooser(shareIntent, "Share using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows a non-cancelable message dialog. Its button dismisses the dialog, starts Home_Activity
     * and finishes this activity and those below it with the same task affinity. Both values of
     * isFinish lead to the same steps.
     */
    public static void showMessageDialog(Activity mContext, String title, String message, boolean isFinish) {
        try {
            Dialog dialog = new Dialog(mContext, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(R.layout.message_dialog_layout);
            dialog.setCancelable(false);
            TextView cancelTxt = dialog.findViewById(2131362818);
            TextView titleTxt = dialog.findViewById(2131362828);
            TextView content = dialog.findViewById(2131362865);
            titleTxt.setText(title);
            content.setText(message);
            cancelTxt.setOnClickListener(view -> {
                dialog.dismiss();
                if (isFinish) {
                    Intent homeInt = new Intent(mContext, Home_Activity.class);
                    mContext.startActivity(homeInt);
                    mContext.finishAffinity();
                } else {
                    Intent homeInt = new Intent(mContext, Home_Activity.class);
                    mContext.startActivity(homeInt);
                    mContext.finishAffinity();
                }
            });
            if (!mContext.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Disables v and re-enables it 2000 ms later. The re-enable is posted to the UI thread because
     * the TimerTask runs on the Timer's own background thread, which must not touch views. Each
     * call starts a new Timer thread, and every pending timer still re-enables the view at its own
     * time.
     */
    public static void disableViewTemporarily(Activity activity, View v) {
        v.setEnabled(false);
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(() -> v.setEnabled(true));
            }
        }, 2000);
    }
    /**
     * Returns the MediaStore DATA column of the first row that matches contentUri, selection and
     * selectionArgs. It returns null when the query gives no cursor or no rows. The cursor is
     * closed in the finally block on every path, including the early return. getColumnIndexOrThrow
     * throws IllegalArgumentException when the provider lacks that column, and nothing here
     * catches it.
     */
    public static String getFilePathFromUri(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
    /**
     * Static state of the in-app web dialog opened by redirect code "14": the dialog, its WebView,
     * the activity that opened it and the timeout handler. They are set together there and cleared
     * together at the end of openPendingLink.
     */
    public static Dialog webDialog;
    public static WebView webView;
    public static Activity currentActivity;
    public static Handler webTimeoutHandler;


    /**
     * Returns a random int from min up to but not including max. For min 0 and max 3 the result is
     * 0, 1 or 2, which is why callers pass a list size as max to get an index. A max of 0 returns
     * 0 without drawing. Otherwise max must be greater than min, because Random.nextInt throws
     * IllegalArgumentException for a bound of 0 or less.
     */
    public static int randomInRange(int min, int max) {
        if (max == 0) {
            return 0;
        } else {
            Random generator = new Random();
            return generator.nextInt(max - min) + min;
        }
    }
    public static void openAppOrStore(Activity mContext, String appPackageName) {
        try {
            // getLaunchIntentForPackage returns null for a package that is not installed, has no
            // launcher entry, or is not visible to this app.
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(appPackageName);
            if (intent == null) {
                //Not installed, open play-store
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).setPackage(playStorePackage).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION));
            } else {
                //Open app
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mContext.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION));
        }
    }

    /**
     * Returns true when the package manager can give information for packageName.
     * NameNotFoundException gives false, and that includes packages hidden from this app by
     * package visibility rules.
     */
    public static boolean isPackageInstalled(Activity mContext, String packageName) {
        PackageManager pm = mContext.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Closes the showVideoAd dialog if it is showing. Unlike dismissLoadingDialog it keeps the
     * field, so the next showVideoAd finds a dialog that is not showing and builds a new one.
     */
    public static void dismissVideoDialog() {
        try {
            if (videoAdDialog != null && videoAdDialog.isShowing()) {
                videoAdDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the shared loading dialog and clears the field, so the next show call builds a fresh
     * dialog. A dialog that is no longer showing stays in the field untouched.
     */
    public static void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for null, for empty or whitespace-only text, and for the word null with any
     * surrounding whitespace. For example, " null " and "   " are blank, but "0" is not.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().equals("null") || text.trim().length() <= 0;
    }

    /**
     * isBlank under the name most screens call it by.
     */
    public static boolean isNullOrEmpty(String text) {
        return isBlank(text);
    }


    /**
     * Link taken from the web dialog for openPendingLink to handle. It is set to "" when a web
     * session starts and when openPendingLink reaches its end.
     */
    public static String pendingUrl = "";
    /**
     * The last interstitial loaded by showVideoAd, or null after a failed or skipped load.
     */
    public static InterstitialAd interstitialAd = null;

    /**
     * Returns true when the system reports an active network that is connected. It does not test
     * whether the internet can actually be reached through that network.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Logs the user out while keeping some device-level state. Values that must survive are read
     * first, ValmeNex is torn down if initialised, and all of App_Preferences is cleared. The kept
     * values and a set of first-run defaults are then written back before SignIn_Activity starts.
     * Any exception, such as a stored home response that parses to null, is printed, and the
     * logout then does not complete.
     */
    public static void logoutAndReset(Activity activity) {
        try {
            String whatsAppAuth = App_Preferences.getInstance().getString("isShowWhatsAppAuth");
            String adId = App_Preferences.getInstance().getString("AdID");
            String fcmRegId = App_Preferences.getInstance().getString("FCMregId");
            Boolean isWelcomePopupShown = App_Preferences.getInstance().getBoolean("isWelcomePopupShown");
            HomeMain_Response homeResponse = new Gson().fromJson(App_Preferences.getInstance().getString("HomeDataList_Response"), HomeMain_Response.class);
            // A fresh home response object carries only the fields copied below; the rest of the
            // old response is dropped.
            HomeMain_Response keptHomeResponse = new HomeMain_Response();
            // The launcher response is kept whole and written back after the clear, so the ad
            // settings in "SplashDATA" survive the logout.
            Launcher_Response splashResponse = new Gson().fromJson(App_Preferences.getInstance().getString("SplashDATA"), Launcher_Response.class);
            // Of the home response, only the Playtime and AlvaRel visibility switches survive a
            // logout.
            keptHomeResponse.setIsShowPlaytimeSDK(homeResponse.getIsShowPlaytimeSDK());
            keptHomeResponse.setIsShowAlvaRel(homeResponse.getIsShowAlvaRel());
            if (ValmeNex.getInstance().isInitialized()) {
                ValmeNex.getInstance().destroy();
            }
            // Wipe everything, then restore the values that survive a logout
            SharedPreferences.Editor editor = App_Preferences.getInstance().sharedPreferences.edit();
            // apply clears the in-memory copy at once and writes to disk later, so reads and
            // writes made after this line see the cleared store.
            editor.clear();
            editor.apply();
            App_Preferences.getInstance().putString("HomeDataList_Response", new Gson().toJson(keptHomeResponse));
            App_Preferences.getInstance().putString("isShowWhatsAppAuth", whatsAppAuth);
            App_Preferences.getInstance().putString("AdID", adId);
            App_Preferences.getInstance().putString("FCMregId", fcmRegId);
            App_Preferences.getInstance().putBoolean("isFromNotification", Boolean.FALSE);
            App_Preferences.getInstance().putBoolean("isUserConsentAccepted", Boolean.TRUE);
            App_Preferences.getInstance().putBoolean("isWelcomePopupShown", isWelcomePopupShown);
            App_Preferences.getInstance().putBoolean("isFirstLogin", Boolean.FALSE);
            App_Preferences.getInstance().putBoolean("isSkippedLogin", Boolean.TRUE);
            // The scan-and-pay flag is rebuilt from the current camera permission instead of being
            // kept.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                App_Preferences.getInstance().putBoolean("isShowScanAndPayInfo", Boolean.TRUE);
            } else {
                App_Preferences.getInstance().putBoolean("isShowScanAndPayInfo", Boolean.FALSE);
            }
            App_Preferences.getInstance().putString("SplashDATA", new Gson().toJson(splashResponse));
            App_Preferences.getInstance().putBoolean("isShowLamguage", Boolean.TRUE);
            App_Preferences.getInstance().putBoolean("isShowGender", Boolean.TRUE);
            App_Preferences.getInstance().putBoolean("isShowTutorial", Boolean.TRUE);
            App_Preferences.getInstance().putBoolean("isShowPolicy", Boolean.TRUE);
            // isAllowNotifications is read after the clear and is not among the restored keys, so
            // this gets whatever App_Preferences returns for a missing key.
            if (!App_Preferences.getInstance().getBoolean("isAllowNotifications")) {
                App_Preferences.getInstance().putBoolean("isShowNotifications", Boolean.FALSE);
            } else {
                App_Preferences.getInstance().putBoolean("isShowNotifications", Boolean.TRUE);
            }
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity. The sign-in screen just started stays open.
            activity.startActivity(new Intent(activity, SignIn_Activity.class));
            activity.finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static void openPendingLink() {
        try {
            if (webDialog != null) {
                // Dismissing is skipped while the activity is finishing. currentActivity is the
                // one stored by redirect code "14".
                if (!currentActivity.isFinishing()) {
                    webDialog.dismiss();
                }
            }
            if (pendingUrl != null) {
                if (pendingUrl.startsWith("intent:")) {
                    try {
                        Intent intent = Intent.parseUri(pendingUrl, Intent.URI_INTENT_SCHEME);
                        // Links from web content may only reach activities that accept browsable intents.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // With component and selector cleared, the intent can resolve only through
                        // its action, data and categories, so a link cannot name one specific
                        // activity directly.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // The grant flags are masked off so that a link cannot give any receiver
                        // read or write access to this app's content uris.
                        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                        if (intent.resolveActivity(currentActivity.getPackageManager()) != null) {
                            currentActivity.startActivity(intent);
                            return;
                        }
                        // Fall back to the url the intent provides for browsers.
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        // The fallback url is loaded into the WebView that was just dismissed
                        // above. This needs webView to still be set, which holds because the reset
                        // has not run yet.
                        // The dialog is shown again, so the user sees the fallback page.
                        if (fallbackUrl != null) {
                            webDialog.show();
                            webView.loadUrl(fallbackUrl);
                            return;
                        }
                        // Without a fallback url, look the package up in the store.
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + intent.getPackage()));
                        if (marketIntent.resolveActivity(currentActivity.getPackageManager()) != null) {
                            currentActivity.startActivity(marketIntent);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (pendingUrl.startsWith("market://")) {
                    try {
                        String appId = pendingUrl.substring(20);
                        if (appId.contains("&")) {
                            int startIndex = appId.indexOf("&");
                            appId = appId.substring(0, startIndex);
                        }
                        // The uri is rebuilt with only the id, so extra parameters are not passed
                        // on.
                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + appId));
                        if (intent.resolveActivity(currentActivity.getPackageManager()) != null) {
                            currentActivity.startActivity(intent);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Everything else should be opened in external app.
                openUrl(currentActivity, pendingUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the shared web state. This is reached after the fallback to openUrl, after a
        // lookup that found nothing, or after an exception. The next redirect code "14" sets the
        // fields again.
        if (webTimeoutHandler != null) {
            webTimeoutHandler.removeCallbacksAndMessages(null);
        }
        pendingUrl = "";
        currentActivity = null;
        webView = null;
        webTimeoutHandler = null;
        webDialog = null;
    }


    /**
     * Initialises the Playtime SDK with the key hash from the stored home response; a blank key
     * hash does nothing. When isLogin is true, a successful setup closes the loading dialog, logs
     * the open event and starts the catalog. An error only closes the loading dialog.
     */
    public static void initPlaytime(Activity mContext, boolean isLogin) {
        try {
            HomeMain_Response responseData = new Gson().fromJson(App_Preferences.getInstance().getString("HomeDataList_Response"), HomeMain_Response.class);
            if (!General_Methods.isBlank(responseData.getPrivonorKeyHash())) {
                String hashUserId = null;
                // Uses the stored isLogin flag, not the isLogin parameter. A signed-in user gets
                // the stored userId; a guest gets "GU_" plus a fresh random number from 1 to
                // 999999 on each call, such as GU_48213.
                if (App_Preferences.getInstance().getBoolean("isLogin")) {
                    hashUserId = App_Preferences.getInstance().getString("userId");
                } else {
                    hashUserId = "GU_" + General_Methods.randomInRange(1, 1000000);
                }
                PlaytimeOptions playtimeOptions = new PlaytimeOptions()
                        .setUserId(hashUserId);
                Playtime.init(mContext, responseData.getPrivonorKeyHash(), playtimeOptions, new PlaytimeInitialisationListener() {
                    @Override
                    public void onInitialisationFinished() {
                        if (isLogin) {
                            General_Methods.dismissLoadingDialog();
                            General_Methods.logFeatureEvent(mContext, "Playtime_Open",
                                    "Offerwall Opened");
                            try {
                                mContext.startActivity(Playtime.getCatalogIntent(mContext));
                            } catch (PlaytimeException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onInitialisationError(Exception e) {
                        General_Methods.dismissLoadingDialog();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the stored launcher response has adShow "1". A missing key,
     * unparsable JSON or a null adShow gives false.
     */
    public static boolean isAdEnabled() {
        try {
            Launcher_Response responseAds = new Gson().fromJson(App_Preferences.getInstance().getString("SplashDATA"), Launcher_Response.class);
            if (responseAds.getAdShow() != null && responseAds.getAdShow().equals("1")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Fills the top ad slot from topAdsResponse, and a blank image hides the slot. An image url
     * ending in .json is played as a Lottie animation that loops forever. Any other url is loaded
     * into an image view by Glide, with both source and result cached on disk. Either view sends
     * taps to handleRedirect with the ad's own redirect data and a view-specific event name. Any
     * exception hides the slot.
     */
    public static void showTopAd(FragmentActivity activity, LinearLayout topAdLayout, TopAds topAdsResponse) {
        try {
            if (!isBlank(topAdsResponse.getImage())) {
                topAdLayout.setVisibility(View.VISIBLE);
                ProgressBar progressBar = topAdLayout.findViewById(R.id.progressbar);
                // Only the url suffix is checked, so a .json url followed by query parameters is
                // loaded as an image.
                if (topAdsResponse.getImage().endsWith(".json")) {
                    LottieAnimationView animationView = topAdLayout.findViewById(R.id.lottie_animation);
                    animationView.setVisibility(View.VISIBLE);
                    General_Methods.loadLottieFromUrl(animationView, topAdsResponse.getImage());
                    animationView.setRepeatCount(LottieDrawable.INFINITE);
                    animationView.setOnClickListener(view -> {
                        General_Methods.handleRedirect(activity, topAdsResponse.getRedirection_to(),
                                topAdsResponse.getTitle(), topAdsResponse.getUrl(),
                                topAdsResponse.getItem_id(), topAdsResponse.getPrivonor_id(),
                                "CashDabba_Top_Ad_Lottie_Click", topAdsResponse.getAppPackage()
                        );
                    });
                    // For Lottie the progress bar is hidden right away, without waiting for the
                    // animation to load.
                    progressBar.setVisibility(View.GONE);
                } else {
                    ImageView adImage = topAdLayout.findViewById(R.id.ad_image);
                    adImage.setVisibility(View.VISIBLE);
                    adImage.setOnClickListener(view -> {
                        General_Methods.handleRedirect(activity, topAdsResponse.getRedirection_to(),
                                topAdsResponse.getTitle(), topAdsResponse.getUrl(),
                                topAdsResponse.getItem_id(), topAdsResponse.getPrivonor_id(),
                                "CashDabba_Top_Ad_Image_Click", topAdsResponse.getAppPackage()
                        );
                    });
                    Glide.with(activity)
                            .load(topAdsResponse.getImage()).apply(RequestOptions.
                                    diskCacheStrategyOf(DiskCacheStrategy.ALL)).listener(new RequestListener<Drawable>() {
                                // A failed load hides the progress bar. Returning false lets Glide
                                // carry on with its usual failure handling.
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }

                                // Returning false lets Glide put the drawable into adImage itself.
                                // On success the progress bar is left as it is.
                                @Override
                                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(adImage);
                }
            } else {
                topAdLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            topAdLayout.setVisibility(View.GONE);
        }


    }


    public interface HistoryType {
    }

    public interface DATA_TYPES {
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" timestamp to "dd MMM yyyy, hh:mm a" with am and pm in lower
     * case, so a time of 14:07:00 ends in 02:07 pm. Month names and am/pm markers come from the
     * default locale, and the lowercase step changes only the markers "AM" and "PM". Input that
     * does not parse, or null, returns an empty string.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(String inputDate) {

        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(inputDate);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
            String outputDate = dateFormat.format(date);
            outputDate = outputDate.replace("AM", "am");
            outputDate = outputDate.replace("PM", "pm");
            return outputDate;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Plays a burst of 12 coin views inside rewardsAnimLayout that fly out from near its centre
     * and then curve into the centre of srcView. Each coin is a 20 dp square that moves along its
     * own path at accelerating speed, with its own duration from 500 to 1050 ms, and is removed
     * when its animation ends. Positions come from getWidth, getHeight, getX and getY, so both
     * views must already be laid out. Before layout the sizes are 0, the burst radius is 0, and
     * the coins go straight to the target.
     */
    @SuppressLint("SuspiciousIndentation")
    public static void playCoinAnimation(Context context, LinearLayout rewardsAnimLayout, View srcView)
    {
        Random random = new Random();
        final AnimatorSet set = new AnimatorSet();
        // Durations are 500, 550 and so on up to 1050 ms. Each coin removes the duration it draws,
        // so all 12 are used once and the coins land at different times.
        List<Integer> list = new ArrayList<>();
        for(int i = 0; i<12; i++) {
            list.add(500 + (i*50));
        }
        // 20 dp in pixels, using the system display density; at density 2.0 this is 40 px.
        final int coinHeight = Math.round(20 * Resources.getSystem().getDisplayMetrics().density);
        float containerX = 0;
        float containerY = 0;
        // srcView's position is relative to its parent, so the parent's own offset is added to get
        // a position in the grandparent's coordinates.
        if (srcView.getParent() instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) srcView.getParent();
            containerX = container.getX();
            containerY = container.getY();
        }
        float offset = 0.5f;
        // The target is the top-left corner that centres a coin on srcView. For a 100 px wide
        // srcView at x 300, a parent at x 0 and a 40 px coin, finalX is (100 - 40) * 0.5 + 300 =
        // 330.
        int finalX = (int) ((srcView.getWidth() - coinHeight) * offset + srcView.getX() + containerX);
        int finalY = (int) ((srcView.getHeight() - coinHeight) * offset + srcView.getY() + containerY);
        Point desPoint = new Point(finalX,finalY);
        for(int i = 0; i< 12; i++)
        {
            final View coinImageView = new View(context);
            rewardsAnimLayout.addView(coinImageView, new ViewGroup.LayoutParams(coinHeight, coinHeight));
            coinImageView.setBackgroundResource(R.drawable.coin_icon_animation);
            if (i == 10) {
                coinImageView.setTag(5);
            } else {
                coinImageView.setTag(0);
            }

            // The burst starts at the horizontal centre of rewardsAnimLayout and 40% down its
            // height, offset by the layout's own position.
            final float startX = rewardsAnimLayout.getWidth() * 0.5f + rewardsAnimLayout.getX();
            final float startY = rewardsAnimLayout.getHeight() * 0.4f + rewardsAnimLayout.getY();
            // Angles run from 180 degrees for the first coin to 345 degrees for the twelfth, in 15
            // degree steps. Sine is zero or negative over this range, and y is start minus sine
            // times radius. So the first coin goes straight left, the seventh straight down, and
            // the last right and slightly down.
            final double radianSeparation = Math.toRadians(180 + (i * 15));
            Path path = new Path();
            float trackX = startX;
            float trackY = startY;

            offset = 0.5f;
            // Each coin first flies out to a random distance along its own angle
            float radius = (random.nextInt(10) * 0.01f + 0.2f) * Math.min(rewardsAnimLayout.getWidth(), rewardsAnimLayout.getHeight());
            // The radius is 20% to 29% of the layout's shorter side, in 1% steps, so a 400 by 600
            // layout gives 80 to 116 px. Subtracting half a coin puts the coin's centre, not its
            // corner, on the burst point.
            float finalBtnX = trackX + (float) (Math.cos(radianSeparation) * radius) - coinHeight * offset;
            float finalBtnY = trackY - (float) (Math.sin(radianSeparation) * radius) - coinHeight * offset;
            path.moveTo(startX,startY);
            path.lineTo(finalBtnX, finalBtnY);
            float controlX;
            // The control point lies at 1.5 times the burst y. Its x is half the burst x when the
            // burst is left of the start, or 1.5 times it otherwise. This pushes the curve further
            // out on the burst's side before it turns toward the target.
            float controlY = finalBtnY * 1.5f;
            float btnOffset = 0.5f;
            if (finalBtnX <= startX) {
                 controlX = finalBtnX * btnOffset;
            } else {
                controlX = finalBtnX * 1.5f;
            }
            path.quadTo(controlX, controlY, desPoint.x, desPoint.y);


            // ofFloat with the X and Y properties and a Path moves both together along the path:
            // first the straight line out to the burst point, then the curve to the target.
            ObjectAnimator coinAnimator = ObjectAnimator.ofFloat(coinImageView, View.X, View.Y, path);
            coinAnimator.setInterpolator(new AccelerateInterpolator());
            int index;
            if (list.size() > 0) {
                index = random.nextInt(list.size());
            } else {
                index = 0;
            }
            coinAnimator.setDuration(list.get(index));
            list.remove(index);
            coinAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Each coin removes itself when its own animation ends, so the layout is empty
                    // again once the longest animation finishes.
                    rewardsAnimLayout.removeView(coinImageView);
                }
            });
            // playTogether is called once per coin on the same set. Each call adds that coin's
            // animator, so all of them start together when the set starts.
            set.playTogether(coinAnimator);
        }
        set.start();

    }

    // Device id sent with the API requests: the ANDROID_ID of this device.
    public static String getDeviceId(Context context) {
        // ANDROID_ID is scoped per app signing key and user, and it can change after a factory
        // reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Time this app was first installed, in milliseconds since the epoch (0 if it cannot be read).
    public static long getInstallTime(Context context) {
        try {
            // firstInstallTime stays the same across updates of the app and resets only on a fresh
            // install.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // The notification channel "x" that PushNotification_API posts to, with the same settings.
    public static void createNotificationChannel(Context context) {
        // NotificationChannel requires Android 8.0 or later. Creating a channel whose id already
        // exists does not change its importance, lights or vibration, so changing these values has
        // no effect where channel x already exists.
        NotificationChannel notificationChannel = new NotificationChannel("x", "Offers", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);
        notificationChannel.setShowBadge(true);
        notificationChannel.setDescription("Offers");
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
    }
}
