/*
 * Builds one encrypted payment request from the payee details passed in and from stored session,
 * device and usage values, sends it asynchronously, and turns the decrypted reply into stored
 * state and a call back into the paying screen. The constructor does all the work: it fills a JSON
 * object, encrypts and encodes it, and enqueues the call. Retrofit then calls onResponse or
 * onFailure on the callback, and onResponse hands the body to prepareData. The session token and
 * earned points are shared through App_Preferences, so a token that comes back in a reply replaces
 * the one that later requests send.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.os.Build;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.QR_Pay_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.QR_Pay_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one QR payment as soon as it is constructed. QR_Pay_Activity already shows its own
 * processing view, so no progress dialog is opened; every reply other than status "5" goes to
 * QR_Pay_Activity.handleQrPayResult, which shows the outcome.
 */
public class QRPay_API {

    /**
     * Held so that the callbacks, which run after the constructor has returned, can still reach
     * the screen for dialogs and results.
     */
    public final QR_Pay_Activity activity;
    public final Aes_Encryptor encryptor;

    public QRPay_API(QR_Pay_Activity activity, String payeeId, String amount, String points, String payeeName, String remark, String rate) {
        this.activity = activity;
        encryptor = new Aes_Encryptor();
        try {
            JSONObject object = new JSONObject();
            object.put("ZE4PMV8", payeeId);
            object.put("RY7CKA2", amount);
            object.put("NU3BGX5", points);
            object.put("OV9TJH4", payeeName);
            object.put("IQ2SLF6", remark);
            object.put("BK8WOE1", rate);
            // Session values are read once, at construction; the stored token also goes out
            // unencrypted as the first argument of getQRPay below.
            object.put("ID7KWT3", App_Preferences.getInstance().getString("userId"));
            object.put("LKJTGYU", App_Preferences.getInstance().getString("userToken"));
            object.put("ASDWE12S", App_Preferences.getInstance().getString("AdID"));
            object.put("BNMBYHBT", Build.MODEL);
            object.put("WERET", Build.VERSION.RELEASE);
            object.put("FNCMYO", App_Preferences.getInstance().getString("AppVersion"));
            object.put("ASAWADS", App_Preferences.getInstance().getInt("totalOpen"));
            object.put("EDGDF", App_Preferences.getInstance().getInt("todayOpen"));
            object.put("CVB5GFDC", App_Preferences.getInstance().getString("AdID"));
            object.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            object.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            object.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));
            // The same draw goes into the encrypted body as "RANDOM" and as the plain Secret.
            int requestNumber = General_Methods.randomInRange(1, 1000000);
            object.put("RANDOM", requestNumber);
            // The JSON text is encrypted, then passed through encode before sending. The call is
            // enqueued, so the constructor returns before any reply and the callbacks run later.
            ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class).getQRPay(App_Preferences.getInstance().getString("userToken"), String.valueOf(requestNumber), Aes_Encryptor.encode(Aes_Encryptor.encrypt(object.toString()))).enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // response.body() is null for an unsuccessful HTTP reply; the dereference in
                    // prepareData then throws inside its try, so such a reply only prints a stack
                    // trace.
                    prepareData(response.body());
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    // A call cancelled on purpose shows nothing; any other failure, such as a
                    // timeout or no network, opens the info dialog.
                    if (!call.isCanceled()) {
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building the body or creating the call end up here; the
            // request is then never sent and nothing is shown.
            e.printStackTrace();
        }
    }

    private void prepareData(ApiResponseClass apiResponseClass) {
        try {
            // The reply's encrypted field is decrypted to bytes, turned into a String, and parsed
            // by Gson into QR_Pay_Response.
            QR_Pay_Response response = new Gson().fromJson(new String(Aes_Encryptor.decrypt(apiResponseClass.getEncryptData())), QR_Pay_Response.class);
            // Status "5" hands off to logoutAndReset and skips the token, points and activity
            // updates.
            if (response.getStatus().equals("5")) {
                General_Methods.logoutAndReset(activity);
            } else {
                // A null or empty token leaves the stored one unchanged, so a reply without a
                // token keeps the old session value.
                if (!General_Methods.isNullOrEmpty(response.getUserToken())) {
                    App_Preferences.getInstance().putString("userToken", response.getUserToken());
                }
                // The same rule applies to points: the stored EarnedPoints changes only when the
                // reply carries a non-empty value.
                if (!General_Methods.isNullOrEmpty(response.getEarningPoint())) {
                    App_Preferences.getInstance().putString("EarnedPoints", response.getEarningPoint());
                }
                // "1" is a completed payment; the activity shows any other status with its message.
                activity.handleQrPayResult(response);
                // The in-app message event fires after the screen has been updated; an empty event
                // name triggers nothing.
                if (!General_Methods.isNullOrEmpty(response.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(response.getTigerInApp());
                }
            }
        } catch (Exception e) {
            // A decrypt or parse failure, or a null status, ends here with nothing shown;
            // handleQrPayResult is then not called, so paymentStarted and the processing view keep
            // whatever state they had.
            e.printStackTrace();
        }
    }
}
