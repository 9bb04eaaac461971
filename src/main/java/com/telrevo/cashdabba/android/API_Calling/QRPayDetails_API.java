/*
 * Fetches the details of one QR payment, named by referenceId, for QRPay_Details_Activity. The
 * constructor shows the loading dialog, packs the reference with stored user and device values
 * into JSON, then encrypts, encodes and enqueues it. prepareData decrypts and parses the reply
 * into a PointHistory_Response, updates the stored token and points, and routes by status: "5"
 * logs out, "1" shows the details, anything else shows the server's message.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;
import android.os.Build;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.QRPay_Details_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.Response.PointHistory_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All work starts in the constructor, and details are shown only when activity is a
 * QRPay_Details_Activity.
 */
public class QRPayDetails_API {

    public final Activity activity;
    public final Aes_Encryptor encryptor;

    public QRPayDetails_API(Activity activity, String referenceId) {
        this.activity = activity;
        encryptor = new Aes_Encryptor();
        try {
            General_Methods.showLoadingDialog(activity);
            JSONObject object = new JSONObject();
            object.put("VZ5BUW4", referenceId);
            object.put("WB9DAD4", App_Preferences.getInstance().getString("userId"));
            // Keys differ from QRPayDataCheck_API except the three counter keys and RANDOM, and
            // AdID is again sent under two keys.
            object.put("SDFSDF", App_Preferences.getInstance().getString("userToken"));
            object.put("T7HS87HSGA", App_Preferences.getInstance().getString("AdID"));
            object.put("LS8HS6GAAF", Build.MODEL);
            object.put("LJKSDF", Build.VERSION.RELEASE);
            object.put("SBVYSBTAA", App_Preferences.getInstance().getString("AppVersion"));
            object.put("K8JS6GSFVA", App_Preferences.getInstance().getInt("totalOpen"));
            object.put("J87JS8SG", App_Preferences.getInstance().getInt("todayOpen"));
            object.put("FG54YFG", App_Preferences.getInstance().getString("AdID"));
            object.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            object.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            object.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));
            // Sent both inside the encrypted body as RANDOM and, as text, as a separate call
            // argument.
            int requestNumber = General_Methods.randomInRange(1, 1000000);
            object.put("RANDOM", requestNumber);
            ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class).getQRPayDetails(App_Preferences.getInstance().getString("userToken"), String.valueOf(requestNumber), Aes_Encryptor.encode(Aes_Encryptor.encrypt(object.toString()))).enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // A non-2xx reply gives a null body, which makes prepareData throw after
                    // closing the dialog, with nothing shown to the user.
                    ApiResponseClass apiResponseClass = response.body();
                    prepareData(apiResponseClass);
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    // The dialog closes on every failure, canceled or not, but the info dialog
                    // appears only for a call that was not canceled.
                    General_Methods.dismissLoadingDialog();
                    if (!call.isCanceled()) {
                        General_Methods.showInfoDialog(activity,activity.getString(2131886170), "Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                    }

                }
            });
        } catch (Exception e) {
            // A failure while building or encrypting the request closes the dialog here, since no
            // callback will run.
            General_Methods.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    private void prepareData(ApiResponseClass apiResponseClass) {
        try {
            // Closing the dialog first leaves it closed even when decryption or parsing throws
            // below.
            General_Methods.dismissLoadingDialog();
            // A null status makes the equals call below throw, so the catch then skips the token,
            // points, status and in-app steps.
            PointHistory_Response response = new Gson().fromJson(new String(encryptor.decrypt(apiResponseClass.getEncryptData())), PointHistory_Response.class);
            // Status "5" hands off to logoutAndReset and skips the token and points updates.
            if (response.getStatus().equals("5")) {
                General_Methods.logoutAndReset(activity);
            } else {
                // A non-empty token replaces the stored userToken read by later requests, while an
                // empty one keeps the old value.
                if (!General_Methods.isNullOrEmpty(response.getUserToken())) {
                    App_Preferences.getInstance().putString("userToken", response.getUserToken());
                }
                if (!General_Methods.isNullOrEmpty(response.getEarningPoint())) {
                    App_Preferences.getInstance().putString("EarnedPoints", response.getEarningPoint());
                }
                // Status "1" shows the details only for a QRPay_Details_Activity; for any other
                // activity nothing appears.
                if (response.getStatus().equals("1")) {
                    if (activity instanceof QRPay_Details_Activity) {
                        ((QRPay_Details_Activity) activity).showPaymentDetails(response);
                    }
                } else {
                    // Any status other than "1" and "5" shows the server's message, with a string
                    // resource as the dialog title.
                    General_Methods.showInfoDialog(activity,activity.getString(2131886170), response.getMessage());
                }
            }

            // Placed after the status branches, so it also runs after logoutAndReset for status
            // "5".
            if (!General_Methods.isNullOrEmpty(response.getTigerInApp())) {
                FirebaseInAppMessaging.getInstance().triggerEvent(response.getTigerInApp());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
