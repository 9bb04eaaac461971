/*
 * Support form that sends the user's query through HelpSupport_API, either as plain feedback or
 * tied to a withdrawal when the launching intent has a withdrawId extra. onCreate binds the views
 * and sets the title from the title extra. For a withdrawal it also shows the transaction id and
 * sets hasTicket when a ticketId extra exists. It then loads userDetails from PreferenceHelper for
 * the email and mobile number. With a ticket and a connection, it creates TicketData_API and shows
 * submitWithdrawText. showReply takes a HelpSupport_Response, shows its reply, puts the earlier
 * query in the editor, and switches the submit button as the text changes.
 */
package com.telrevo.cashdabba.android.Activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.API_Calling.HelpSupport_API;
import com.telrevo.cashdabba.android.API_Calling.TicketData_API;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.Response.HelpSupport_Response;
import com.telrevo.cashdabba.android.Response.UserDetail_Response;

public class HelpSupport_Activity extends AppCompatActivity {

    public LinearLayout replyLayout, withdrawLayout;
    public TextView titleText, submitButton, submitWithdrawText, replyText, transactionIdText;
    public EditText queryEditText;
    public HelpSupport_Response supportResponse;


    /**
     * True only when the intent has both withdrawId and ticketId. It chooses the empty-text
     * message and decides whether the ticket is fetched.
     */
    public boolean hasTicket = false;
    /**
     * Checked for null in both submit handlers; when null, the email and mobile go as empty
     * strings.
     */
    public UserDetail_Response userDetails;
    public LinearLayout connectedLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help_support_activity);

        titleText = findViewById(R.id.titleText);
        submitButton = findViewById(R.id.submitButton);
        queryEditText = findViewById(R.id.queryEditText);
        replyLayout = findViewById(R.id.replyLayout);
        submitWithdrawText = findViewById(R.id.submitWithdrawText);
        transactionIdText = findViewById(R.id.transactionIdText);
        replyText = findViewById(R.id.replyText);
        withdrawLayout = findViewById(R.id.withdrawLayout);
        connectedLayout = findViewById(R.id.connectedLayout);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            General_Methods.applySystemBars(this);
        }

        titleText.setText(getIntent().getStringExtra("title"));

        // Connectivity is checked once here, and connectedLayout is not changed later in this
        // screen.
        if (General_Methods.isNetworkAvailable(HelpSupport_Activity.this)) {
            connectedLayout.setVisibility(View.VISIBLE);
        }

        // Checking getExtras for null first keeps containsKey from being called on null when the
        // intent has no extras.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("withdrawId")) {
            withdrawLayout.setVisibility(View.VISIBLE);
            transactionIdText.setText(getIntent().getExtras().getString("transactionId"));
            hasTicket = getIntent().getExtras().containsKey("ticketId");

            // This listener is set before userDetails is loaded below, but it reads the field at
            // click time, so a click sees the loaded value.
            submitWithdrawText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!General_Methods.isNetworkAvailable(HelpSupport_Activity.this)) {
                        Toast.makeText(HelpSupport_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                        // Offline, this handler closes the screen, while submitButton shows the
                        // same toast and keeps the screen open.
                        finish();
                    } else if (userDetails == null) {
                        // Without stored user details the email and mobile go empty, as from
                        // submitButton.
                        new HelpSupport_API(HelpSupport_Activity.this, "", queryEditText.getText().toString().trim(), "",
                                getIntent().getExtras().getString("withdrawId"), getIntent().getExtras().getString("transactionId"), getIntent().getExtras().getString("ticketId"), "1");
                    } else {
                        // Sends the trimmed query with the withdrawId, transactionId and ticketId
                        // extras, and "1" as the last argument.
                        new HelpSupport_API(HelpSupport_Activity.this,
                                userDetails.getEmailId(),
                                queryEditText.getText().toString().trim(),
                                userDetails.getMobileNumber(),
                                getIntent().getExtras().getString("withdrawId"), getIntent().getExtras().getString("transactionId"), getIntent().getExtras().getString("ticketId"), "1");
                    }
                }
            });
        }

        // Loaded after the withdrawal listener is set but before any click can happen, so both
        // handlers see it.
        userDetails = (UserDetail_Response) (PreferenceHelper.getObject("UserDetails", new Gson(), UserDetail_Response.class));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!General_Methods.isNetworkAvailable(HelpSupport_Activity.this)) {
                    Toast.makeText(HelpSupport_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Text that is only whitespace counts as empty. For example, "   " trims to length
                // 0, so no request is sent.
                if (queryEditText.getText().toString().trim().length() == 0) {
                    if (hasTicket) {
                        Toast.makeText(HelpSupport_Activity.this, "Please enter your ticket details", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(HelpSupport_Activity.this, "Please enter feedback", Toast.LENGTH_SHORT).show();
                    }

                    return;
                }

                if (userDetails == null) {
                    new HelpSupport_API(HelpSupport_Activity.this,
                            "",
                            queryEditText.getText().toString(),
                            "",
                            "", "", "", "");

                    return;
                }

                // For a withdrawal, this sends the same three ids as submitWithdrawText, but with
                // an empty last argument instead of "1".
                if (getIntent().getExtras().containsKey("withdrawId")) {
                    new HelpSupport_API(HelpSupport_Activity.this,
                            userDetails.getEmailId(),
                            queryEditText.getText().toString().trim(),
                            userDetails.getMobileNumber(),
                            getIntent().getExtras().getString("withdrawId"), getIntent().getExtras().getString("transactionId"), getIntent().getExtras().getString("ticketId"), "");
                } else {

                    new HelpSupport_API(HelpSupport_Activity.this,
                            userDetails.getEmailId(),
                            queryEditText.getText().toString(),
                            userDetails.getMobileNumber(),
                            "", "", "", "");
                }
            }
        });

        // The ticket is fetched once, at creation. Offline, General_Methods.showActionDialog gets an empty
        // Runnable, so no fetch runs from it and submitWithdrawText stays hidden.
        if (hasTicket) {
            if (!General_Methods.isNetworkAvailable(HelpSupport_Activity.this)) {

                General_Methods.showActionDialog(HelpSupport_Activity.this, true, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            } else {
                // The ticket is loaded by its ticketId extra, and the withdrawal submit button is
                // shown only in this online, ticket-bearing case.
                new TicketData_API(HelpSupport_Activity.this, getIntent().getExtras().getString("ticketId"));

                submitWithdrawText.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Shows the reply, if any, and puts the earlier query in the editor. Exceptions, including a
     * null reply, are printed and swallowed.
     */
    public final void showReply(HelpSupport_Response helpSupport_response) {
        try {
            supportResponse = helpSupport_response;

            if(!General_Methods.isBlank(helpSupport_response.getReply())) {
                replyLayout.setVisibility(View.VISIBLE);
                replyText.setText(supportResponse.getReply());
            } else {
                replyLayout.setVisibility(View.GONE);
            }

            // addTextChangedListener adds a watcher rather than replacing one, so each call to
            // showReply registers one more.
            queryEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Without a saved query there is nothing to compare, and the button stays as it is.
                    if (supportResponse.getQuery() == null) return;
                    // With a saved query of "hello", typing " hello " trims to the same text,
                    // which disables the button and labels it Submit. Typing "hello!" enables it
                    // as Submit Changes.
                    Boolean isEnabled = !queryEditText.getText().toString().trim().equals(supportResponse.getQuery().trim());
                    submitButton.setEnabled(isEnabled);
                    submitButton.setText(isEnabled ? "Submit Changes" : "Submit");
                }
            });

            // The watcher is added before this setText, so afterTextChanged runs right away, sees
            // text equal to the saved query, and disables the button.
            queryEditText.setText(supportResponse.getQuery());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
