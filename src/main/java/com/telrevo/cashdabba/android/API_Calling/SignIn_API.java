/*
 * Signs a user in with one encrypted request and acts on the reply, all from the constructor, so
 * creating a SignIn_API is what starts the call. The constructor packs profile fields from
 * SignInRequest_Response, values from the App_Preferences singleton and device build data into a
 * JSONObject, then encrypts and encodes it with Aes_Encryptor. It enqueues the result through the
 * Retrofit interface's getSignInData. The decrypted SignIn_Response status picks the outcome: "5"
 * resets the session, "1" saves the user and opens the next screen, and "0" and "2" show the
 * server's message.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.valmenex.ValmeNex;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.Activities.Notifications_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.SignIn_Response;
import com.telrevo.cashdabba.android.Response.SignInRequest_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignIn_API {

    public final Aes_Encryptor encryptor ;
    /**
     * Kept as a field, and also captured as the final constructor parameter by the callbacks,
     * which run after the constructor has returned.
     */
    public final Activity activity;

    public SignIn_API(final Activity activity, SignInRequest_Response request) {
        this.activity = activity;
        encryptor = new Aes_Encryptor();

        try {
            JSONObject jsonObject = new JSONObject();
            // The loader goes up before any field is read, and it is closed in onResponse or
            // onFailure once the call completes.
            General_Methods.showLoadingDialog(activity);
            // Each request getter must return a non-null value, because trim() on null throws a
            // NullPointerException. That skips the rest of the try block, so no request is
            // enqueued.
            jsonObject.put("CH2CYE6", request.getFirstName().trim());
            jsonObject.put("QE9PAJ5", request.getLastName().trim());
            jsonObject.put("DN3QIA9", request.getEmailId().trim());
            jsonObject.put("RW6QPJ9", request.getProfileImage().trim());
            jsonObject.put("XI2ZVH5", request.getReferralCode().trim());
            jsonObject.put("BGFSDSCC", request.getAppInstanceId().trim());
            // The stored "AdID" is read twice and sent under two keys, this one and the one two
            // lines below.
            jsonObject.put("WL9HYX9", App_Preferences.getInstance().getString("AdID"));
            jsonObject.put("EE1DLQ3", App_Preferences.getInstance().getString("FCMregId"));
            jsonObject.put("UN3FHW3", App_Preferences.getInstance().getString("AdID"));
            jsonObject.put("CI0YQW2", App_Preferences.getInstance().getString("UTM_Source"));
            jsonObject.put("5R7GHT","1");
            jsonObject.put("CI0NJC8",Build.MODEL);
            jsonObject.put("YY1IBJ3",Build.VERSION.RELEASE);
            jsonObject.put("ID5YYW7",App_Preferences.getInstance().getString("AppVersion"));
            // These counters are read with getInt while most other preference values use
            // getString, so they go into the JSON as numbers rather than quoted strings.
            jsonObject.put("CE4YAQ9",App_Preferences.getInstance().getInt("totalOpen"));
            jsonObject.put("MD2VCP7",App_Preferences.getInstance().getInt("todayOpen"));
            jsonObject.put("ETY5465",General_Methods.getInstallTime(activity));
            jsonObject.put("GVXVFSCR",App_Preferences.getInstance().getInt("alvarelCount"));
            jsonObject.put("DEETRSFI",App_Preferences.getInstance().getInt("privonorCount"));
            jsonObject.put("YEDRDEWU",App_Preferences.getInstance().getInt("playtimeCount"));

            // A fresh number from randomInRange(1, 1000000) goes both inside the encrypted JSON
            // and as the plain second call argument. For example, 48213 is sent as the int 48213
            // in the body and as the string "48213" alongside it.
            int requestNumber = General_Methods.randomInRange(1,1000000);
            jsonObject.put("WA9LFA7",requestNumber);
            // getSignInData gets three arguments: the "userToken" already stored (read before this
            // reply can replace it), the request number as text, and the body. The body is the
            // JSON text encrypted first and then encoded, and the reply is unwrapped by decrypting
            // and turning the result into a String.
            Call<ApiResponseClass> call = ApiRetrofitClass.getRetrofitAPi()
                    .create(InterFaceApiData.class)
                    .getSignInData(App_Preferences.getInstance().getString("userToken"),String.valueOf(requestNumber),Aes_Encryptor.encode(Aes_Encryptor.encrypt(jsonObject.toString())));
            // enqueue returns at once; Retrofit runs the call in the background and on Android
            // delivers onResponse or onFailure on the main thread, so the callbacks can show
            // dialogs and start activities.
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // body() is null when the server answers with a non-success HTTP code. The
                    // getEncryptData call below then throws, and the catch prints the trace; the
                    // loader is already closed because dismissal is the first step in the try.
                    ApiResponseClass apiResponseClass = response.body();
                    try{
                        General_Methods.dismissLoadingDialog();
                        final SignIn_Response apiResponseData = new Gson().fromJson(new String(Aes_Encryptor.decrypt(apiResponseClass.getEncryptData())), SignIn_Response.class);

                        // Status "5" is handed to logoutAndReset, and nothing else in this
                        // response is applied.
                        if(apiResponseData.getStatus().equals("5")){

                            General_Methods.logoutAndReset(activity);

                        }else{

                            // The token saved here replaces the one sent with this request, and
                            // later calls read "userToken" from App_Preferences, so they carry the
                            // new value.
                            if(  apiResponseData.getStatus().equals("1") ){

                                App_Preferences.getInstance().putString("UserDetails",new Gson().toJson(apiResponseData.getUserDetails()));
                                App_Preferences.getInstance().putString("userId",apiResponseData.getUserDetails().getUserId());
                                App_Preferences.getInstance().putString("userToken",apiResponseData.getUserDetails().getUserToken());
                                App_Preferences.getInstance().putBoolean("isLogin",true);
                                App_Preferences.getInstance().putString("EarnedPoints",apiResponseData.getUserDetails().getEarningPoint());

                                // Any ValmeNex instance that is already initialized is
                                // destroyed once the user is logged in.
                                if(ValmeNex.getInstance().isInitialized()){
                                    ValmeNex.getInstance().destroy();
                                }

                                // A false "isShowNotifications" flag routes to
                                // Notifications_Activity and a true one to Home_Activity; both
                                // receive isFromLogin=true.
                                if(!App_Preferences.getInstance().getBoolean("isShowNotifications")) {
                                    activity.startActivity(new Intent(activity, Notifications_Activity.class).putExtra("isFromLogin",true));
                                    // finishAffinity closes this activity and the ones below it in
                                    // the task, so the sign-in screens are not left on the back
                                    // stack behind the new screen.
                                    activity.finishAffinity();
                                }else{
                                    activity.startActivity(new Intent(activity, Home_Activity.class).putExtra("isFromLogin",true));
                                    activity.finishAffinity();
                                }

                            }else if( apiResponseData.getStatus().equals("0") ) {

                                // Statuses "0" and "2" are handled the same way. A status other
                                // than "5", "1", "0" or "2" matches no branch, so after the loader
                                // closes nothing more happens.
                                General_Methods.showInfoDialog(activity,activity.getString(R.string.app_name),apiResponseData.getMessage());

                            }else if( apiResponseData.getStatus().equals("2") ) {

                                General_Methods.showInfoDialog(activity,activity.getString(R.string.app_name),apiResponseData.getMessage());

                            }

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    General_Methods.dismissLoadingDialog();
                    // A call cancelled through its Call object also lands in onFailure; this check
                    // keeps that case silent and shows the timeout message only for other
                    // failures.
                    if (!call.isCanceled()) {
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
