/*
 * Runs a screen where a logged-in user enters a coupon code, sees the points it earns, and browses
 * giveaway codes and social media links. onCreate binds the views, reads the cached home data and
 * the login flag, wires the wallet, history and submit buttons, and starts a CouponCode_API
 * request, either at once when online or from the offline dialog's callback. populateCoupon fills
 * the social and giveaway lists from a CouponCode_Response, and showCouponResult shows either a
 * reward dialog or a warning dialog for a submitted code. Both make contentLayout visible. The
 * couponResponse field is kept so that list click handlers look entries up at tap time.
 */
package com.telrevo.cashdabba.android.Activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.API_Calling.CouponCode_API;
import com.telrevo.cashdabba.android.API_Calling.SaveCouponCode_API;
import com.telrevo.cashdabba.android.Adapter.CouponCode_Adapter;
import com.telrevo.cashdabba.android.Adapter.SocialMediaIcon_Adapter;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.CouponCode_Response;
import com.telrevo.cashdabba.android.Response.DataListIem_Response;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.IconList_Response;

import java.util.List;

/**
 * Activity holding the coupon entry field, the reward and warning dialogs, and two lists built
 * from the coupon response; the fields are public and assigned once in onCreate, except
 * couponResponse, which populateCoupon sets.
 */
public class CouponCode_Activity extends AppCompatActivity {

    public RelativeLayout walletLayout, contentLayout;
    public TextView pointsText, submitButton;
    public EditText couponInput;
    public RecyclerView socialMediaList, giveawayList;
    public LinearLayout socialMediaPlaceholder, adLayout;
    public ImageView historyButton;
    /**
     * Home data cached in preferences; showCouponResult reads its celebration animation URL, so it
     * must be loaded before a reward result arrives.
     */
    public HomeMain_Response homeData;
    public RelativeLayout giveawayLayout;
    /**
     * The last response passed to populateCoupon; the list click listeners read this field when
     * tapped, not the list captured at setup.
     */
    public CouponCode_Response couponResponse;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            General_Methods.applySystemBars(this);
        setContentView(R.layout.activity_coupon_code);
        walletLayout = findViewById(R.id.walletLayout);
        pointsText = findViewById(R.id.pointsText);
        couponInput = findViewById(R.id.couponInput);
        socialMediaList = findViewById(R.id.social_media_list);
        giveawayList = findViewById(R.id.giveaway_list);
        socialMediaPlaceholder = findViewById(R.id.placeHolder);
        adLayout = findViewById(R.id.ad_layout);
        historyButton = findViewById(R.id.historyButton);
        submitButton = findViewById(R.id.submitButton);
        giveawayLayout = findViewById(R.id.giveawayLayout);
        contentLayout = findViewById(R.id.contentLayout);

        // Read once per creation, so home data stored after this point is not seen until the
        // activity is recreated.
        homeData = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);
        // The points label is filled only for a logged-in user; otherwise it keeps its layout text
        // until a reward dialog is dismissed while logged in.
        if (PreferenceHelper.getBoolean("isLogin")) {
            PreferenceHelper.showPoints(pointsText);
        }

        // The wallet tap checks the network first and the login flag second, so an offline user
        // gets the action dialog even when not logged in.
        walletLayout.setOnClickListener(view -> {
            if (General_Methods.isNetworkAvailable(CouponCode_Activity.this)) {
                if (PreferenceHelper.getBoolean("isLogin")) {
                    startActivity(new Intent(CouponCode_Activity.this, Wallet_Activity.class));
                } else {
                    General_Methods.showLoginPrompt(CouponCode_Activity.this);
                }
            } else {
                // Passes a no-op callback, unlike the startup check below, which passes the coupon
                // load.
                General_Methods.showActionDialog(CouponCode_Activity.this, false, () -> {
                });
            }
        });

        historyButton.setOnClickListener(view -> {
            if (General_Methods.isNetworkAvailable(CouponCode_Activity.this)) {
                if (PreferenceHelper.getBoolean("isLogin")) {
                    // Opens the shared history screen with the "type" and "title" extras it is
                    // launched with for coupon history.
                    startActivity(new Intent(CouponCode_Activity.this, PointHistoryGeneral_Activity.class)
                            .putExtra("type", "19")
                            .putExtra("title", "Coupon Code History"));
                } else {
                    General_Methods.showLoginPrompt(CouponCode_Activity.this);
                }
            } else {
                Toast.makeText(CouponCode_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });

        // Widen the letter spacing while the field holds text
        couponInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged fires before the edit is applied, so the length check is
                // posted to run after it. Typing the first character into an empty field finds
                // length 1 and sets 0.2; deleting the last character finds length 0 and resets to
                // 0.
                couponInput.post(() -> {
                    if (couponInput.getText().toString().length() > 0) {
                        couponInput.setLetterSpacing(0.2f);
                    } else {
                        couponInput.setLetterSpacing(0);
                    }
                });
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The submit button is wired whatever the network; offline at creation, the retry dialog
        // loads the coupon data.
        submitButton.setOnClickListener(view -> {
            if (General_Methods.isNetworkAvailable(CouponCode_Activity.this)) {
                if (PreferenceHelper.getBoolean("isLogin")) {
                    // Only whitespace counts as empty: "  AB12 " is sent trimmed as "AB12", while
                    // "   " shows the prompt.
                    if (couponInput.getText().toString().trim().length() > 0) {
                        new SaveCouponCode_API(CouponCode_Activity.this, couponInput.getText().toString().trim());
                    } else {
                        Toast.makeText(CouponCode_Activity.this, "Please Enter Coupon Code", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    General_Methods.showLoginPrompt(CouponCode_Activity.this);
                }
            } else {
                Toast.makeText(CouponCode_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });

        // Offline at creation, the coupon data is requested only when the action dialog runs its
        // callback; online, it is requested straight away.
        if (!General_Methods.isNetworkAvailable(CouponCode_Activity.this)) {
            General_Methods.showActionDialog(CouponCode_Activity.this, false, () -> new CouponCode_API(CouponCode_Activity.this));
        } else {
            new CouponCode_API(CouponCode_Activity.this);
        }
    }

    /**
     * Shows the outcome of a coupon submission. Status "1" opens the reward dialog, and "0" or "2"
     * opens a warning dialog with the server message. Any other status only reveals the content
     * and clears the input.
     */
    public final void showCouponResult(CouponCode_Response response) {
        contentLayout.setVisibility(View.VISIBLE);
        // The field is cleared for every status, so the user retypes after a warning.
        couponInput.setText("");
        if (response.getStatus().equals("1")) {
            // Stores the response's earning point string under "EarnedPoints" before any dialog is
            // built.
            App_Preferences.getInstance().putString("EarnedPoints", response.getEarningPoint());
            General_Methods.logFeatureEvent(CouponCode_Activity.this, "Demo_Rewards_Giveaway", "Giveaway Got Reward");
            String point = response.getPoints();
            final String isShowAds = response.getIsShowAds();
            // A full-screen dialog that is not cancellable, so the back key and outside taps leave
            // it open and only the close button dismisses it.
            final Dialog dialog = new Dialog(CouponCode_Activity.this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.colorBlack);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.popup_animation_new);

            TextView rewardPointsText = dialog.findViewById(R.id.txtRewardPoints);
            LottieAnimationView animationView = dialog.findViewById(R.id.animation);
            animationView.setAnimationFromUrl(homeData.getCelebrationLottieUrl());
            animationView.addAnimatorListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation, final boolean isReverse) {
                    super.onAnimationStart(animation, isReverse);
                    // The points count animates from the start of the celebration animation, using
                    // the response's points string.
                    General_Methods.animateCount(rewardPointsText, point);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Posted to the animation view's queue, so it runs after the end callback
                    // returns.
                    animationView.post(new HideViewRunnable(animationView, View.VISIBLE));
                }
            });

            AppCompatButton closeButton = dialog.findViewById(R.id.closeButton);
            // Clears focus and hides the keyboard before any ad is shown, so the keyboard is not
            // left over the ad or the screen behind it.
            closeButton.setOnClickListener(v -> {
                if (couponInput != null) {
                    couponInput.clearFocus();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusedView = getCurrentFocus();
                if (focusedView != null && imm != null) {
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                }
                // A video ad plays only when ads are enabled globally and the response's isShowAds
                // is "1". Then the dialog closes from the ad-finished callback; in every other
                // case it closes at once.
                boolean canShowAd = General_Methods.isAdEnabled();
                if (canShowAd) {
                    if (isShowAds != null && isShowAds.equals("1")) {
                        General_Methods.showVideoAd(CouponCode_Activity.this, () -> {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });

            // Runs on every dismissal path, with or without an ad: it hides the keyboard, plays
            // the coin animation with adLayout and walletLayout, and refreshes the points label
            // for a logged-in user.
            dialog.setOnDismissListener(dismissedDialog -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusedView = getCurrentFocus();
                if (focusedView != null && imm != null) {
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                }
                General_Methods.playCoinAnimation(CouponCode_Activity.this, adLayout, walletLayout);
                if (App_Preferences.getInstance().getBoolean("isLogin")) {
                    PreferenceHelper.showPoints(pointsText);
                }
            });
            // The delayed task is queued before dialog.show(), so when it runs 500 ms later the
            // dialog is already up and the animation starts inside it.
            if (!isFinishing() && !dialog.isShowing()) {
                new Handler().postDelayed(() -> {
                    animationView.setVisibility(View.VISIBLE);
                    animationView.playAnimation();
                }, 500);

            }
            dialog.show();
        } else if (response.getStatus().equals("0") || response.getStatus().equals("2")) {
            // Building the warning dialog is wrapped so that a failure there prints a stack trace
            // instead of ending the activity.
            try {
                final Dialog dialog = new Dialog(CouponCode_Activity.this, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.colorBlack);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.setContentView(R.layout.lay_dilog_warning);
                dialog.setCancelable(false);

                TextView okay = dialog.findViewById(R.id.dig_okay_button);
                TextView titleTextView = dialog.findViewById(R.id.text_dialog);
                titleTextView.setText("Coupon Code");

                TextView message = dialog.findViewById(R.id.text_dialog_message);
                message.setText(response.getMessage());

                // The server may rename the button; a blank or missing btnName keeps the layout's
                // label.
                if (!General_Methods.isBlank(response.getBtnName())) {
                    okay.setText(response.getBtnName());
                }

                okay.setOnClickListener(v -> {
                    boolean canShowAd = General_Methods.isAdEnabled();
                    if (canShowAd) {
                        // Same ad rule as the reward dialog: with ads enabled and isShowAds "1",
                        // dismissal waits for the ad-finished callback.
                        if (response.getIsShowAds() != null && response.getIsShowAds().equals("1")) {
                            General_Methods.VideoAdFinishedListener adListener = () -> {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            };
                            General_Methods.showVideoAd(CouponCode_Activity.this, adListener);
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the screen from the initial coupon response: an optional ad on load, the social media
     * icons, the giveaway list and an optional top ad banner.
     */
    public final void populateCoupon(CouponCode_Response response) {
        contentLayout.setVisibility(View.VISIBLE);
        this.couponResponse = response;
        if (General_Methods.isAdEnabled()) {
            if (this.couponResponse.getIsShowAds() != null && this.couponResponse.getIsShowAds().equals("1")) {
                // The load-time ad is given no completion action, so nothing on the screen waits
                // for it.
                General_Methods.showVideoAd(CouponCode_Activity.this, null);
            }
        }
        // When the social list is null or empty, no adapter is set, and the placeholder below is
        // shown instead.
        if (this.couponResponse.getSocialMedia() != null && this.couponResponse.getSocialMedia().size() > 0) {
            List<IconList_Response> socialMedia = this.couponResponse.getSocialMedia();
            // The tap reads the URL from the couponResponse field, so a later response assigned to
            // the field changes which entry a position opens.
            SocialMediaIcon_Adapter.SocialMediaItemClick clickListener = position -> General_Methods.openUrl(CouponCode_Activity.this, couponResponse.getSocialMedia().get(position).getUrl());
            SocialMediaIcon_Adapter adapter = new SocialMediaIcon_Adapter();
            adapter.activity = CouponCode_Activity.this;
            adapter.items = socialMedia;
            adapter.itemClickListener = clickListener;
            // Social icons scroll horizontally.
            socialMediaList.setLayoutManager(new LinearLayoutManager(CouponCode_Activity.this, LinearLayoutManager.HORIZONTAL, false));
            socialMediaList.setAdapter(adapter);
        }

        // The giveaway section is shown from its own list, with or without social media entries.
        if (this.couponResponse.getGiveawayCodeList() != null && this.couponResponse.getGiveawayCodeList().size() > 0) {
            // Set visible explicitly because the else branch can hide this section when a response
            // has no giveaway codes.
            giveawayLayout.setVisibility(View.VISIBLE);
            List<DataListIem_Response> giveawayCode = this.couponResponse.getGiveawayCodeList();
            CouponCode_Adapter.CouponCodeItemClick couponItemListener = new CouponCode_Adapter.CouponCodeItemClick() {
                @Override
                public void onItemClick(final int position) {
                    // A row tap hands all of the entry's navigation fields to handleRedirect.
                    General_Methods.handleRedirect(CouponCode_Activity.this, couponResponse.getGiveawayCodeList().get(position).getScreenNo(), couponResponse.getGiveawayCodeList().get(position).getTitle(), couponResponse.getGiveawayCodeList().get(position).getUrl(), couponResponse.getGiveawayCodeList().get(position).getId(), couponResponse.getGiveawayCodeList().get(position).getTaskId(), couponResponse.getGiveawayCodeList().get(position).getEventName(), couponResponse.getGiveawayCodeList().get(position).getPackageName());
                }

                @Override
                public void onActionClick(final int position) {
                    // Codes that are null are skipped silently, with no clipboard change and no
                    // toast.
                    if (couponResponse.getGiveawayCodeList().get(position).getCoupanCode() != null) {
                        ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copied Text", couponResponse.getGiveawayCodeList().get(position).getCoupanCode());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(CouponCode_Activity.this, "Copied!", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            CouponCode_Adapter giveawayAdapter = new CouponCode_Adapter();
            giveawayAdapter.activity = CouponCode_Activity.this;
            giveawayAdapter.inflater = LayoutInflater.from(CouponCode_Activity.this);
            giveawayAdapter.items = giveawayCode;
            giveawayAdapter.itemClickListener = couponItemListener;
            // Giveaway rows scroll vertically.
            giveawayList.setLayoutManager(new LinearLayoutManager(CouponCode_Activity.this, LinearLayoutManager.VERTICAL, false));
            giveawayList.setAdapter(giveawayAdapter);
        } else {
            giveawayLayout.setVisibility(View.GONE);
        }
        // The placeholder is the inverse of the social list check above: gone when entries exist,
        // visible when the list is null or empty.
        socialMediaPlaceholder.setVisibility(this.couponResponse.getSocialMedia() != null && this.couponResponse.getSocialMedia().size() > 0 ? View.GONE : View.VISIBLE);
        // The top ad is shown only when the response carries one with a non-blank image, and any
        // exception while showing it is printed rather than thrown.
        try {
            if (this.couponResponse.getTopAds() != null && !General_Methods.isBlank(this.couponResponse.getTopAds().getImage())) {
                General_Methods.showTopAd(CouponCode_Activity.this, findViewById(R.id.layoutTopAds), this.couponResponse.getTopAds());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplies the system bar styling each time the activity returns to the foreground.
        General_Methods.applySystemBars(this);
    }
}
