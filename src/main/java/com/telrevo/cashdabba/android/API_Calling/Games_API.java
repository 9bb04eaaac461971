/*
 * Requests the games list as soon as it is constructed, through the same path as the other request
 * classes. It shows a loading dialog, packs user, device, app-open and ad-count values into JSON,
 * encrypts and encodes it, and enqueues a Retrofit call. The decrypted reply becomes
 * Games_Response. Status "5" logs out; any other status stores a refreshed token and points before
 * status "1" shows the games and "0" or "2" show the reply's note. A failed call shows a timeout
 * message unless it was cancelled.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.Games_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.Games_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Games_API {

    public final Aes_Encryptor encryptor;

    /**
     * Accepts any Activity; results are shown only when it is a Games_Activity, while dialogs work
     * on any activity.
     */
    public Games_API(final Activity activity){
        encryptor=new Aes_Encryptor();
        try {
            // Shown first; the response handler, onFailure and the outer catch each dismiss it.
            General_Methods.showLoadingDialog(activity);

            JSONObject jsonObject = new JSONObject();
            //App_User
            jsonObject.put("SZ6JOE0", App_Preferences.getInstance().getString("userId"));
            jsonObject.put("46EFDR", App_Preferences.getInstance().getString("userToken"));
            jsonObject.put("AQ6BZP1", App_Preferences.getInstance().getString("AdID"));
            jsonObject.put("AK0QQJ9", App_Preferences.getInstance().getString("FCMregId"));
            jsonObject.put("GK8TTM5", App_Preferences.getInstance().getString("AdID"));

            //Device
            jsonObject.put("EA0VRD3", android.os.Build.MODEL);
            jsonObject.put("YEH0AC", android.os.Build.VERSION.RELEASE);
            jsonObject.put("PW4YER4", App_Preferences.getInstance().getString("AppVersion"));

            //App_Open
            jsonObject.put("UV9OUH7", App_Preferences.getInstance().getInt("totalOpen"));
            jsonObject.put("FO9UJI2", App_Preferences.getInstance().getInt("todayOpen"));

            //Ad_Count
            jsonObject.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            jsonObject.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            jsonObject.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));

            // The device id is read through the activity, so a live Context is needed.
            jsonObject.put("GO8PLO", General_Methods.getDeviceId(activity));

            // The value, drawn with bounds 1 and 1000000, appears both in the encrypted JSON and
            // as text in the second call argument, for example 5120 and "5120".
            int aRandom = General_Methods.randomInRange(1, 1000000);
            jsonObject.put("RANDOM", aRandom);

            //Network_Request Call
            Retrofit retrofit = ApiRetrofitClass.getRetrofitAPi();
            InterFaceApiData interFaceApiData = retrofit.create(InterFaceApiData.class);
            // The JSON text is encrypted and then encoded; the stored token also goes as the first
            // argument outside the encrypted body.
            Call<ApiResponseClass> call = interFaceApiData.getGamesData(App_Preferences.getInstance().getString("userToken"),String.valueOf(aRandom),Aes_Encryptor.encode(Aes_Encryptor.encrypt(jsonObject.toString())));
            // Retrofit on Android delivers these callbacks on the main thread, so they can safely
            // reach the activity's views.
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass apiResponseClass = response.body();
                    try {
                        // Dismissed before decrypting and parsing, so the dialog closes even if
                        // those steps throw.
                        General_Methods.dismissLoadingDialog();
                        Gson gson = new Gson();
                        Games_Response gamesResponse = gson.fromJson(new String(Aes_Encryptor.decrypt(apiResponseClass.getEncryptData())), Games_Response.class);

                        // Checked before anything is stored, so a logout reply never saves its
                        // token or points.
                        if(gamesResponse.getStatus().equals("5")){
                            General_Methods.logoutAndReset(activity);
                        }else {
                            // Blank values leave the stored token and points unchanged.
                            if (!General_Methods.isBlank(gamesResponse.getUserToken()))
                                App_Preferences.getInstance().putString("userToken", gamesResponse.getUserToken());

                            if (!General_Methods.isBlank(gamesResponse.getEarningPoint()))
                                App_Preferences.getInstance().putString("EarnedPoints", gamesResponse.getEarningPoint());

                            // Status "1" displays the games only when the activity is a
                            // Games_Activity; otherwise nothing is shown.
                            if (gamesResponse.getStatus().equals("1")) {
                                if(activity instanceof Games_Activity) {
                                    ((Games_Activity) activity).displayGames(gamesResponse);
                                }
                            } else if (gamesResponse.getStatus().equals("0")) {
                                // Statuses "0" and "2" show the reply's note field, not a message
                                // field, in an error dialog.
                                General_Methods.showInfoDialog(activity, activity.getString(R.string.error), gamesResponse.getNote());
                            } else if (gamesResponse.getStatus().equals("2")) {
                                General_Methods.showInfoDialog(activity, activity.getString(R.string.error), gamesResponse.getNote());
                            }

                            // Runs for every status except "5"; a non-blank value fires that
                            // Firebase In-App Messaging event.
                            if(!General_Methods.isBlank(gamesResponse.getTigerInApp())){
                                FirebaseInAppMessaging.getInstance().triggerEvent(gamesResponse.getTigerInApp());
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
            // Covers failures while building the JSON, encrypting or creating the call, so the
            // dialog does not stay open.
            General_Methods.dismissLoadingDialog();
            e.printStackTrace();
        }
    }
}
