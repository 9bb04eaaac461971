/*
 * Loads one page of tasks for a chosen tab and passes the result to the task list screen, all from
 * the constructor. The page number and tab id, the stored user id and token, and device and usage
 * fields go into an encrypted, encoded JSON body. It is sent through getTasks with the token and a
 * random request number as separate arguments. The decrypted Tasks_Response refreshes the stored
 * token and earned points when they are non-empty and is then routed by status; status "5" skips
 * all of that and resets the session.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;
import android.os.Build;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.Tasks_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.Tasks_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Tasks_API {

    /**
     * The only field; the callbacks use the captured activity parameter, since the class keeps no
     * activity field.
     */
    public final Aes_Encryptor encryptor ;

    public Tasks_API(final Activity activity, String pageNo, String tabId) {
        encryptor = new Aes_Encryptor();

        try{
            General_Methods.showLoadingDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("IX3RXJ9", App_Preferences.getInstance().getString("userId"));
            jsonObject.put("46EFDR", App_Preferences.getInstance().getString("userToken"));
            jsonObject.put("ZB9JLS1",App_Preferences.getInstance().getString("AdID"));
            jsonObject.put("WK1BYB4",App_Preferences.getInstance().getString("AdID"));
            jsonObject.put("BJ3PPC4",Build.MODEL);
            // tabId and pageNo go in as the caller's strings, not parsed or checked, and a null
            // argument leaves that key out, since JSONObject.put with a null value removes the
            // key.
            jsonObject.put("PA1RIN5",tabId);
            jsonObject.put("AB8NWC1",pageNo);
            jsonObject.put("YEH0AC",Build.VERSION.RELEASE);
            jsonObject.put("MI3QSB5",App_Preferences.getInstance().getString("AppVersion"));
            jsonObject.put("YF4JPV8",App_Preferences.getInstance().getInt("totalOpen"));
            jsonObject.put("TL3BNO4",App_Preferences.getInstance().getInt("todayOpen"));
            jsonObject.put("GVXVFSCR",App_Preferences.getInstance().getInt("alvarelCount"));
            jsonObject.put("DEETRSFI",App_Preferences.getInstance().getInt("privonorCount"));
            jsonObject.put("YEDRDEWU",App_Preferences.getInstance().getInt("playtimeCount"));
            int requestNumber = General_Methods.randomInRange(1,1000000);
            jsonObject.put("RANDOM",requestNumber);
            Call<ApiResponseClass> call = ApiRetrofitClass.getRetrofitAPi()
                    .create(InterFaceApiData.class)
                    .getTasks(App_Preferences.getInstance().getString("userToken"),String.valueOf(requestNumber),Aes_Encryptor.encode(Aes_Encryptor.encrypt(jsonObject.toString())));
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass apiResponseClass = response.body();
                    try{
                        General_Methods.dismissLoadingDialog();
                        final Tasks_Response apiResponseData = new Gson().fromJson(new String(Aes_Encryptor.decrypt(apiResponseClass.getEncryptData())), Tasks_Response.class);

                        if(apiResponseData.getStatus().equals("5")){

                            General_Methods.logoutAndReset(activity);

                        }else{
                            if(!General_Methods.isNullOrEmpty(apiResponseData.getUserToken()))
                                App_Preferences.getInstance().putString("userToken", apiResponseData.getUserToken());

                            // The balance is kept as a string under "EarnedPoints", the same key
                            // sign-in fills, so screens reading it see the value from the latest
                            // page load.
                            if(!General_Methods.isNullOrEmpty(apiResponseData.getEarningPoint()))
                                App_Preferences.getInstance().putString("EarnedPoints", apiResponseData.getEarningPoint());

                            // Statuses "1" and "2" both go to showTasks, so the activity receives
                            // the reply either way; only "0" turns into a dialog.
                            if( apiResponseData.getStatus().equals("1") ) {

                                // When the given activity is not a Tasks_Activity, the reply still
                                // updates preferences but no list is shown.
                                if (activity instanceof Tasks_Activity)
                                    ((Tasks_Activity) activity).showTasks(apiResponseData);

                            }else if( apiResponseData.getStatus().equals("0") ) {

                                General_Methods.showInfoDialog(activity,activity.getString(R.string.app_name),apiResponseData.getMessage());

                            }else if( apiResponseData.getStatus().equals("2") ) {

                                if (activity instanceof Tasks_Activity)
                                    ((Tasks_Activity) activity).showTasks(apiResponseData);

                            }

                            // Runs for every non-"5" status after the branch, naming a Firebase
                            // In-App Messaging event from the reply.
                            if(!General_Methods.isNullOrEmpty(apiResponseData.getTigerInApp())){
                                FirebaseInAppMessaging.getInstance().triggerEvent(apiResponseData.getTigerInApp());
                            }
                        }

                    }catch (Exception e) {
                        // A null body, decrypt error or parse error is only printed here; the
                        // loader was already dismissed as the first step, and no dialog appears.
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    General_Methods.dismissLoadingDialog();
                    // A cancelled call closes the loader silently.
                    if(!call.isCanceled()){

                        General_Methods.showInfoDialog(activity,activity.getString(R.string.app_name),"Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                    }
                }
            });
        }catch (Exception e) {
            // showLoadingDialog ran before anything that can throw, so the loader is closed on this path.
            General_Methods.dismissLoadingDialog();
            e.printStackTrace();
        }
    }
}
