package com.telrevo.cashdabba.android.Activities;

import android.os.CancellationSignal;
import android.view.View;
import android.widget.Toast;

import androidx.credentials.CredentialManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SignInClickListener implements View.OnClickListener
{
    public final SignIn_Activity activity;

    public SignInClickListener(SignIn_Activity activity)
    { this.activity = activity; }


    @Override
    public final void onClick(View v)
    {
        // The token request and AdIdTask start before the referral check, so they run
        // even when the code is rejected and the method returns early.
        General_Methods.disableViewTemporarily(activity, v);

        Task tokenTask;
        tokenTask = FirebaseMessaging.getInstance().getToken();
        tokenTask.addOnCompleteListener(new SignIn_Activity.FcmRegIdListener());
        SignIn_Activity.AdIdTask adIdTask = new SignIn_Activity.AdIdTask(activity);
        adIdTask.execute();

        // A referral code, if given, has 6 to 10 characters, each a digit or an upper-case letter.
        if (activity.referralInput.getText().toString().trim().length() > 0)
        {
            // Length is counted after trimming, so " AB12CD " counts as 6 and passes.
            if (activity.referralInput.getText().toString().trim().length() < 6 || activity.referralInput.getText().toString().trim().length() > 10)
            { General_Methods.showInfoDialog(activity, activity.getString(R.string.warning), "Please enter valid referral code");
                return; }

            for (int i = 0; i < activity.referralInput.getText().toString().trim().length(); i++)
            {
                // Character.isUpperCase also accepts non-ASCII capitals such as 'É'.
                if (!Character.isDigit(activity.referralInput.getText().toString().trim().charAt(i)) &&
                        !Character.isUpperCase(activity.referralInput.getText().toString().trim().charAt(i)))
                { General_Methods.showInfoDialog(activity, activity.getString(R.string.warning), "Please enter valid referral code");
                    return; }
            }
        }

        // The untrimmed text is stored, so surrounding spaces stay in the request, and blank input
        // is stored as typed.
        activity.signInRequest.setReferralCode(activity.referralInput.getText().toString());

        // Each tap creates a new single-thread executor for the credential request, and
        // CredentialCallback receives the result. When General_Methods.isNetworkAvailable returns false, only a
        // toast is shown.
        if (General_Methods.isNetworkAvailable(activity))
        {
            CredentialManager credentialManager;
            ExecutorService executor = Executors.newSingleThreadExecutor();
            CancellationSignal cancellationSignal = new CancellationSignal();
            credentialManager = CredentialManager.create(activity);
            credentialManager.getCredentialAsync(activity, activity.credentialRequest, cancellationSignal, executor,
                    new SignIn_Activity.CredentialCallback(activity));
        }
        else Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();

    }
}
