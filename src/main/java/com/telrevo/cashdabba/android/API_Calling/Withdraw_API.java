/*
 * Fetches withdraw data for the current user as soon as the object is constructed. The constructor
 * collects user, device and usage values from App_Preferences and Build into a JSON object,
 * encrypts and encodes it, and enqueues it through Retrofit with the user token and a random
 * request number. The asynchronous callback decrypts the reply into a Withdraw_Response and stores
 * any refreshed token and point balance. Depending on the status string, it then logs out, passes
 * the data to Withdraw_Activity.bindWithdrawData, or shows an error dialog. The loading dialog
 * opened first is dismissed on response, on failure, and when building the request throws.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;
import android.os.Build;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.Withdraw_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.Withdraw_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Withdraw_API {
    /**
     * Held for the callbacks, which run after the constructor returns and need it for dialogs and
     * for the type check before binding data.
     */
    public final Activity activity;
    /**
     * This instance only decrypts the reply; the outgoing payload goes through the static encrypt
     * and encode methods.
     */
    public final Aes_Encryptor encryptor;

    /**
     * The activity is the only input. Every payload value comes from stored preferences, Build or
     * the device id, and the request starts here.
     */
    public Withdraw_API(Activity activity) {
        this.activity = activity;

        encryptor = new Aes_Encryptor();
        try {
            General_Methods.showLoadingDialog(activity);
            JSONObject mainObjectData = new JSONObject();
            mainObjectData.put("KB6MUL9", App_Preferences.getInstance().getString("userId"));
            mainObjectData.put("YJ0OQG6", App_Preferences.getInstance().getString("userToken"));
            mainObjectData.put("ZL9CLH9", App_Preferences.getInstance().getString("AdID"));
            mainObjectData.put("HA2NIF6", App_Preferences.getInstance().getString("AdID"));
            mainObjectData.put("HV6WIV0", Build.MODEL);
            mainObjectData.put("RN6AWW3", Build.VERSION.RELEASE);
            mainObjectData.put("IQ8RXF1", App_Preferences.getInstance().getString("FCMregId"));
            mainObjectData.put("XT5QPM2", App_Preferences.getInstance().getString("AppVersion"));
            mainObjectData.put("QQ2SVK5", App_Preferences.getInstance().getInt("totalOpen"));
            mainObjectData.put("AT2NBP9", App_Preferences.getInstance().getInt("todayOpen"));
            mainObjectData.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            mainObjectData.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            mainObjectData.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));
            mainObjectData.put("JL2BBL5", General_Methods.getDeviceId(activity));
            mainObjectData.put("FK7LZN0", App_Preferences.getInstance().getString("AdID"));
            // The number is drawn from randomInRange(1, 1000000). The same value is put in the
            // payload and sent as its own plain argument.
            int requestNumber = General_Methods.randomInRange(1, 1000000);

            mainObjectData.put("KT9YZD7", requestNumber);

            // Reading userToken again gives the same value already placed in the payload. The JSON
            // string is encrypted and then encoded before the call.
            Call<ApiResponseClass> getWithdrawAPI = ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class).getWithdraw(
                    App_Preferences.getInstance().getString("userToken"),
                    String.valueOf(requestNumber),
                    Aes_Encryptor.encode(
                            Aes_Encryptor.encrypt(mainObjectData.toString()))
            );

            getWithdrawAPI.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // For an unsuccessful HTTP response Retrofit gives a null body. The null then
                    // fails inside the try and leads to the info dialog.
                    ApiResponseClass apiResponseClass = response.body();
                    try {
                        General_Methods.dismissLoadingDialog();
                        Withdraw_Response withdrawResponse = new Gson()
                                .fromJson(new String(encryptor.decrypt(apiResponseClass.getEncryptData())),
                                        Withdraw_Response.class);

                        // Status "5" logs the user out and returns without saving the token or
                        // points. A null status throws and falls to the catch.
                        if (withdrawResponse.getStatus().equals("5")) {
                            General_Methods.logoutAndReset(activity);
                        } else {

                            // Saved before the status check, so a new token or balance is kept
                            // even alongside an error status.
                            if (!General_Methods.isBlank(withdrawResponse.getUserToken()))
                                App_Preferences.getInstance().putString("userToken", withdrawResponse.getUserToken());

                            if (!General_Methods.isBlank(withdrawResponse.getEarningPoint()))
                                App_Preferences.getInstance().putString("EarnedPoints", withdrawResponse.getEarningPoint());

                            // Success reaches the screen only when the activity is a
                            // Withdraw_Activity. Statuses outside "0", "1", "2" and "5" produce no
                            // dialog.
                            if (withdrawResponse.getStatus().equals("1")) {
                                if (activity instanceof Withdraw_Activity) {
                                    Withdraw_Activity withdrawActivity = (Withdraw_Activity) activity;
                                    withdrawActivity.bindWithdrawData(withdrawResponse);
                                }
                            } else if (withdrawResponse.getStatus().equals("0")) {
                                General_Methods.showMessageDialog(activity, activity.getString(R.string.error), withdrawResponse.getMessage(), false);
                            } else if (withdrawResponse.getStatus().equals("2")) {
                                General_Methods.showMessageDialog(activity, activity.getString(R.string.error), withdrawResponse.getMessage(), false);
                            }

                            // Triggered for every status except "5", once the status branch has
                            // run.
                            if (!General_Methods.isBlank(withdrawResponse.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(withdrawResponse.getTigerInApp());
                            }
                        }

                    } catch (Exception e) {
                        // Handles decryption, parsing and null-field failures. The dialog was
                        // dismissed at the start of the try, so only the info dialog is shown.
                        e.printStackTrace();
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.error));
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    // Every failure, including a cancelled call or a timeout, only closes the
                    // loading dialog. The user sees no message, and the activity is not notified.
                    General_Methods.dismissLoadingDialog();

                }
            });
        } catch (Exception e) {
            // Reached if building or encrypting the payload throws. The dialog is closed, no call
            // is made, and no message is shown.
            e.printStackTrace();
            General_Methods.dismissLoadingDialog();
        }
    }
}
