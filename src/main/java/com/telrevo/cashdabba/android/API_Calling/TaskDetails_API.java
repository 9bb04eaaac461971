/*
 * Fetches the details of one task for the signed-in user and hands them to the task screen, all
 * from the constructor. The task id, the stored user id and token, and device and usage fields are
 * packed into a JSONObject, then encrypted and encoded. They are sent through getTaskDetails with
 * the token and a random request number as separate arguments. The decrypted TaskDetails_Response
 * is routed by status, and for every status other than "5" a non-empty token in the reply replaces
 * the stored one before the branch runs.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;
import android.os.Build;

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
import com.telrevo.cashdabba.android.Response.TaskDetails_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskDetails_API {

    public final Aes_Encryptor encryptor;
    public final Activity activity;

    public TaskDetails_API(final Activity activity, String selectedTaskId) {
        this.activity = activity;
        encryptor = new Aes_Encryptor();

        try{
            General_Methods.showLoadingDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TJ4RLY5",selectedTaskId);
            jsonObject.put("OM8LWL2", App_Preferences.getInstance().getString("userId"));
            // The token travels twice: inside the encrypted body here and as the first argument of
            // getTaskDetails.
            jsonObject.put("SDFSDF", App_Preferences.getInstance().getString("userToken"));
            jsonObject.put("FI1BDJ6",App_Preferences.getInstance().getString("AdID"));
            jsonObject.put("EX3IKH6",Build.MODEL);
            jsonObject.put("FFDHV78D",Build.VERSION.RELEASE);
            jsonObject.put("NP3UCV4",App_Preferences.getInstance().getString("AppVersion"));
            jsonObject.put("NC2ZNP0",App_Preferences.getInstance().getInt("totalOpen"));
            jsonObject.put("PM0SIK4",App_Preferences.getInstance().getInt("todayOpen"));
            jsonObject.put("CU2MNF4",App_Preferences.getInstance().getString("AdID"));
            jsonObject.put("GVXVFSCR",App_Preferences.getInstance().getInt("alvarelCount"));
            jsonObject.put("DEETRSFI",App_Preferences.getInstance().getInt("privonorCount"));
            jsonObject.put("YEDRDEWU",App_Preferences.getInstance().getInt("playtimeCount"));

            int requestNumber = General_Methods.randomInRange(1,1000000);
            jsonObject.put("TJ1OVR0",requestNumber);
            Call<ApiResponseClass> call = ApiRetrofitClass.getRetrofitAPi()
                    .create(InterFaceApiData.class)
                    .getTaskDetails(App_Preferences.getInstance().getString("userToken"),String.valueOf(requestNumber),Aes_Encryptor.encode(Aes_Encryptor.encrypt(jsonObject.toString())));
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass apiResponseClass = response.body();
                    try{
                        General_Methods.dismissLoadingDialog();
                        final TaskDetails_Response apiResponseData = new Gson().fromJson(new String(Aes_Encryptor.decrypt(apiResponseClass.getEncryptData())), TaskDetails_Response.class);

                        if(apiResponseData.getStatus().equals("5")){

                            General_Methods.logoutAndReset(activity);

                        }else{

                            // Updating the stored token before the status branch means the next
                            // request, which reads "userToken" from App_Preferences, uses the
                            // value the server just returned. A null or empty token leaves the old
                            // one in place.
                            if(!General_Methods.isNullOrEmpty(apiResponseData.getUserToken()))
                                App_Preferences.getInstance().putString("userToken", apiResponseData.getUserToken());

                            if( apiResponseData.getStatus().equals("1") ) {

                                // Only a TaskInfo_Activity is filled in; from any other activity a
                                // status "1" reply still updates the token and the in-app trigger
                                // but changes no view.
                                if (activity instanceof TaskInfo_Activity)
                                    ((TaskInfo_Activity) activity).populateTaskDetails(apiResponseData);

                            }else if( apiResponseData.getStatus().equals("0") ) {

                                General_Methods.showInfoDialog(activity,activity.getString(R.string.app_name),apiResponseData.getMessage());

                            }else if( apiResponseData.getStatus().equals("2") ) {

                                General_Methods.showInfoDialog(activity,activity.getString(R.string.app_name),apiResponseData.getMessage());

                            }

                            // This runs after the status branch for every status other than "5",
                            // including values no branch matches. The string from getTigerInApp is
                            // passed to Firebase In-App Messaging as an event name, which can show
                            // any in-app message set up for that event.
                            if(!General_Methods.isNullOrEmpty(apiResponseData.getTigerInApp())){
                                FirebaseInAppMessaging.getInstance().triggerEvent(apiResponseData.getTigerInApp());
                            }
                        }

                    }catch (Exception e) {
                        // A null body, a decrypt failure or a parse failure all end here, and the
                        // user sees the generic error string inside an info dialog.
                        e.printStackTrace();
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.error));
                    }
                }
                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    General_Methods.dismissLoadingDialog();
                    // Cancelled calls close the loader but show no dialog.
                    if(!call.isCanceled()){

                        General_Methods.showInfoDialog(activity,activity.getString(R.string.app_name),"Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                    }
                }
            });
        }catch (Exception e) {
            // showLoadingDialog runs before anything that can throw here, so the loader is closed on this
            // path as well.
            General_Methods.dismissLoadingDialog();
            e.printStackTrace();
        }
    }
}
