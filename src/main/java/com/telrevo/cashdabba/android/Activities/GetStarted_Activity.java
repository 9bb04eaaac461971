/*
 * Consent screen. The privacy row opens Launch_Web on the privacy page, Agree saves isShowPolicy
 * and moves on, and Cancel only closes the screen. Agree picks the next screen from login state,
 * reading App_Preferences for the first isLogin check and PreferenceHelper for isShowNotifications
 * and the second isLogin check. Each branch that starts a screen also finishes this one.
 */
package com.telrevo.cashdabba.android.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valmenex.PreferenceHelper;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;

public class GetStarted_Activity extends AppCompatActivity {

    public TextView agreeButton,cancelButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.get_started_activity);

        // Unlike the other screens here, this call has no API-level check, and it runs after
        // setContentView.
        General_Methods.applySystemBars(this);

        agreeButton = findViewById(R.id.agreeTextView);
        cancelButton = findViewById(R.id.btn_userConsentCancel);

        LinearLayout privacyLayout = findViewById(R.id.privacyLayout);
        // Launch_Web opens only when General_Methods.isNetworkAvailable passes. Any exception in the handler is
        // printed and swallowed.
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (General_Methods.isNetworkAvailable(GetStarted_Activity.this)) {

                        Intent intent = new Intent(GetStarted_Activity.this, Launch_Web.class);
                        // Launch_Web gets the page, a localized title from
                        // R.string.privacy_policy, and a Source extra of UserConsent.
                        intent.putExtra("URL", "https://app.example/Api/Privacy.html");
                        intent.putExtra("Title", getResources().getString(R.string.privacy_policy));
                        intent.putExtra("Source", "UserConsent");
                        startActivity(intent);

                    } else {
                        Toast.makeText(GetStarted_Activity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before any routing, so it is saved even when no next screen
                // starts.
                App_Preferences.getInstance().putBoolean("isShowPolicy", true);

                // Order: not logged in goes to sign-in. Logged in without "isShowNotifications"
                // goes to notifications. Otherwise the app goes home. If the nested
                // PreferenceHelper.getBoolean("isLogin") read is false, no screen starts and this one stays open.
                if(!App_Preferences.getInstance().getBoolean("isLogin"))
                {
                    //Go to login screen
                    Intent nextIntent = new Intent(GetStarted_Activity.this,SignIn_Activity.class);
                    startActivity(nextIntent);
                    // finish removes the consent screen from the back stack, so Back from sign-in
                    // does not come back here.
                    finish();

                } else {
                    //SKIP TO NEXT SCREEN
                    if(!PreferenceHelper.getBoolean("isShowNotifications"))
                    {
                        Intent nextIntent = new Intent(GetStarted_Activity.this, Notifications_Activity.class);
                        startActivity(nextIntent);
                        finish();
                    } else {
                        //NEXT SCREEN
                        if(PreferenceHelper.getBoolean("isLogin")) {
                            Intent nextIntent = new Intent(GetStarted_Activity.this, Home_Activity.class);
                            // NEW_TASK with CLEAR_TASK empties the task, so Home becomes its root
                            // and Back leaves the app instead of returning here.
                            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(nextIntent);
                            finish();
                        }
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen without writing isShowPolicy.
                finish();
            }
        });
    }
}
