/*
 * Shows the payout options for one withdraw type, lets a signed-in user enter a payout account for
 * a chosen option, and shows the result of the withdraw request. onCreate builds the views and
 * starts WithdrawSubType_API with the intent's "type" extra. onSubTypeResponse takes the loaded
 * WithdrawSubType_Response, may run a video ad and a minimum-withdraw check, and fills the list. A
 * row click compares earned points with that option's minimum and opens either an input dialog or
 * a not-enough-points dialog; a valid submit stores selectedIndex and starts WithdrawPoints_API.
 * onWithdrawResponse reads selectedIndex and the stored withdrawResponse, saves the new balance
 * and next withdraw amount, and shows a result or error dialog.
 */
package com.telrevo.cashdabba.android.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.API_Calling.WithdrawPoints_API;
import com.telrevo.cashdabba.android.API_Calling.WithdrawSubType_API;
import com.telrevo.cashdabba.android.Adapter.WithdrawSubType_Adapter;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.MinWithdraw_Response;
import com.telrevo.cashdabba.android.Response.WithdrawPoints_Response;
import com.telrevo.cashdabba.android.Response.WithdrawSubTypeItem_Response;
import com.telrevo.cashdabba.android.Response.WithdrawSubType_Response;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class WithdrawSubType_Activity extends AppCompatActivity {
    /**
     * Shows the user's point balance through PreferenceHelper.showPoints; it is refreshed in
     * onCreate, in onResume and after a successful withdraw.
     */
    public TextView loginView;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public TextView titleView;
    public RelativeLayout contentLayout;
    public FrameLayout adContainer;
    /**
     * Kept after onSubTypeResponse so that onWithdrawResponse can later read its rate-us and ad
     * flags; it is null until the first response is handled.
     */
    public WithdrawSubType_Response withdrawResponse;
    /**
     * Cached home data read in onCreate; onWithdrawResponse updates its next withdraw amount and
     * writes it back as JSON under the same key.
     */
    public HomeMain_Response homeData;
    /**
     * This same list object is assigned to the adapter, so clearing and refilling it changes what
     * the adapter holds once it is notified; being final, the reference the adapter holds never
     * goes stale.
     */
    public final ArrayList<WithdrawSubTypeItem_Response> items = new ArrayList<>();
    /**
     * False until the first onSubTypeResponse call finishes; after that, new lists refresh the
     * existing adapter instead of building another one.
     */
    public boolean adapterSet = false;
    /**
     * Position of the option whose withdraw was last submitted; it stays -1 until a submit passes
     * validation, and onWithdrawResponse uses it to name the option in its log events.
     */
    public int selectedIndex = -1;
    /**
     * SystemClock.elapsedRealtime value in milliseconds of the last accepted submit tap; one field
     * serves every payment dialog, so the one-second guard also spans dialogs opened one after
     * another.
     */
    public long lastClickTime = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // applySystemBars runs only on API level 26 (Android O) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(this);
        }

        setContentView(R.layout.activity_withdraw_sub_type);


        loginView = findViewById(R.id.loginView);
        backButton = findViewById(R.id.backButton);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyView);
        titleView = findViewById(R.id.textTitle);
        contentLayout = findViewById(R.id.rootLayout);

        RelativeLayout nativeAdsLayout = findViewById(R.id.nativelayout);
        adContainer = findViewById(R.id.gone_adContainer);

        // Reads the HomeMain_Response stored as JSON under "HomeDataList_Response" and keeps it in
        // homeData for onWithdrawResponse.
        homeData = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);

        // showPoints is called on loginView in both login states, so the balance view is filled
        // either way.
        if (PreferenceHelper.getBoolean("isLogin")) {
            PreferenceHelper.showPoints(loginView);
        } else {
            PreferenceHelper.showPoints(loginView);
        }

        titleView.setText(getIntent().getStringExtra("title"));
        titleView.setSelected(true);

        // The back button opens PointHistory_Activity on withdraw history ("type" 17, "tabtype"
        // 1); signed-out users get the login prompt, and without a connection only a toast is
        // shown.
        backButton.setOnClickListener(view -> {
            if (General_Methods.isNetworkAvailable(this)) {
                if (PreferenceHelper.getBoolean("isLogin")) {
                    Intent intent = new Intent(this, PointHistory_Activity.class);
                    intent.putExtra("type", "17");
                    intent.putExtra("title", "Withdraw History");
                    intent.putExtra("tabtype", "1");
                    startActivity(intent);
                } else {
                    General_Methods.showLoginPrompt(this);
                }
            } else {
                Toast.makeText(WithdrawSubType_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });

        // Offline, the list request is not started; a lambda that constructs WithdrawSubType_API
        // with the same "type" extra is handed to showActionDialog. Online, the request starts at
        // once.
        if (!General_Methods.isNetworkAvailable(this)) {
            General_Methods.showActionDialog(this, false, () -> new WithdrawSubType_API(WithdrawSubType_Activity.this, getIntent().getStringExtra("type")));
        } else {
            new WithdrawSubType_API(WithdrawSubType_Activity.this, getIntent().getStringExtra("type"));
        }

        if (General_Methods.hasNativeSmallAd()) {
            adContainer.setVisibility(View.VISIBLE);
            // The banner layout is added to adContainer before showSmallNativeAd is called with that
            // container. When no banner is due, the container is hidden.
            View nativeAdView = LayoutInflater.from(this).inflate(R.layout.banner_layout, adContainer, false);
            adContainer.addView(nativeAdView);
            General_Methods.showSmallNativeAd(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (PreferenceHelper.getBoolean("isLogin")) {
            PreferenceHelper.showPoints(loginView);
        } else {
            PreferenceHelper.showPoints(loginView);
        }
    }

    /**
     * Applies a loaded options response: shows the content, runs the ad and minimum-withdraw
     * checks, fills or refreshes the list, then shows a top ad if one is present.
     */
    public final void onSubTypeResponse(WithdrawSubType_Response response) {
        contentLayout.setVisibility(View.VISIBLE);
        this.withdrawResponse = response;

        // With ads enabled and getIsShowAds "1", the minimum-withdraw check runs only inside the
        // video ad callback; with ads enabled and any other flag value, neither the ad nor the
        // check runs; with ads disabled the check runs at once.
        if (General_Methods.isAdEnabled()) {
            if (!General_Methods.isNullOrEmpty(withdrawResponse.getIsShowAds()) && withdrawResponse.getIsShowAds().equals("1")) {
                General_Methods.showVideoAd(this, () -> {
                    // Once the ad is shown, show the minimum withdraw dialog if the user lacks points
                    if (!General_Methods.isNullOrEmpty(withdrawResponse.getIsShowMinimumWithdrawDialog()) &&
                            withdrawResponse.getIsShowMinimumWithdrawDialog().equals("1")) {
                        // Both values are strings parsed with Integer.parseInt, so a null or
                        // non-numeric value throws NumberFormatException. Example: 300 earned
                        // against a minimum of 500 gives 300 < 500 and the dialog opens; with 500
                        // or more earned it does not.
                        int userPoints = Integer.parseInt(App_Preferences.getInstance().getEarnedPoints());
                        int requiredPoints = Integer.parseInt(withdrawResponse.getMinimumWithdraw().getPoints());

                        if (userPoints < requiredPoints) {
                            showMinWithdrawDialog(WithdrawSubType_Activity.this, withdrawResponse.getMinimumWithdraw());
                        }
                    }
                });
            }
        } else {
            // Same minimum-withdraw check as in the ad callback, run immediately because no ad is
            // shown.
            if (!General_Methods.isNullOrEmpty(withdrawResponse.getIsShowMinimumWithdrawDialog()) && withdrawResponse.getIsShowMinimumWithdrawDialog().equals("1")) {
                if (Integer.parseInt(App_Preferences.getInstance().getEarnedPoints()) < Integer.parseInt(withdrawResponse.getMinimumWithdraw().getPoints())) {
                    showMinWithdrawDialog(WithdrawSubType_Activity.this, withdrawResponse.getMinimumWithdraw());
                }
            }
        }


        // A null or empty list leaves items and the adapter untouched, so options from an earlier
        // response stay on screen.
        List<WithdrawSubTypeItem_Response> newList = withdrawResponse.getWithdrawList();

        if (newList != null && withdrawResponse.getWithdrawList().size() > 0) {
            items.clear();
            items.addAll(withdrawResponse.getWithdrawList());

            if (!adapterSet) {
                // Row click handler, given the adapter position. Signed-out users get the login
                // prompt. Otherwise earned points are compared with the row's getMinPoint: with
                // 500 earned and a minimum of 500 the payment input dialog opens, and with 200
                // earned the not-enough-points dialog opens instead.
                WithdrawSubType_Adapter.ListItemClick listItemClick = position -> {
                    if (PreferenceHelper.getBoolean("isLogin")) {
                        if (Integer.parseInt(App_Preferences.getInstance().getEarnedPoints()) >= Integer.parseInt(items.get(position).getMinPoint())) {
                            // Full-screen Theme_Light dialog with a transparent background;
                            // because it is not cancelable, only closeDialog or a valid submit
                            // dismisses it.
                            Dialog dialog = new Dialog(WithdrawSubType_Activity.this, android.R.style.Theme_Light);
                            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                            // requestWindowFeature has to come before setContentView, or Android
                            // throws an AndroidRuntimeException.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.dialog_payment);
                            final ProgressBar progress_bar = dialog.findViewById(R.id.progress_bar);
                            final ImageView bgImage = dialog.findViewById(R.id.bgImage);
                            final LottieAnimationView paymenticon = dialog.findViewById(R.id.paymenticon);
                            final EditText paymentmobileno = dialog.findViewById(R.id.paymentmobileno);
                            final TextView closeDialog = dialog.findViewById(R.id.closeDialog);
                            final TextView submitButton = dialog.findViewById(R.id.submitButton);
                            final TextView titleText = dialog.findViewById(R.id.titleText);
                            final TextView payviaText = dialog.findViewById(R.id.payviaText);
                            final View clickeventLay = dialog.findViewById(R.id.clickeventLay);
                            // A non-empty label shows payviaText and clickeventLay with that
                            // label; an empty label hides payviaText only, and clickeventLay keeps
                            // its layout visibility.
                            if (!General_Methods.isNullOrEmpty(items.get(position).getLabel())) {
                                payviaText.setVisibility(View.VISIBLE);
                                clickeventLay.setVisibility(View.VISIBLE);
                                payviaText.setText(items.get(position).getLabel());
                            } else {
                                payviaText.setVisibility(View.GONE);
                            }
                            titleText.setText(items.get(position).getTitle());
                            // Input type "1" gives a number keyboard that accepts decimals; any
                            // other value, null included, gives a text field with the
                            // email-address variation and no suggestions.
                            if (items.get(position).getInputType() != null && items.get(position).getInputType().equals("1")) {
                                paymentmobileno.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            } else {
                                paymentmobileno.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                            }
                            paymentmobileno.setHint(items.get(position).getHintName());
                            // An image URL containing ".json" is treated as a Lottie animation,
                            // loaded from the row's getIcon URL, looped forever, with the progress
                            // bar hidden at once; any other URL is loaded into bgImage with Glide.
                            if (items.get(position).getBgImage() != null) {
                                if (items.get(position).getBgImage().contains(".json")) {
                                    bgImage.setVisibility(View.GONE);
                                    paymenticon.setVisibility(View.VISIBLE);
                                    paymenticon.setAnimationFromUrl(items.get(position).getIcon());
                                    paymenticon.setRepeatCount(LottieDrawable.INFINITE);
                                    paymenticon.playAnimation();
                                    progress_bar.setVisibility(View.GONE);
                                } else {
                                    bgImage.setVisibility(View.VISIBLE);
                                    paymenticon.setVisibility(View.GONE);
                                    // Glide is given the application context, so the request is
                                    // not tied to this activity's lifecycle. The progress bar is
                                    // hidden only in onResourceReady; both callbacks return false
                                    // so Glide still does its normal handling, and after a failed
                                    // load the progress bar stays visible.
                                    Glide.with(this.getApplicationContext())
                                            .load(items.get(position).getBgImage())
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                                    progress_bar.setVisibility(View.GONE);
                                                    return false;
                                                }
                                            })
                                            .into(bgImage);
                                }
                            } else {
                                // Without an image URL the progress bar and both image views are
                                // hidden.
                                progress_bar.setVisibility(View.GONE);
                                paymenticon.setVisibility(View.GONE);
                                bgImage.setVisibility(View.GONE);
                            }
                            // Submit handler: checks the connection, drops taps within one second
                            // of the last accepted one, validates the input, then dismisses the
                            // dialog and starts the withdraw. Any exception inside it is caught
                            // and only printed.
                            submitButton.setOnClickListener(view -> {

                                try {

                                    if (!General_Methods.isNetworkAvailable(this)) {
                                        Toast.makeText(WithdrawSubType_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Ignore repeated taps within one second
                                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                            return;
                                        }
                                        // The time is stored before validation, so a rejected
                                        // input also starts a new one-second window.
                                        lastClickTime = SystemClock.elapsedRealtime();
                                        // For the "type" extra "1", the trimmed input must be
                                        // exactly 10 characters and fully match
                                        // General_Methods.phonePattern. For any other type, the
                                        // whole trimmed input must match the item's own regex,
                                        // because Pattern.matches needs a full match. A null
                                        // "type" extra or a null regex throws here; the catch
                                        // below only prints it, so nothing is sent.
                                        if ((getIntent().getStringExtra("type").equals("1") && paymentmobileno.getText().toString().trim().length() == 10 && General_Methods.phonePattern.matcher(paymentmobileno.getText().toString().trim()).matches()) || (!getIntent().getStringExtra("type").equals("1") && Pattern.matches(items.get(position).getRegxPattern(), paymentmobileno.getText().toString().trim()))) {
                                            // Must be set before the request starts, because
                                            // onWithdrawResponse calls items.get(selectedIndex)
                                            // for its log events.
                                            selectedIndex = position;
                                            dialog.dismiss();
                                            // The connection is checked again after dismissal; if
                                            // it has dropped, the withdraw call is handed to
                                            // showActionDialog as a lambda that reads the trimmed
                                            // text from this dismissed dialog's EditText when it
                                            // runs.
                                            if (!General_Methods.isNetworkAvailable(WithdrawSubType_Activity.this)) {
                                                General_Methods.showActionDialog(WithdrawSubType_Activity.this, false, () -> new WithdrawPoints_API(WithdrawSubType_Activity.this, items.get(position).getId(), items.get(position).getTitle(), items.get(position).getType(), paymentmobileno.getText().toString().trim()));
                                            } else {
                                                new WithdrawPoints_API(WithdrawSubType_Activity.this, items.get(position).getId(), items.get(position).getTitle(), items.get(position).getType(), paymentmobileno.getText().toString().trim());
                                            }
                                        } else {
                                            // Rejected input shows the row's getInvalid message in
                                            // an info dialog, and the payment dialog stays open
                                            // for another try.
                                            General_Methods.showInfoDialog(this, getString(R.string.app_name), items.get(position).getInvalid());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                            closeDialog.setOnClickListener(view -> dialog.dismiss());

                            // The dialog is shown only if the activity is not finishing and the
                            // dialog is not already showing.
                            if (!isFinishing()) {
                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                        } else {
                            // Not-enough-points dialog reusing the dailog_network layout with its
                            // texts replaced; its action text dismisses it and redirects through
                            // handleRedirect with the row's screen number, title, url, id, task id
                            // and package name, tagged "ClickNotEnoughPoints_Withdraw".
                            Dialog dialog = new Dialog(WithdrawSubType_Activity.this, android.R.style.Theme_Light);
                            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.dailog_network);
                            final TextView textTitle = dialog.findViewById(R.id.textTitle);
                            final TextView textsubTitle = dialog.findViewById(R.id.textsubTitle);
                            final TextView tryagainText = dialog.findViewById(R.id.tryagainText);
                            textTitle.setTextColor(getColor(R.color.gray));
                            textTitle.setText("Not Enough Points!");
                            textsubTitle.setText("You don't have enough Points to withdraw. Earn more Points and then try again.");
                            tryagainText.setText("Earn more Points.");
                            tryagainText.setOnClickListener(view -> {
                                dialog.dismiss();
                                General_Methods.handleRedirect(WithdrawSubType_Activity.this, items.get(position).getScreenNo(), items.get(position).getTitle(), items.get(position).getUrl(), items.get(position).getId(), items.get(position).getTaskId(), "ClickNotEnoughPoints_Withdraw", items.get(position).getPackageName());
                            });
                            if (!isFinishing()) {
                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                        }
                    } else {
                        General_Methods.showLoginPrompt(this);
                    }
                };
                // The adapter is wired through public fields, taking the click handler above and
                // the shared items list, and is attached with a vertical LinearLayoutManager.
                WithdrawSubType_Adapter customAdapter = new WithdrawSubType_Adapter();
                customAdapter.activity = this;
                customAdapter.inflater = LayoutInflater.from(this);
                customAdapter.listener = listItemClick;
                customAdapter.items = items;
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(customAdapter);
            } else {
                // Later non-empty responses reuse the adapter; notifyDataSetChanged is needed
                // because items was changed in place rather than replaced.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        // Visibility follows items rather than the new response, so an empty response after a
        // filled one still shows the earlier rows.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);

        // Set once the first response has been handled, whatever the list contained.
        adapterSet = true;


        try {

            // A top ad is shown only when getTopAds is non-null with a non-empty image; exceptions
            // are caught and printed so an ad problem does not escape this method.
            if(withdrawResponse.getTopAds() != null && !General_Methods.isNullOrEmpty(withdrawResponse.getTopAds().getImage())){
                LinearLayout topAdView = findViewById(R.id.topAdView);
                General_Methods.showTopAd(this, topAdView, withdrawResponse.getTopAds());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status "1" means success, since matches with the pattern "1" accepts only that exact string.
     * Success saves getNextWithdrawAmount into homeData, stores the new balance, refreshes the
     * balance view and shows the result dialog; any other status logs a failure and shows the
     * server message in an error dialog.
     */
    public final void onWithdrawResponse(WithdrawPoints_Response response) {
        if (response.getStatus().matches("1")) {
            homeData.setNextWithdrawAmount(response.getNextWithdrawAmount());
            // homeData is written back as JSON under the key it was read from in onCreate, so the
            // cached home data carries the new next withdraw amount.
            App_Preferences.getInstance().putString("HomeDataList_Response", new Gson().toJson(homeData));

            // The option title comes from items.get(selectedIndex), the row recorded by the submit
            // handler.
            General_Methods.logFeatureEvent(this, "", "Withdraw Success -> " + items.get(selectedIndex).getTitle());

            // The balance from the response replaces the stored EarnedPoints string, which the
            // later point comparisons in this screen parse.
            App_Preferences.getInstance().putString("EarnedPoints", response.getEarningPoint());
            if (App_Preferences.getInstance().getBoolean("isLogin")) {
                PreferenceHelper.showPoints(loginView);
            } else {
                PreferenceHelper.showPoints(loginView);
            }
            // The rate-us flag is passed to the result dialog only when the response flag is "1"
            // and PreferenceHelper.getBoolean("isReviewGiven") is false. In every other case it is passed as false.
            if (!General_Methods.isNullOrEmpty(withdrawResponse.getIsRateus()) && withdrawResponse.getIsRateus().equals("1")) {
                if (!PreferenceHelper.getBoolean("isReviewGiven")) {
                    showResultDialog(this, getString(R.string.app_name), response.getMessage(), response.getTxnStatus(), true, withdrawResponse.getIsShowAds());
                } else {
                    showResultDialog(this, getString(R.string.app_name), response.getMessage(), response.getTxnStatus(), false, withdrawResponse.getIsShowAds());
                }
            } else {
                showResultDialog(this, getString(R.string.app_name), response.getMessage(), response.getTxnStatus(), false, withdrawResponse.getIsShowAds());
            }
        } else {
            // The failure event is logged under "Cash_Dabba_Withdraw", while the success event
            // passes an empty category.
            General_Methods.logFeatureEvent(this, "Cash_Dabba_Withdraw", "Withdraw Fail -> " + items.get(selectedIndex).getTitle());
            String title = getString(R.string.app_name);
            String message = response.getMessage();
            try {
                // Error dialog reusing the dailog_network layout; okText only dismisses it. If
                // building it throws, the exception is printed and no dialog appears.
                Dialog dialog = new Dialog(WithdrawSubType_Activity.this, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.setContentView(R.layout.dailog_network);
                dialog.setCancelable(false);
                final TextView okText = dialog.findViewById(R.id.okText);
                final TextView textTitle = dialog.findViewById(R.id.textTitle);
                final TextView messageText = dialog.findViewById(R.id.messageText);
                textTitle.setText(title);
                messageText.setText(message);
                okText.setOnClickListener(view -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
                if (!isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Result dialog for a withdraw: shows the title and message, picks an animation from
     * txnStatus, and decides from isRateus and isShowAds what the OK button does. txnStatus must
     * be non-null because matches is called on it.
     */
    public final void showResultDialog(WithdrawSubType_Activity activity, String title, String message, String txnStatus, boolean isRateus, String isShowAds) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.setContentView(R.layout.dialog_result);
        dialog.setCancelable(false);
        final TextView dialogbtn_ok = dialog.findViewById(R.id.dialogbtn_ok);
        final TextView resultTitle = dialog.findViewById(R.id.titleName);
        final LottieAnimationView successIcon = dialog.findViewById(R.id.successIcon);
        resultTitle.setText(title);
        TextView resultText = dialog.findViewById(R.id.resultText);
        resultText.setText(message);
        // With isRateus true, the dialog is dismissed unless the activity is finishing and the
        // rating dialog follows. Otherwise, with ads enabled and isShowAds "1", the dialog stays
        // up until the video ad callback dismisses it if still showing; in every other case it is
        // dismissed at once.
        dialogbtn_ok.setOnClickListener(view -> {
            if (isRateus) {
                if (isRateus) {
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                    General_Methods.showRatingDialog(this);
                } else {
                    dialog.dismiss();
                }
            } else {
                if (General_Methods.isAdEnabled()) {
                    if (isShowAds != null && isShowAds.equals("1")) {
                        General_Methods.showVideoAd(this, () -> {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });

        // Each matches call here is an exact string comparison: "1" loops success1, "0" loops
        // pending, "2" and "3" loop success, and any other value leaves successIcon as the layout
        // defines it.
        if (txnStatus.matches("1")) {
            successIcon.setVisibility(View.VISIBLE);
            successIcon.setAnimation(R.raw.success1);
            successIcon.setRepeatCount(LottieDrawable.INFINITE);
            successIcon.playAnimation();
        } else if (txnStatus.matches("0")) {
            successIcon.setVisibility(View.VISIBLE);
            successIcon.setAnimation(R.raw.pending);
            successIcon.setRepeatCount(LottieDrawable.INFINITE);
            successIcon.playAnimation();
        } else if (txnStatus.matches("2")) {
            successIcon.setVisibility(View.VISIBLE);
            successIcon.setAnimation(R.raw.success);
            successIcon.setRepeatCount(LottieDrawable.INFINITE);
            successIcon.playAnimation();
        } else if (txnStatus.matches("3")) {
            successIcon.setVisibility(View.VISIBLE);
            successIcon.setAnimation(R.raw.success);
            successIcon.setRepeatCount(LottieDrawable.INFINITE);
            successIcon.playAnimation();
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Cancelable dialog showing progress toward the minimum withdraw. Example: a minimum of 500
     * and 300 earned give reqpoint 500 - 300 = 200, the text "Earn 200 Points", and a progress bar
     * with max 500 at 300. A null or non-numeric points value makes parseInt throw; the catch
     * prints it and the dialog is not shown.
     */
    public final void showMinWithdrawDialog(Activity activity, MinWithdraw_Response minimumWithdraw) {
        try {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(R.layout.dialog_layout2);
            dialog.setCancelable(true);
            final ImageView closepop = dialog.findViewById(R.id.closepop);
            final TextView titleName = dialog.findViewById(R.id.titleName);
            final TextView nextText = dialog.findViewById(R.id.nextText);
            final TextView textPoint = dialog.findViewById(R.id.textPoint);
            final TextView user_point = dialog.findViewById(R.id.user_point);
            final ProgressBar progressLevel = dialog.findViewById(R.id.progressLevel);
            final TextView totalPoint = dialog.findViewById(R.id.totalPoint);
            closepop.setOnClickListener(v -> dialog.dismiss());
            // Set data
            if (!General_Methods.isNullOrEmpty(minimumWithdraw.getTitle())) {
                getIntent().getStringExtra("title");
                titleName.setText(minimumWithdraw.getTitle());
            }
            if (minimumWithdraw.getBtnName() != null && !General_Methods.isNullOrEmpty(minimumWithdraw.getBtnName())) {
                nextText.setText(minimumWithdraw.getBtnName());
            }

            // The button redirects through handleRedirect with the minimum-withdraw target's
            // screen number, title, url, id, task id and package name, tagged
            // "MinWithbtnClick_Withdraw"; it does not dismiss the dialog.
            nextText.setOnClickListener(v -> {
                General_Methods.handleRedirect(WithdrawSubType_Activity.this, minimumWithdraw.getScreenNo(), minimumWithdraw.getTitle(), minimumWithdraw.getUrl(), minimumWithdraw.getId(),  minimumWithdraw.getTaskId(), "MinWithbtnClick_Withdraw", minimumWithdraw.getPackageName());
            });

            // Shows the stored balance string as is, before any parsing.
            user_point.setText(App_Preferences.getInstance().getEarnedPoints());

            if (minimumWithdraw.getPoints() != null && !General_Methods.isNullOrEmpty(minimumWithdraw.getPoints())) {
                textPoint.setText(minimumWithdraw.getPoints());
            }

            int reqpoint = Integer.parseInt(minimumWithdraw.getPoints()) - Integer.parseInt(App_Preferences.getInstance().getEarnedPoints());

            if (minimumWithdraw.getPoints() != null && !General_Methods.isNullOrEmpty(minimumWithdraw.getPoints())) {
                totalPoint.setText(Html.fromHtml("Earn <font color='#FF5722'><b>"+reqpoint+" Points</b></font> <br>to unlock your first reward!", Html.FROM_HTML_MODE_LEGACY));
            }

            progressLevel.setMax(Integer.parseInt(minimumWithdraw.getPoints()));
            progressLevel.setProgress(Integer.parseInt(App_Preferences.getInstance().getEarnedPoints()));

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable error dialog for a withdraw response, showing a fixed title and the response
     * message; its try-again text dismisses it and redirects through handleRedirect using the
     * response's screen number, getWithurl, getWithid and getWithtaskId, tagged
     * "WithdarwDialogErrorClick" with an empty package name. Exceptions while building it are
     * caught and printed.
     */
    public final void showWithdrawErrorDialog(WithdrawPoints_Response response) {
        try {
            Dialog dialog = new Dialog(WithdrawSubType_Activity.this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(R.layout.dailog_network);
            dialog.setCancelable(false);
            final TextView tryagainText = dialog.findViewById(R.id.tryagainText);
            final TextView textTitle = dialog.findViewById(R.id.textTitle);
            final TextView textsubTitle = dialog.findViewById(R.id.textsubTitle);
            textTitle.setText("Cash Dabba");
            textsubTitle.setText(response.getMessage());
            tryagainText.setOnClickListener(view -> {
                dialog.dismiss();
                General_Methods.handleRedirect(this, response.getScreenNo(), response.getScreenNo(), response.getWithurl(), response.getWithid(), response.getWithtaskId(), "WithdarwDialogErrorClick", "");
            });
            if (!isFinishing()) {
                dialog.show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
