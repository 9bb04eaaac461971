/*
 * Shows the details of one QR payment, identified by the "withdrawID" intent extra, and lets the
 * user copy or share them. onCreate binds the views, hides the details block, and installs two
 * click handlers. It then requests the details through QRPayDetails_API, deferring that request
 * into a retry dialog when the network is down. showPaymentDetails fills the on-screen fields from
 * a PointHistory_Response and stores it in paymentResponse and paymentStatus. The share handler
 * depends on that shared state: it copies the shown values into a separate sharable layout,
 * captures that layout as an image and shares it along with shareText.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.API_Calling.QRPayDetails_API;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.PointHistory_Response;
import com.telrevo.cashdabba.android.Response.PointListItem_Response;

public class QRPay_Details_Activity extends AppCompatActivity {
    /**
     * Home data cached in preferences. It supplies the powered-by image and the currency prefix
     * for the amount.
     */
    public HomeMain_Response homeData;
    public ImageView upiImageView, logoImageView, poweredByImageView, statusIconView;
    public TextView txnIdView, dateView, amountView, pointsView, emailView, paymentFromView, statusView, statusCopyView, emailCopyView, fromCopyView, mobileCopyView, dateCopyView, amountCopyView, txnIdCopyView, appNameView;
    public LinearLayout detailsLayout, shareButton, shareLayout;
    public RelativeLayout contentContainer;
    /**
     * paymentStatus holds "1" for delivered, "0" for pending and "2" for failed, as set in
     * showPaymentDetails. It picks the status icon on the shared image. shareText is the message
     * sent with that image.
     */
    public String paymentStatus = "0", shareText = "";
    /**
     * Last response given to showPaymentDetails. The share handler reads the mobile number from
     * it.
     */
    public PointHistory_Response paymentResponse;
    public FrameLayout adContainer;
    /**
     * Time of the last accepted share click, on the SystemClock.elapsedRealtime clock. It is used
     * to drop repeated taps.
     */
    public long lastClickTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_pay_details_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        appNameView = findViewById(R.id.app_name_text);
        TextView topText = findViewById(R.id.topText);
        // Selecting the TextView is what lets a marquee-style top text start scrolling.
        topText.setSelected(true);
        detailsLayout = findViewById(R.id.detailsLayout);
        // INVISIBLE keeps the block's space in the layout while it has no data. showPaymentDetails
        // makes it VISIBLE.
        detailsLayout.setVisibility(View.INVISIBLE);

        statusView = findViewById(R.id.statusText);
        dateView = findViewById(R.id.dateText);
        amountView = findViewById(R.id.amountText);
        pointsView = findViewById(R.id.pointsText);
        emailView = findViewById(R.id.emailText);
        paymentFromView = findViewById(R.id.paymentFromText);
        txnIdView = findViewById(R.id.txnIdText);
        upiImageView = findViewById(R.id.upiImageView);
        contentContainer = findViewById(R.id.contentContainer);
        shareButton = findViewById(R.id.shareBtn);
        RelativeLayout headerBackground = findViewById(R.id.headerBackground);
        dateCopyView = findViewById(R.id.dateCopyText);
        txnIdCopyView = findViewById(R.id.txnIdCopyText);
        fromCopyView = findViewById(R.id.paymentFromCopyText);
        mobileCopyView = findViewById(R.id.mobileCopyText);
        emailCopyView = findViewById(R.id.emailCopyText);
        amountCopyView = findViewById(R.id.amountCopyText);
        statusCopyView = findViewById(R.id.statusCopyText);

        shareLayout = findViewById(R.id.sharableLayout);
        statusIconView = findViewById(R.id.statusIcon);
        poweredByImageView = findViewById(R.id.poweredBy_Img);
        logoImageView = findViewById(R.id.logoImg);
        adContainer = findViewById(R.id.shimmer_layout);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(this);

        }

        homeData = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);

        // The saved points are shown only for a logged-in user.
        if (PreferenceHelper.getBoolean("isLogin")) {
            PreferenceHelper.showPoints(appNameView);
        }

         // Id of the payment to load. It is passed unchanged to QRPayDetails_API, including from
         // the retry lambda.
         String withdrawId = getIntent().getStringExtra("withdrawID");


        txnIdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Copies only when there is a transaction id to copy.
                    if (txnIdView.getText().length() > 0) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copied Text", txnIdView.getText());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(QRPay_Details_Activity.this, "Copied!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Prevent multiple rapid clicks
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Checked before any view is changed, so with no connection the sharable layout
                // keeps its previous content.
                if (!General_Methods.isNetworkAvailable(QRPay_Details_Activity.this)) {
                    Toast.makeText(QRPay_Details_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    // Loads the powered-by image into the sharable layout when home data has one,
                    // and hides that slot otherwise. A null homeData throws here, is caught and
                    // printed, and sharing still continues.
                    if (!General_Methods.isNullOrEmpty(homeData.getPoweredByScanAndImage())) {
                        Glide.with(QRPay_Details_Activity.this).load(homeData.getPoweredByScanAndImage()).into(poweredByImageView);
                    } else {
                        poweredByImageView.setVisibility(View.GONE);
                    }
                    poweredByImageView.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Reuses the UPI image already loaded on screen as the logo in the sharable
                    // layout, so it is not downloaded again.
                    logoImageView.setImageDrawable(upiImageView.getDrawable());
                    logoImageView.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only a delivered payment ("1") gets the success icon. Both pending and failed
                // get the failed icon.
                if (paymentStatus.equals("1")) {
                    statusIconView.setImageResource(R.drawable.success_cic);
                } else {
                    statusIconView.setImageResource(R.drawable.failed_cic);
                }

                // Copies the values on screen into the sharable layout, so the captured image
                // matches what the user sees.
                emailCopyView.setText(emailView.getText());
                fromCopyView.setText(paymentFromView.getText());
                txnIdCopyView.setText(txnIdView.getText());
                // This line reads paymentResponse, so it relies on showPaymentDetails having
                // stored a response before the user taps share.
                mobileCopyView.setText(paymentResponse.getPayment().getMobileNo());
                amountCopyView.setText(amountView.getText());
                dateCopyView.setText(dateView.getText());
                statusCopyView.setText(statusView.getText());
                General_Methods.showLoadingDialog(QRPay_Details_Activity.this);


                try {
                    // Runs the capture 1000 ms later on the main thread. This gives the image
                    // loads and text changes queued above time to draw before captureView reads
                    // shareLayout.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            General_Methods.dismissLoadingDialog();
                                            // Renders shareLayout to a bitmap over the app colour
                                            // background, saves it to the cache, then shares the
                                            // saved image with shareText.
                                            General_Methods.shareImage(QRPay_Details_Activity.this, General_Methods.saveBitmapToCache(QRPay_Details_Activity.this, General_Methods.captureView(shareLayout, getColor(R.color.new_app_color))), shareText);
                                        }
                                    },
                                    1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        // Runs after the login check above and sets this view's text from the earned points in
        // App_Preferences.
        appNameView.setText(App_Preferences.getInstance().getEarnedPoints());

        if (!General_Methods.isNetworkAvailable(this)) {
            General_Methods.showActionDialog(this, false, () -> new QRPayDetails_API (QRPay_Details_Activity.this, withdrawId));
        } else {
            new QRPayDetails_API (this, withdrawId);
        }

    }

    public void showPaymentDetails(PointHistory_Response response) {
        // Shown before the try block, so the container is visible even if filling the fields
        // fails.
        contentContainer.setVisibility(View.VISIBLE);
        try {
            paymentResponse = response;
            detailsLayout.setVisibility(View.VISIBLE);

            if (General_Methods.isAdEnabled()) {
                General_Methods.showVideoAd(this,null);
            }

            // A null delivery flag leaves paymentStatus at its previous value, "0" on first load.
            // matches takes a regular expression here, so only the exact strings "1" and "0" pick
            // the first two branches, and any other value counts as failed.
            if (response.getPayment().getIsDeliverd() != null) {
                if (response.getPayment().getIsDeliverd().matches("1")) {
                    paymentStatus = "1";
                    statusView.setText("Payment Successful!");

                } else if (response.getPayment().getIsDeliverd().matches("0")) {
                    paymentStatus = "0";
                    statusView.setText("Payment is Pending!");
                } else {
                    paymentStatus = "2";
                    statusView.setText("Payment Failed");
                }
            }

            shareText = response.getShareText();

            // Each field below is set only when its value is non-null, so a missing value keeps
            // whatever text the view already had. If getPayment() itself returns null, the outer
            // catch stops the method at the first such call.
            PointListItem_Response payment = response.getPayment();
            if (response.getPayment().getEmailID() != null) {
                emailView.setText(payment.getEmailID());
            }
            if (response.getPayment().getPaymentFrom() != null) {
                paymentFromView.setText(payment.getPaymentFrom());
            }
            if (response.getPayment().getTxnID() != null) {
                txnIdView.setText(payment.getTxnID());
            }
            if (response.getPayment().getEntryDate() != null) {
                dateView.setText(General_Methods.formatDate(response.getPayment().getEntryDate()));
            }
            if (response.getPayment().getPoints() != null) {
                pointsView.setText(payment.getPoints());
            }
            if (response.getPayment().getAmount() != null) {
                // Joins the currency type and the amount with a space. For example, a currency
                // type of "₹" and an amount of "50" show "₹ 50".
                amountView.setText(homeData.getCurrencyType() + " " + payment.getAmount());
            }


            try {
                if (!General_Methods.isNullOrEmpty(response.getUpiImage())) {
                    Glide.with(QRPay_Details_Activity.this).load(response.getUpiImage()).into(upiImageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The small native ad container is shown and filled only when such an ad is available,
            // and collapsed with GONE otherwise.
            if (General_Methods.hasNativeSmallAd()) {
                adContainer.setVisibility(View.VISIBLE);
                General_Methods.showSmallNativeAd(this, adContainer);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Calls finish after the default back handling, so the screen is closed explicitly.
        finish();

    }
}
