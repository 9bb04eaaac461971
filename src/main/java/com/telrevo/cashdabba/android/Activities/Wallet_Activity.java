/*
 * Shows the wallet screen: the stored points balance, an approximate currency value of those
 * points, and entries to withdraw or to open two history lists, each gated on network and login
 * state. The cached home payload is read once in onCreate and then shared by the click handlers,
 * the task-balance dialog and onResume. onResume recomputes the balance texts each time the screen
 * comes back to the front and starts the blinking credit label. The task-balance dialog opens by
 * itself on create when the payload's popup flag is "1", and again whenever the credit label is
 * tapped.
 */
package com.telrevo.cashdabba.android.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;

public class Wallet_Activity extends AppCompatActivity {

    TextView balanceLabel,approxBalanceText;
    LinearLayout withdrawLayout,allHistoryLayout,transactionHistoryLayout;
    FrameLayout adContainer;
    /**
     * Cached home payload, loaded once in onCreate; every handler, the dialog and onResume read
     * it, so it has to be assigned before any of them run.
     */
    HomeMain_Response homeData;
    /**
     * Blinking "+ currency amount" label set up in onResume; tapping it reopens the task-balance
     * dialog under the same flag check used on create.
     */
    TextView creditText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // System bars are styled here only on API 26 and above, before the layout is set; onResume
        // repeats the call on every resume with no version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(this);
        }

        setContentView(R.layout.wallet_activity);
        balanceLabel = findViewById(R.id.balance_label_wallet);
        withdrawLayout = findViewById(R.id.withdrawLayout);
        allHistoryLayout = findViewById(R.id.allHistoryLayout);
        transactionHistoryLayout = findViewById(R.id.transactionHistoryLayout);
        approxBalanceText = findViewById(R.id.approximateBalance);
        creditText = findViewById(R.id.creditText);
        adContainer = findViewById(R.id.ad_container);

        // The preference key has to match the key under which the home response was cached; the
        // withdraw history fragment reads the same key.
        homeData = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);

        withdrawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline shows the action dialog with an empty callback, so nothing is retried.
                // Logged out shows the login prompt. Only a logged-in, online user reaches
                // Withdraw_Activity.
                if (General_Methods.isNetworkAvailable(Wallet_Activity.this)) {
                    if (!PreferenceHelper.getBoolean("isLogin")) {
                        General_Methods.showLoginPrompt(Wallet_Activity.this);
                    } else {
                        Intent intent = new Intent(Wallet_Activity.this, Withdraw_Activity.class);
                        intent.putExtra("title", "Withdraw Options");
                        startActivity(intent);
                    }
                } else {
                    General_Methods.showActionDialog(Wallet_Activity.this,false, () -> {

                    });
                }
            }
        });

        // The ad layout is inflated without attaching and then added explicitly, so
        // showBigNativeAd can find its views inside adContainer. Without a big native ad, the
        // container is removed from layout with GONE.
        if (General_Methods.hasNativeBigAd()) {
            adContainer.setVisibility(View.VISIBLE);
            View home_gnt_ad = LayoutInflater.from(Wallet_Activity.this).inflate(R.layout.home_gnt_ad, adContainer, false);
            adContainer.addView(home_gnt_ad);
            General_Methods.showBigNativeAd(Wallet_Activity.this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        allHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen with type "0" and tabtype "0". Unlike withdraw, being
                // offline only gives a toast here.
                if (General_Methods.isNetworkAvailable(Wallet_Activity.this)) {
                    if (!PreferenceHelper.getBoolean("isLogin")) {
                        General_Methods.showLoginPrompt(Wallet_Activity.this);
                    } else {
                        Intent intent = new Intent(Wallet_Activity.this, PointHistory_Activity.class);
                        intent.putExtra("type", "0");
                        intent.putExtra("title", "All History");
                        intent.putExtra("tabtype", "0");
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(Wallet_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        transactionHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same history screen, but with type "17" and tabtype "1"; "17" is the same type
                // the withdraw history fragment requests.
                if (General_Methods.isNetworkAvailable(Wallet_Activity.this)) {
                    if (!PreferenceHelper.getBoolean("isLogin")) {
                        General_Methods.showLoginPrompt(Wallet_Activity.this);
                    } else {
                        Intent intent = new Intent(Wallet_Activity.this, PointHistory_Activity.class);
                        intent.putExtra("type", "17");
                        intent.putExtra("title", "All History");
                        intent.putExtra("tabtype", "1");
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(Wallet_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The popup opens on create only when a task-balance object exists and its flag equals
        // "1"; equals is called on the flag, so the flag is expected to be non-null whenever the
        // object exists.
        if(homeData.getTaskBalanceAmount()!=null && homeData.getTaskBalanceAmount().getShowTaskBalancePopup().equals("1")){
            showTaskBalanceDialog();
        }
        creditText.setOnClickListener(v -> {
            if(homeData.getTaskBalanceAmount()!=null && homeData.getTaskBalanceAmount().getShowTaskBalancePopup().equals("1")){
                showTaskBalanceDialog();
            }
        });
    }
    /**
     * Builds a full-screen light-theme dialog over a translucent black background, closable by
     * back or an outside touch, and fills it from the task-balance fields of homeData.
     */
    private void showTaskBalanceDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transblack);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.task_balance_popup);
        TextView amountText = dialog.findViewById(R.id.txt_amount);
        ProgressBar loadingBar = dialog.findViewById(R.id.loading_bar);
        TextView dateTxt = dialog.findViewById(R.id.text_date);
        TextView titleTxt = dialog.findViewById(R.id.titleTxt);
        TextView reportTxt = dialog.findViewById(R.id.reportTxt);
        TextView cancelButton = dialog.findViewById(R.id.cancelButton);
        TextView okButton = dialog.findViewById(R.id.okButton);
        RoundedImageView imageView = dialog.findViewById(R.id.image_celeberation);
        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.lottie_celeberation);
        // A symbol URL ending in ".json" is played as a looping Lottie animation, and the spinner
        // is hidden at once. Any other URL is loaded as a center-cropped image by Glide.
        if(homeData.getTaskBalanceAmount().getSymbol().endsWith(".json")){
            lottieAnimationView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            lottieAnimationView.setAnimationFromUrl(homeData.getTaskBalanceAmount().getSymbol());
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            loadingBar.setVisibility(View.GONE);
        }
        else {
            lottieAnimationView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Both callbacks return false, so Glide still sets the drawable, or runs its own
            // failure handling. The spinner is hidden only once the resource is ready, so it stays
            // visible after a failed load.
            Glide.with(this).load(homeData.getTaskBalanceAmount().getSymbol()).transform(new CenterCrop()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadingBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(imageView);
        }
        // Each optional text is written only when non-null, so the layout's default text stays in
        // place otherwise.
        if(homeData.getTaskBalanceAmount().getTitleLabel()!=null){
            titleTxt.setText(homeData.getTaskBalanceAmount().getTitleLabel());
        }
        if(homeData.getTaskBalanceAmount().getReport()!=null){
            reportTxt.setText(homeData.getTaskBalanceAmount().getReport());
        }
        if(homeData.getTaskBalanceAmount().getDataEndhom()!=null){
            dateTxt.setText(General_Methods.formatDate(homeData.getTaskBalanceAmount().getDataEndhom()));
        }
        // Shows the currency type, a space, then calculateTaskPoints(), the same figure the credit
        // label shows.
        amountText.setText(homeData.getCurrencyType() + " "+ General_Methods.calculateTaskPoints());
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The dialog is dismissed before redirecting, so it does not stay above whatever
        // handleRedirect opens. When offline, only a toast appears.
        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            if(General_Methods.isNetworkAvailable(this)){
                General_Methods.handleRedirect(this,homeData.getTaskBalanceAmount().getScreenNo(),homeData.getTaskBalanceAmount().getTitleLabel(),homeData.getTaskBalanceAmount().getSiteUrl(),homeData.getTaskBalanceAmount().getHomeiddata(), homeData.getTaskBalanceAmount().getHomeiddata(),homeData.getTaskBalanceAmount().getEventName(),homeData.getTaskBalanceAmount().getPackageName());
            }
            else{
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            }

        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is refreshed on every resume, so a change made on another screen shows when
        // the user returns.
        PreferenceHelper.showPoints(balanceLabel);
        // The approximate balance is shown only when both pointValue and currencyType are
        // non-null. It is hidden when the currency is missing, and left untouched when pointValue
        // is null.
        if(homeData.getPointValue()!=null) {
            if(homeData.getCurrencyType()!=null) {
                approxBalanceText.setVisibility(View.VISIBLE);
                String points = App_Preferences.getInstance().getEarnedPoints();
                String pointValue = homeData.getPointValue();
                String approxAmount = "";
                try {
                    // The amount is earned points divided by pointValue. For example, 250 and 100
                    // give 2.5, shown as "2.5"; 500 and 100 give "5.0", which the ".0" strip turns
                    // into "5". A parse failure leaves approxAmount empty, so the label shows only
                    // the currency.
                    String amount = String.valueOf(Double.parseDouble(points) * 1.0 / Double.parseDouble(pointValue));
                    if (amount.endsWith(".00")) {
                        amount = amount.replace(".00", "");
                    }
                    approxAmount = amount.endsWith(".0") ? amount.replace(".0", "") : amount;
                } catch (Exception e) {
                    // unparsable values leave the amount empty
                }
                // The text is underlined through HTML <u>. The currency and amount are joined with
                // no space, unlike the credit label.
                approxBalanceText.setText(Html.fromHtml("<u>Approx Balance : " + homeData.getCurrencyType() + approxAmount + "</u>"));
            }
            else{
                approxBalanceText.setVisibility(View.GONE);
            }
        }

        General_Methods.applySystemBars(this);

        // The credit label is shown only when pointValue, currencyType and taskBalanceAmount are
        // all present. It is hidden only when pointValue is null; a missing currency or task
        // balance leaves its visibility as it was.
        if(homeData.getPointValue()!=null){
            if(homeData.getCurrencyType()!=null) {
                if(homeData.getTaskBalanceAmount()!=null) {
                    creditText.setVisibility(View.VISIBLE);
                    creditText.setText("+ "+homeData.getCurrencyType() + " " + General_Methods.calculateTaskPoints());
                    // Alpha runs from 0.3 to 1.0 over 500 ms, then reverses, repeating forever, so
                    // the label pulses about once a second, starting 20 ms after launch.
                    Animation anim = new AlphaAnimation(0.3f, 1.0f);
                    anim.setDuration(500); //You can manage the blinking time with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    creditText.startAnimation(anim);
                }
            }
        }
        else {
            creditText.setVisibility(View.GONE);
        }
    }

}
