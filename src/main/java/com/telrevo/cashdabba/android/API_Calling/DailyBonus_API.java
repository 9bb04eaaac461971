/*
 * Requests daily-bonus data as soon as it is constructed, following the same path as the other
 * request classes. It shows a loading dialog, packs user, device, app-open and ad-count values
 * into JSON, encrypts and encodes it, and enqueues a Retrofit call. The decrypted reply becomes
 * DailyBonus_Response. Status "5" logs out; any other status stores a refreshed token and points
 * before status "1" shows the bonus and "0" or "2" show the server message. A failed call shows a
 * timeout message unless it was cancelled.
 */
package com.telrevo.cashdabba.android.API_Calling;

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
import com.telrevo.cashdabba.android.Response.DailyBonus_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DailyBonus_API {

    public final Aes_Encryptor encryptor;

    /**
     * Typed as DailyBonus_Activity, so the success branch can call showDailyBonus without a type
     * check.
     */
    public DailyBonus_API(final DailyBonus_Activity activity){
        encryptor=new Aes_Encryptor();
        try {
            // Shown before any work; the response handler, onFailure and the outer catch each
            // dismiss it.
            General_Methods.showLoadingDialog(activity);

            JSONObject jsonObject = new JSONObject();
            //App_User
            jsonObject.put("AH0LLA1", App_Preferences.getInstance().getString("userId"));
            jsonObject.put("46EFDR", App_Preferences.getInstance().getString("userToken"));
            jsonObject.put("ST8IOR1", App_Preferences.getInstance().getString("AdID"));
            jsonObject.put("AV1AYU2", App_Preferences.getInstance().getString("FCMregId"));
            jsonObject.put("VE1JNC0", App_Preferences.getInstance().getString("AdID"));

            //Device
            jsonObject.put("BM3VPZ8", android.os.Build.MODEL);
            jsonObject.put("YEH0AC", android.os.Build.VERSION.RELEASE);
            jsonObject.put("LO7MNC0", App_Preferences.getInstance().getString("AppVersion"));

            //App_Open
            jsonObject.put("PE2HWJ3", App_Preferences.getInstance().getInt("totalOpen"));
            jsonObject.put("EN0QRJ3", App_Preferences.getInstance().getInt("todayOpen"));

            //Ad_Count
            jsonObject.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            jsonObject.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            jsonObject.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));

            // The device id is read through the activity, so a live Context is needed.
            jsonObject.put("GO8PLO", General_Methods.getDeviceId(activity));

            // The same value, drawn with bounds 1 and 1000000, is sent inside the encrypted JSON
            // and as text in the second call argument, for example 731 and "731".
            int aRandom = General_Methods.randomInRange(1, 1000000);
            jsonObject.put("RANDOM", aRandom);

            //Network_Request Call
            Retrofit retrofit = ApiRetrofitClass.getRetrofitAPi();
            InterFaceApiData interFaceApiData = retrofit.create(InterFaceApiData.class);
            // The JSON text is encrypted and then encoded; the stored token is also passed as the
            // first argument outside the encrypted body.
            Call<ApiResponseClass> call = interFaceApiData.getDailyBonusData(App_Preferences.getInstance().getString("userToken"),String.valueOf(aRandom),Aes_Encryptor.encode(Aes_Encryptor.encrypt(jsonObject.toString())));
            // Retrofit on Android runs the request in the background and delivers these callbacks
            // on the main thread, so they may update the UI.
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass apiResponseClass = response.body();
                    try {
                        // Dismissed before decrypting and parsing, so the dialog closes even if
                        // those steps throw.
                        General_Methods.dismissLoadingDialog();
                        Gson gson = new Gson();
                        DailyBonus_Response dailyBonusResponse = gson.fromJson(new String(Aes_Encryptor.decrypt(apiResponseClass.getEncryptData())), DailyBonus_Response.class);

                        // Checked before anything is stored, so a logout reply never saves its
                        // token or points.
                        if(dailyBonusResponse.getStatus().equals("5")){
                            General_Methods.logoutAndReset(activity);
                        }else {
                            // Blank values keep the previously stored token and points.
                            if (!General_Methods.isBlank(dailyBonusResponse.getUserToken()))
                                App_Preferences.getInstance().putString("userToken", dailyBonusResponse.getUserToken());

                            if (!General_Methods.isBlank(dailyBonusResponse.getEarningPoint()))
                                App_Preferences.getInstance().putString("EarnedPoints", dailyBonusResponse.getEarningPoint());

                            // Only status "1" hands the parsed reply to the activity; statuses
                            // other than 0, 1, 2 and 5 show nothing.
                            if (dailyBonusResponse.getStatus().equals("1")) {
                                activity.showDailyBonus(dailyBonusResponse);

                            } else if (dailyBonusResponse.getStatus().equals("0")) {
                                General_Methods.showInfoDialog(activity, activity.getString(R.string.error), dailyBonusResponse.getMessage());
                            } else if (dailyBonusResponse.getStatus().equals("2")) {
                                // Status "2" is handled the same way as "0": the server's message
                                // in an error dialog.
                                General_Methods.showInfoDialog(activity, activity.getString(R.string.error), dailyBonusResponse.getMessage());
                            }

                            // Runs for every status except "5"; a non-blank value fires that
                            // Firebase In-App Messaging event.
                            if(!General_Methods.isBlank(dailyBonusResponse.getTigerInApp())){
                                FirebaseInAppMessaging.getInstance().triggerEvent(dailyBonusResponse.getTigerInApp());
                            }
                        }
                    }catch (Exception e){
                        //API error
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    General_Methods.dismissLoadingDialog();
                    // A cancelled call ends silently; any other failure shows a fixed timeout
                    // message.
                    if(!call.isCanceled()) {
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                    }
                }
            });
        }catch (Exception e){
            // Catches failures while building or sending the request, so the dialog shown above
            // does not stay open.
            General_Methods.dismissLoadingDialog();
            e.printStackTrace();
        }
    }
}
