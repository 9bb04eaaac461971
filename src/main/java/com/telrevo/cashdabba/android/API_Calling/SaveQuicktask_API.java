/*
 * Reports a finished quick task to the server and passes the result to the home screen and to
 * broadcast listeners. The constructor builds a JSON body from the task's points and id, stored
 * user values, device build data, a device id and a random request number. It then encrypts and
 * encodes the body and sends it through Retrofit without blocking. The task id and activity are
 * kept in fields so the callback can report which task the reply is for. The reply is decrypted
 * into HomeMain_Response; for any status but "5" the stored token and points may be replaced.
 * Status 1 counts as success and every other status as failure.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_HandlerClass;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HomeMain_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creating an instance starts the request, and the fields exist only so the callbacks can reach
 * the task id and screen.
 */
public class SaveQuicktask_API {

    public final Aes_Encryptor encryptor;
    /**
     * The task id is echoed back to the activity and in the QUICK_TASK_RESULT broadcast so
     * listeners can match the reply to a task.
     */
    public final String taskId;
    public final Home_Activity activity;

    public SaveQuicktask_API(Home_Activity activity, String taskPoints, String quickTaskId) {
        this.activity = activity;
        this.taskId = quickTaskId;
        this.encryptor = new Aes_Encryptor();
        try {
            // The dialog is dismissed in the response callback, in onFailure and in the outer
            // catch.
            General_Methods.showLoadingDialog(activity);

            JSONObject jSONObject = new JSONObject();
            jSONObject.put("IN8PKE7", taskPoints);
            jSONObject.put("LL1VQD1", quickTaskId);
            // User id and token come from App_Preferences at send time; the header argument below
            // reads the same token.
            jSONObject.put("KU1RQX3", App_Preferences.getInstance().getString("userId"));
            jSONObject.put("OR6ATM6", App_Preferences.getInstance().getString("userToken"));
            jSONObject.put("EU4WSN2", App_Preferences.getInstance().getString("AdID"));
            jSONObject.put("FW3AFT2", App_Preferences.getInstance().getString("FCMregId"));
            // AdID is put under three keys in this body: EU4WSN2, CT3QKJ9 and BL0WAA8.
            jSONObject.put("CT3QKJ9", App_Preferences.getInstance().getString("AdID"));
            jSONObject.put("BL0WAA8", App_Preferences.getInstance().getString("AdID"));
            jSONObject.put("XC9JDR2", android.os.Build.MODEL);
            jSONObject.put("SK0XUO9", android.os.Build.VERSION.RELEASE);
            jSONObject.put("AI1OLL1", App_Preferences.getInstance().getString("AppVersion"));
            jSONObject.put("SF5TDL4", App_Preferences.getInstance().getInt("totalOpen"));
            jSONObject.put("ZU9WWW2", App_Preferences.getInstance().getInt("todayOpen"));
            jSONObject.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            jSONObject.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            jSONObject.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));
            // This body also carries a device id from General_Methods, which is not sent in the
            // daily bonus or share requests.
            jSONObject.put("BJ0RUF4", General_Methods.getDeviceId(activity));

            // The random value is sent twice: inside the encrypted JSON and as the plain second
            // argument of the call.
            int requestNumber = General_Methods.randomInRange(1, 1000000);
            jSONObject.put("JI5IQW4", requestNumber);

            InterFaceApiData apiData = ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class);
            // The JSON text is encrypted and then encoded before it is passed as the request body
            // argument.
            Call<ApiResponseClass> quickTaskCall = apiData.getSaveQuickTaskData(App_Preferences.getInstance().getString("userToken"), String.valueOf(requestNumber), Aes_Encryptor.encode(Aes_Encryptor.encrypt(jSONObject.toString())));
            quickTaskCall.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // A non-success HTTP reply gives a null body; the exception this causes is
                    // caught below and shows the generic error dialog.
                    ApiResponseClass pojoResponse = response.body();
                    try {
                        // The dialog is dismissed before parsing, so a parse error still clears it
                        // before the error dialog opens.
                        General_Methods.dismissLoadingDialog();
                        HomeMain_Response homeResponse = new Gson().fromJson(new String(Aes_Encryptor.decrypt(pojoResponse.getEncryptData())), HomeMain_Response.class);
                        // Status "5" goes to logoutAndReset and skips the token, points and
                        // in-app message updates.
                        if (homeResponse.getStatus().equals("5")) {
                            General_Methods.logoutAndReset(activity);
                        } else {
                            // A blank token is ignored so the current stored token survives a
                            // reply without one.
                            if (!General_Methods.isBlank(homeResponse.getUserToken())) {
                                App_Preferences.getInstance().putString("userToken", homeResponse.getUserToken());
                            }

                            if (!General_Methods.isBlank(homeResponse.getEarningPoint())) {
                                App_Preferences.getInstance().putString("EarnedPoints", homeResponse.getEarningPoint());
                            }

                            // Only "1" counts as success. The screen is told, then the broadcast
                            // goes out with status "1"; setPackage keeps the broadcast within this
                            // app's package.
                            if (homeResponse.getStatus().equals("1")) {
                                Toast.makeText(activity, "Congratulations! Your quick tasks points are credited in your wallet.", Toast.LENGTH_SHORT).show();
                                activity.onQuickTaskResult(taskId, true);
                                App_HandlerClass.instance.sendBroadcast(new Intent("QUICK_TASK_RESULT").setPackage(App_HandlerClass.instance.getPackageName()).putExtra("id", taskId).putExtra("status", "1"));
                            } else {
                                // Any status except "1" and "5", including a missing status string
                                // that is not null, is reported as a failure. The broadcast
                                // carries status "0" and the server message is shown.
                                activity.onQuickTaskResult(taskId, false);
                                App_HandlerClass.instance.sendBroadcast(new Intent("QUICK_TASK_RESULT").setPackage(App_HandlerClass.instance.getPackageName()).putExtra("id", taskId).putExtra("status", "0"));
                                General_Methods.showInfoDialog(activity, activity.getString(R.string.app_name), homeResponse.getMessage());
                            }
                            // The in-app event fires after the success or failure handling and is
                            // skipped only for status "5".
                            if (!General_Methods.isBlank(homeResponse.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(homeResponse.getTigerInApp());
                            }
                        }
                    } catch (Exception e) {
                        // Decryption, parsing or a null status lands here and shows the app's
                        // generic error string.
                        e.printStackTrace();
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.error));
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    // A network failure only closes the dialog; unlike the other requests, no
                    // message is shown and no result is broadcast.
                    General_Methods.dismissLoadingDialog();
                }
            });
        } catch (Exception exception) {
            // If building the request fails, no callback will ever run, so the dialog is closed
            // here.
            General_Methods.dismissLoadingDialog();
            exception.printStackTrace();
        }
    }
}
