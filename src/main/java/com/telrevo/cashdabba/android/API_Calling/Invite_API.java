/*
 * Requests the user's invite data as soon as an Invite_API is constructed. The constructor shows
 * the loading dialog, builds a JSON payload from stored preferences, device build values and a
 * random number, encrypts it and enqueues the call. The callback dismisses the dialog, decrypts
 * and parses the reply, and then acts on its status: it logs out, or it saves a refreshed token
 * and points and passes the data to Invite_Activity. Construction is the only entry point, and the
 * activity passed in is kept for the callback.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;
import android.os.Build;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.Invite_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.Invite_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Invite_API {
    /**
     * Kept so the asynchronous callback can show dialogs on, log out from, or call back into the
     * screen that started the request.
     */
    public final Activity activity;
    public final Aes_Encryptor encryptor;

    public Invite_API(Activity activity) {

        this.activity = activity;
        // Used only to decrypt the reply; the request is encrypted through static Aes_Encryptor
        // calls instead.
        encryptor = new Aes_Encryptor();

        try {

            // Every way out of the constructor and callback dismisses this dialog again: the first
            // step of onResponse, onFailure, and the outer catch.
            General_Methods.showLoadingDialog(activity);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("JU6IPC1", App_Preferences.getInstance().getString("userId"));
            jsonObject.put("45RFDSF", App_Preferences.getInstance().getString("userToken"));
            // The same stored AdID is sent under two separate keys.
            jsonObject.put("VJ0OCV3", App_Preferences.getInstance().getString("AdID"));
            jsonObject.put("AP9OLD8", App_Preferences.getInstance().getString("AdID"));

            jsonObject.put("RQ6BEV1", Build.MODEL);
            jsonObject.put("BNVBN", Build.VERSION.RELEASE);
            jsonObject.put("KH4HWB2", App_Preferences.getInstance().getString("AppVersion"));

            jsonObject.put("SE3WBM6", App_Preferences.getInstance().getInt("totalOpen"));
            jsonObject.put("ZZ9IWZ5", App_Preferences.getInstance().getInt("todayOpen"));

            jsonObject.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            jsonObject.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            jsonObject.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));

            // One random number goes both inside the encrypted JSON and as text in the plain call
            // argument, so a draw of 4821 is sent as 4821 and as "4821".
            int randNo = General_Methods.randomInRange(1, 1000000);
            jsonObject.put("PZ8ZHL2", randNo);


            // The stored userToken is also passed in clear beside the body, which is the JSON
            // string encrypted and then run through Aes_Encryptor.encode.
            Call<ApiResponseClass> call = ApiRetrofitClass.getRetrofitAPi()
                    .create(InterFaceApiData.class)
                    .getInviteData(
                            App_Preferences.getInstance().getString("userToken"),
                            String.valueOf(randNo),
                            Aes_Encryptor.encode(Aes_Encryptor.encrypt(jsonObject.toString())));

            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {

                    ApiResponseClass apiResponseClass = response.body();

                    try {

                        General_Methods.dismissLoadingDialog();

                        Gson gson = new Gson();

                        // The reply's getEncryptData value is decrypted, turned into a String and
                        // mapped onto Invite_Response by Gson. A null body or an unreadable reply
                        // throws here and lands in the catch, after the dialog is already gone.
                        Invite_Response apiRes = gson.fromJson(new String(encryptor.decrypt(apiResponseClass.getEncryptData())), Invite_Response.class);

                        // Status "5" logs out and skips everything else, including the token save
                        // and the in-app event.
                        if (apiRes.getStatus().equals("5")) {

                            General_Methods.logoutAndReset(activity);

                        } else {

                            // These values are saved only when non-empty, so an empty field keeps
                            // the stored value. This happens for every status except "5".
                            if (!General_Methods.isNullOrEmpty(apiRes.getUserToken())) {
                                App_Preferences.getInstance().putString("userToken", apiRes.getUserToken());
                            }
                            if (!General_Methods.isNullOrEmpty(apiRes.getEarningPoint())) {
                                App_Preferences.getInstance().putString("EarnedPoints", apiRes.getEarningPoint());
                            }

                            // Statuses "1" and "2" take the same action, and "0" shows the
                            // server's message. Any other status shows nothing but still saves the
                            // token and points and may trigger the event.
                            if (apiRes.getStatus().equals("1")) {

                                if (activity instanceof Invite_Activity) {
                                    ((Invite_Activity) activity).showInviteData(apiRes);
                                }


                            } else if (apiRes.getStatus().equals("0")) {

                                General_Methods.showMessageDialog(activity, activity.getString(R.string.app_name), apiRes.getMessage(), false);

                            } else if (apiRes.getStatus().equals("2")) {

                                if (activity instanceof Invite_Activity) {
                                    ((Invite_Activity) activity).showInviteData(apiRes);
                                }

                            }

                            // A non-empty getTigerInApp value is used directly as a Firebase
                            // In-App Messaging event name.
                            if (!General_Methods.isNullOrEmpty(apiRes.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(apiRes.getTigerInApp());
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    // A network failure only closes the dialog; nothing is shown and the request
                    // is not retried.
                    General_Methods.dismissLoadingDialog();
                }
            });

        } catch (Exception e) {
            // Reached if building the payload or the call throws before enqueueing, so the loading
            // dialog does not stay open.
            General_Methods.dismissLoadingDialog();
            e.printStackTrace();
        }


    }


}
