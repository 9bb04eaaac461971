/*
 * Sends a daily bonus claim and routes the server's answer back to the calling screen. The
 * constructor reads the user's ids, token and counters from the shared App_Preferences singleton
 * and adds device build data, the day's points and id, and a random request number. The JSON is
 * encrypted, encoded and sent through Retrofit without blocking. When the reply arrives it is
 * decrypted and parsed into DailyBonusSave_Response, and its status picks the next step. A new
 * token or points value in the reply is written back to the same preferences that later requests
 * read.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.DailyBonus_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.DailyBonusSave_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All work runs in the constructor, so creating an instance starts the request at once; the object
 * holds no result for the caller to read.
 */
public class SaveDailyBonus_API {
    public final Aes_Encryptor encryptor;

    public SaveDailyBonus_API(Activity activity, String dayPoints, String dayId) {
        encryptor = new Aes_Encryptor();
        try {
            // The loading dialog opens before anything else, and each later exit dismisses it: the
            // response callback, the failure callback and the outer catch.
            General_Methods.showLoadingDialog(activity);

            JSONObject parameters = new JSONObject();
            // Values are read from App_Preferences when the request is built, so a token replaced
            // by an earlier reply is the one sent here and in the header below.
            parameters.put("ZZ5PIE7", App_Preferences.getInstance().getString("userId"));
            parameters.put("QF9QLW6", App_Preferences.getInstance().getString("userToken"));
            parameters.put("FL3IWY5", App_Preferences.getInstance().getString("FCMregId"));
            parameters.put("GK2NFM3", dayPoints);
            parameters.put("YL2GSS4", dayId);
            parameters.put("SD6INV4", App_Preferences.getInstance().getString("AdID"));
            parameters.put("VR1JER8", App_Preferences.getInstance().getInt("totalOpen"));
            parameters.put("VH3XLB3", App_Preferences.getInstance().getInt("todayOpen"));
            parameters.put("YG9XRU9", App_Preferences.getInstance().getString("AppVersion"));
            parameters.put("RU1FWO2", android.os.Build.MODEL);
            parameters.put("KU1YZE4", android.os.Build.VERSION.RELEASE);
            // The stored AdID is sent twice, under this key and under SD6INV4.
            parameters.put("NB4IHT9", App_Preferences.getInstance().getString("AdID"));
            parameters.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            parameters.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            parameters.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));

            // The same random value goes inside the encrypted body and, as a string, into the
            // call's second argument. For example, 4821 in the JSON is sent alongside "4821".
            int requestNumber = General_Methods.randomInRange(1, 1000000);
            parameters.put("NL7PTP6", requestNumber);

            // The order is encrypt first, then encode; the reply path only calls decrypt on the
            // returned field.
            String encryptedPayload = Aes_Encryptor.encrypt(parameters.toString());
            InterFaceApiData apiData = ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class);
            Call<ApiResponseClass> call = apiData.saveDailyBonusData(App_Preferences.getInstance().getString("userToken"), String.valueOf(requestNumber),
                    Aes_Encryptor.encode(encryptedPayload));

            // enqueue returns at once, so the constructor finishes before any callback runs.
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // Retrofit returns a null body for a non-success HTTP reply; the exception
                    // from getEncryptData is then caught below and only logged, after the dialog
                    // has been dismissed.
                    ApiResponseClass apiResponseClass = response.body();

                    try {
                        General_Methods.dismissLoadingDialog();
                        Gson gson = new Gson();
                        // The decrypted data is wrapped in a String and parsed by Gson into the
                        // bonus reply model.
                        DailyBonusSave_Response bonusSaveResponse = gson.fromJson(new String(Aes_Encryptor.decrypt(apiResponseClass.getEncryptData())), DailyBonusSave_Response.class);
                        // Status "5" logs the user out and skips the token, points, screen and
                        // in-app updates.
                        if (bonusSaveResponse.getStatus().equals("5")) {
                            General_Methods.logoutAndReset(activity);
                        } else {
                            // Only a non-blank token replaces the stored one; a blank or missing
                            // token keeps the old value.
                            if (!General_Methods.isBlank(bonusSaveResponse.getUserToken())) {
                                App_Preferences.getInstance().putString("userToken", bonusSaveResponse.getUserToken());
                            }
                            if (!General_Methods.isBlank(bonusSaveResponse.getEarningPoint())) {
                                App_Preferences.getInstance().putString("EarnedPoints", bonusSaveResponse.getEarningPoint());
                            }
                            // Statuses 1, 2 and 3 all go to onBonusSaved, and 0 shows the server
                            // message in the claim dialog. Any other status only gets the
                            // preference and in-app updates. The cast needs a DailyBonus_Activity;
                            // any other Activity throws, and the catch below logs it.
                            if (bonusSaveResponse.getStatus().equals("1") || bonusSaveResponse.getStatus().equals("2") || bonusSaveResponse.getStatus().equals("3")) {
                                DailyBonus_Activity dailyBonusActivity = (DailyBonus_Activity) activity;
                                dailyBonusActivity.onBonusSaved(bonusSaveResponse);
                            } else if (bonusSaveResponse.getStatus().equals("0")) {
                                DailyBonus_Activity dailyBonusActivity = (DailyBonus_Activity) activity;
                                dailyBonusActivity.showClaimDialog(bonusSaveResponse.getMessage());
                            }

                            // The reply may name a Firebase In-App Messaging event. It is
                            // triggered for every status except "5", after the screen has been
                            // updated.
                            if (!General_Methods.isBlank(bonusSaveResponse.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(bonusSaveResponse.getTigerInApp());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    General_Methods.dismissLoadingDialog();
                    // A canceled call also reaches onFailure; only a failure that was not canceled
                    // shows the timeout message.
                    if (!call.isCanceled()) {
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.app_name),
                                "Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building the JSON or the call land here; the dialog opened above is
            // closed so it does not stay on screen.
            e.printStackTrace();
            General_Methods.dismissLoadingDialog();
        }
    }
}
