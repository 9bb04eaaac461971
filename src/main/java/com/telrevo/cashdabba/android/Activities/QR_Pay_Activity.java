/*
 * Runs the payment flow in two steps that share this activity's fields. The payee check fills the
 * payee views and reveals the amount form; the confirmation step then stores the computed points
 * in the points field before the dialog button is wired. A scanned payee skips manual entry and is
 * checked at once. rate is loaded once in onCreate from the cached home response and is read again
 * on every confirmation.
 */
package com.telrevo.cashdabba.android.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valmenex.ClickActionListener;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.API_Calling.QRPayDataCheck_API;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;
import com.telrevo.cashdabba.android.Response.QR_Pay_Response;

/**
 * Pays a payee with points. The payee is the scanned QR text (extra "dataScanned") or is typed in;
 * QRPayDataCheck_API checks it and handleQrPayResponse shows who it is. The amount and remark are
 * confirmed in a dialog whose button (ClickActionListener mode 0) sends QRPay_API, and
 * handleQrPayResult shows the outcome. Points are the amount times the home response's
 * scanPointValue.
 */
public class QR_Pay_Activity extends AppCompatActivity {
    public long lastClickTime = 0;
    /**
     * Cleared when a payment reply reaches handleQrPayResult.
     */
    public boolean paymentStarted = false;
    /**
     * Points for the amount being confirmed, set by confirmPayment just before the confirm dialog
     * opens.
     */
    public int points;
    /**
     * Points per unit of amount, parsed from the home response's scanPointValue; it stays 0 when
     * that value is missing or cannot be parsed, and every payment then comes to 0 points.
     */
    public float rate;
    public EditText payeeInput, amountInput, remarkInput;
    public TextView checkButton, payeeNameText, payeeIdText, payButton;
    public LinearLayout payLayout, processingLayout;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        General_Methods.applySystemBars(this);
        setContentView(R.layout.activity_qr_pay);
        payeeInput = findViewById(R.id.payeeInput);
        checkButton = findViewById(R.id.checkButton);
        payeeNameText = findViewById(R.id.payeeNameText);
        payeeIdText = findViewById(R.id.payeeIdText);
        payLayout = findViewById(R.id.payLayout);
        amountInput = findViewById(R.id.amountInput);
        remarkInput = findViewById(R.id.remarkInput);
        payButton = findViewById(R.id.payButton);
        processingLayout = findViewById(R.id.processingLayout);
        progressBar = findViewById(R.id.progressBar);

        // If the cached home response is missing, getScanPointValue throws inside the try below
        // and rate stays 0.
        HomeMain_Response homeData = (HomeMain_Response) PreferenceHelper.getObject("HomeDataList_Response", new Gson(), HomeMain_Response.class);
        try {
            rate = Float.parseFloat(homeData.getScanPointValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The amount form opens once the payee has been checked.
        payLayout.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        // The typed payee is trimmed before the check; the check's reply arrives later in
        // handleQrPayResponse.
        checkButton.setOnClickListener(v -> new QRPayDataCheck_API(this, payeeInput.getText().toString().trim()));
        payButton.setOnClickListener(v -> confirmPayment());

        // A scan supplies the payee, so the manual-entry views are hidden and the check starts
        // right away.
        String scanned = getIntent().getStringExtra("dataScanned");
        if (scanned != null) {
            payeeInput.setVisibility(View.GONE);
            checkButton.setVisibility(View.GONE);
            new QRPayDataCheck_API(this, scanned);
        }
    }

    /**
     * Reply of the payee check: status "1" shows the payee and opens the amount form, any other
     * status shows the server's message.
     */
    public void handleQrPayResponse(QR_Pay_Response response) {
        // "1".equals keeps a null status on the else branch instead of throwing.
        if ("1".equals(response.getStatus())) {
            payeeInput.setVisibility(View.GONE);
            checkButton.setVisibility(View.GONE);
            payeeNameText.setText(response.getPayeeName());
            payeeIdText.setText(response.getPayeeId());
            payLayout.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.VISIBLE);
        } else {
            General_Methods.showInfoDialog(this, getString(R.string.app_name), response.getMessage());
        }
    }

    /**
     * An empty or zero amount only shows a message. Otherwise the points are worked out and the
     * confirm dialog opens; its Pay button is ClickActionListener mode 0.
     */
    private void confirmPayment() {
        String amount = amountInput.getText().toString().trim();
        float value = 0;
        try {
            // Text that is not a number leaves value at 0, so it is treated like an empty amount.
            value = Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (value <= 0) {
            Toast.makeText(this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        // Rounded to the nearest whole point: an amount of 12.5 at rate 2.0 gives 25, and 3.3 at
        // rate 1.5 gives 4.95, which rounds to 5.
        points = Math.round(value * rate);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(payeeNameText.getText())
                .setMessage("Pay " + amount + " for " + points + " points?")
                .setPositiveButton("Pay", null)
                .setNegativeButton("Cancel", null)
                .show();
        // getButton returns the button only after show. Replacing its listener means the dialog no
        // longer closes by itself on Pay; ClickActionListener receives the dialog instead.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickActionListener(0, this, dialog));
    }

    /**
     * Reply of the payment: processing ends and the server's message is shown.
     */
    public void handleQrPayResult(QR_Pay_Response response) {
        // Runs for every reply other than status "5", success or not, so the processing view is
        // hidden and a new payment can start whatever the outcome.
        paymentStarted = false;
        processingLayout.setVisibility(View.GONE);
        General_Methods.showInfoDialog(this, getString(R.string.app_name), response.getMessage());
    }
}
