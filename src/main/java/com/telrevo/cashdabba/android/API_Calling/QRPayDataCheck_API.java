/*
 * Sends scanned QR data to the server and hands the decrypted reply to the QR_Pay_Activity that
 * started it. The constructor shows the shared loading dialog, packs the scan with stored user and
 * device values into a JSON object, then encrypts, encodes and enqueues it. prepareData closes the
 * dialog, decrypts and parses the reply, and stores any new token and points in App_Preferences.
 * It then forwards the result to the activity.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;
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
import com.telrevo.cashdabba.android.Response.QR_Pay_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All work starts in the constructor, and a successful reply reaches the screen only when activity
 * is a QR_Pay_Activity.
 */
public class QRPayDataCheck_API {

    public final Activity activity;
    public final Aes_Encryptor encryptor;

    public QRPayDataCheck_API(Activity activity, String dataScanned) {
        this.activity = activity;
        encryptor = new Aes_Encryptor();
        try {
            General_Methods.showLoadingDialog(activity);
            JSONObject object = new JSONObject();
            object.put("EU3PPH6", dataScanned);
            // User and counter values are read from App_Preferences at call time, and AdID is sent
            // under two different keys.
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
            // The same random number goes into the encrypted body as RANDOM and, as text, as a
            // separate call argument beside the token.
            int requestNumber = General_Methods.randomInRange(1, 1000000);
            object.put("RANDOM", requestNumber);
            // The body is encrypted, then encoded, before sending. enqueue returns at once, and
            // Retrofit on Android later runs one of the two callbacks on the main thread.
            ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class).getQRPayDataCheck(App_Preferences.getInstance().getString("userToken"), String.valueOf(requestNumber), Aes_Encryptor.encode(Aes_Encryptor.encrypt(object.toString()))).enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // body() is null for a non-2xx reply. prepareData then throws inside its own
                    // try after closing the dialog, so no message is shown.
                    ApiResponseClass apiResponseClass = response.body();
                    prepareData(apiResponseClass);
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    // A canceled call skips both the dismissal and the info dialog.
                    if (!call.isCanceled()) {
                        General_Methods.dismissLoadingDialog();
                        General_Methods.showInfoDialog(activity,activity.getString(2131886170), "Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                    }

                }
            });
        } catch (Exception e) {
            // A failure while building or encrypting the request closes the dialog opened above,
            // since no callback will run.
            e.printStackTrace();
            General_Methods.dismissLoadingDialog();
        }
    }

    /**
     * Closes the loading dialog first, so every path below, even a decrypt or parse failure,
     * leaves it closed.
     */
    private void prepareData(ApiResponseClass apiResponseClass) {
        try {
            General_Methods.dismissLoadingDialog();
            QR_Pay_Response response = new Gson().fromJson(new String(encryptor.decrypt(apiResponseClass.getEncryptData())), QR_Pay_Response.class);
            // Status "5" hands off to logoutAndReset and skips the token, points and activity
            // updates.
            if (response.getStatus().equals("5")) {
                General_Methods.logoutAndReset(activity);
            } else {
                // A non-empty token replaces the stored userToken read by later requests. A null
                // or empty one keeps the old value.
                if (!General_Methods.isNullOrEmpty(response.getUserToken())) {
                    App_Preferences.getInstance().putString("userToken", response.getUserToken());
                }
                if (!General_Methods.isNullOrEmpty(response.getEarningPoint())) {
                    App_Preferences.getInstance().putString("EarnedPoints", response.getEarningPoint());
                }
                ((QR_Pay_Activity) activity).handleQrPayResponse(response);
                // Reached only if the cast to QR_Pay_Activity above succeeded. With any other
                // activity the cast throws ClassCastException and the catch skips this event.
                // Otherwise the named Firebase In-App Messaging event is triggered so a campaign
                // bound to it can display.
                if (!General_Methods.isNullOrEmpty(response.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(response.getTigerInApp());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
