/*
 * Asks the server for share details for a task offer and passes a successful reply to the task
 * info screen. The constructor builds a JSON body from the task id, stored user values, counters,
 * the device model and a random request number. It then encrypts and encodes the body and sends it
 * through Retrofit without blocking. The reply is decrypted into Invite_Response. On status "1"
 * the reply is tagged with the caller's offer type and handed to TaskInfo_Activity.handleInvite,
 * while other statuses show the server message. The stored token is replaced when the reply
 * carries a non-blank one, and status "5" logs the user out instead.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.TaskInfo_Activity;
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

/**
 * The request starts in the constructor; the fields keep the activity and offer type for the
 * callback.
 */
public class ShareTask_API {
    public final Aes_Encryptor encryptor;
    public final Activity activity;
    /**
     * offerType is not sent to the server; it is only copied onto a successful reply before that
     * reply reaches the screen.
     */
    public final String offerType;

    public ShareTask_API(Activity activity, String taskId, String offerType) {
        encryptor = new Aes_Encryptor();
        this.activity = activity;
        this.offerType = offerType;
        try {

            // The dialog is closed in the response callback, in onFailure and in the outer catch.
            General_Methods.showLoadingDialog(activity);

            JSONObject jSONObject = new JSONObject();
            jSONObject.put("VO5VKX8", taskId);
            jSONObject.put("YM8DNW4", App_Preferences.getInstance().getString("userId"));
            // The token is read from App_Preferences here and again for the call header, so both
            // carry the same stored value.
            jSONObject.put("MASTANG", App_Preferences.getInstance().getString("userToken"));
            jSONObject.put("FERRARI", App_Preferences.getInstance().getString("FCMregId"));
            jSONObject.put("FORD", App_Preferences.getInstance().getInt("totalOpen"));
            jSONObject.put("ALTO500", App_Preferences.getInstance().getInt("todayOpen"));
            jSONObject.put("SWIFT", App_Preferences.getInstance().getString("AdID"));
            jSONObject.put("VERNA", App_Preferences.getInstance().getString("AppVersion"));
            jSONObject.put("ECHO", android.os.Build.MODEL);
            // AdID appears twice in this body, under SWIFT and under ACCENT.
            jSONObject.put("ACCENT", App_Preferences.getInstance().getString("AdID"));
            jSONObject.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            jSONObject.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            jSONObject.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));


            // The random number is sent inside the encrypted JSON and also as the plain second
            // argument of ShareOffer.
            int requestNumber = General_Methods.randomInRange(1, 1000000);
            jSONObject.put("RANDOM", requestNumber);

            InterFaceApiData apiData = ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class);
            // The JSON text is encrypted and then encoded before it is passed to ShareOffer.
            Call<ApiResponseClass> shareOfferCall = apiData.ShareOffer(App_Preferences.getInstance().getString("userToken"), String.valueOf(requestNumber), Aes_Encryptor.encode(Aes_Encryptor.encrypt(jSONObject.toString())));
            shareOfferCall.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // A non-success HTTP reply gives a null body; the resulting exception is
                    // caught below and only logged, after the dialog closes.
                    ApiResponseClass pojoResponse = response.body();
                    try {
                        General_Methods.dismissLoadingDialog();

                        // The decrypted data is wrapped in a String and parsed into
                        // Invite_Response.
                        Invite_Response responseModel = new Gson().fromJson(new String(Aes_Encryptor.decrypt(pojoResponse.getEncryptData())), Invite_Response.class);
                        // Status "5" goes to logoutAndReset and skips the token and in-app
                        // message updates.
                        if (responseModel.getStatus().equals("5")) {
                            General_Methods.logoutAndReset(activity);
                        } else {
                            // A blank or missing token in the reply leaves the stored token
                            // unchanged.
                            if (!General_Methods.isBlank(responseModel.getUserToken())) {
                                App_Preferences.getInstance().putString("userToken", responseModel.getUserToken());
                            }

                            if (responseModel.getStatus().equals("1")) {
                                // The instanceof check means a successful reply from any other
                                // Activity is ignored without a message, though the token and
                                // in-app updates still run.
                                if (activity instanceof TaskInfo_Activity) {
                                    responseModel.setType(offerType);
                                    ((TaskInfo_Activity) activity).handleInvite(responseModel);
                                }
                            } else {
                                // Every status except "1" and "5" shows the server message in an
                                // info dialog.
                                General_Methods.showInfoDialog(activity, activity.getString(R.string.app_name), responseModel.getMessage());
                            }
                            // The in-app event fires for every status except "5", after the screen
                            // or dialog handling.
                            if (!General_Methods.isBlank(responseModel.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(responseModel.getTigerInApp());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    General_Methods.dismissLoadingDialog();
                    // A canceled call also reaches onFailure, but only a call that was not
                    // canceled shows the timeout message.
                    if (!call.isCanceled()) {
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                    }
                }
            });
        } catch (Exception exception) {
            // If building the body or the call throws, no callback will run, so the dialog is
            // closed here.
            exception.printStackTrace();
            General_Methods.dismissLoadingDialog();
        }
    }
}
