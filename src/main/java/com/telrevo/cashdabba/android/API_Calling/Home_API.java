/*
 * Builds the home request from stored user, push and usage values plus a device id, then encrypts
 * it and enqueues it during construction, with a loading dialog shown until a reply or a failure
 * arrives. The decrypted reply is parsed into HomeMain_Response, and status "5" logs the user out.
 * Any other status first saves a non-blank token and point balance, then either stores the whole
 * reply and refreshes the activity, for status "1", or shows the server message. A non-blank
 * in-app trigger is fired last.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.os.Build;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.Home_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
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
 * Loads the home screen data as soon as it is constructed. A status "1" reply is stored in pref
 * HomeDataList_Response, which every screen reads, and Home_Activity then rebuilds from it.
 */
public class Home_API
{
    /**
     * Hosts the dialogs and is refreshed on success; the callback keeps a reference to it until
     * the reply arrives.
     */
    public final Home_Activity activity;
    public final Aes_Encryptor encryptor;

    //---API for getting Home Data---

    public Home_API(Home_Activity homeActivity)
    {
        activity = homeActivity;
        this.encryptor = new Aes_Encryptor();
        try
        {
            // Closed at the start of onResponse, in onFailure, or in the outer catch.
            General_Methods.showLoadingDialog(activity);
            // A preference that reads as null drops its key, because Android's org.json removes a
            // mapping when the value put is null.
            JSONObject inputData = new JSONObject();
            inputData.put("HE2WUL1", App_Preferences.getInstance().getString("userId"));
            inputData.put("WX4KFH1", App_Preferences.getInstance().getString("userToken"));
            inputData.put("QX5HZU2", App_Preferences.getInstance().getString("FCMregId"));
            inputData.put("QS4OJX6", App_Preferences.getInstance().getString("AdID"));

            //----User Device Details-----
            inputData.put("TQ5KPQ4", Build.MODEL);
            inputData.put("ZP3BEY2", Build.VERSION.RELEASE);
            inputData.put("YX7UKY3", App_Preferences.getInstance().getString("AppVersion"));

            //---App Usage Counts---
            inputData.put("UV3HFB5", App_Preferences.getInstance().getInt("totalOpen"));
            inputData.put("BI4EKQ9", App_Preferences.getInstance().getInt("todayOpen"));
            inputData.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            inputData.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            inputData.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));

            // Unlike the support request, this payload also carries getDeviceId, computed from the
            // activity at construction.
            inputData.put("RO6XFG8", General_Methods.getDeviceId(activity));
            // The AdID preference appears twice, under two different keys.
            inputData.put("XC1MXE7", App_Preferences.getInstance().getString("AdID"));

            // The same random value goes inside the encrypted payload and in clear as the second
            // call argument.
            final int requestNumber = General_Methods.randomInRange(1, 1000000);
            inputData.put("RANDOM", requestNumber);

            InterFaceApiData apiData = ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class);
            // The token goes both inside the encrypted payload and in clear as the first argument.
            Call<ApiResponseClass> call = apiData.getMainData(App_Preferences.getInstance().getString("userToken"), String.valueOf(requestNumber), Aes_Encryptor.encode(Aes_Encryptor.encrypt(inputData.toString())));
            // enqueue returns at once; on Android, Retrofit runs these callbacks on the main
            // thread, so refreshHome and the dialogs may touch views.
            call.enqueue(new Callback<ApiResponseClass>()
            {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response)
                {
                    // A non-2xx reply has a null body, so the decrypt line throws and the catch
                    // only prints it, after the dialog has already been dismissed.
                    ApiResponseClass responseClass = response.body();
                    try
                    {
                        // Dismissed before parsing so that no path, a failed one included, leaves
                        // the dialog open.
                        General_Methods.dismissLoadingDialog();
                        Gson gson = new Gson();
                        byte[] decodedData = Aes_Encryptor.decrypt(responseClass.getEncryptData());
                        // The bytes are decoded with the platform default charset, which on
                        // Android is UTF-8.
                        HomeMain_Response homeMainResponse = gson.fromJson(new String(decodedData), HomeMain_Response.class);
                        // Status "5" goes to logoutAndReset and stores nothing.
                        if (homeMainResponse.getStatus().equals("5"))
                        {
                            General_Methods.logoutAndReset(activity);
                        }
                        else
                        {
                            // A blank token or balance leaves the stored one unchanged instead of
                            // clearing it.
                            if (!General_Methods.isBlank(homeMainResponse.getUserToken()))
                            {
                                App_Preferences.getInstance().putString("userToken", homeMainResponse.getUserToken());
                            }

                            if (!General_Methods.isBlank(homeMainResponse.getEarningPoint()))
                            {
                                App_Preferences.getInstance().putString("EarnedPoints", homeMainResponse.getEarningPoint());
                            }

                            if (homeMainResponse.getStatus().equals("1"))
                            {
                                // Stored before the rebuild, which reads the data back from the
                                // preference.
                                App_Preferences.getInstance().putString("HomeDataList_Response", gson.toJson(homeMainResponse));
                                activity.refreshHome();
                            }
                            else
                            {
                                // For any status other than "1" and "5" the saved home data stays
                                // as it was and only the server's message is shown.
                                General_Methods.showInfoDialog(activity, activity.getString(R.string.alert), homeMainResponse.getMessage());
                            }

                            if (!General_Methods.isBlank(homeMainResponse.getTigerInApp()))
                            {
                                // Fired for every status except "5", after the refresh or the
                                // alert.
                                FirebaseInAppMessaging.getInstance().triggerEvent(homeMainResponse.getTigerInApp());
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Parse and null errors are only printed, and no alert is shown.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t)
                {
                    General_Methods.dismissLoadingDialog();
                    // A cancelled call ends without a message; any other failure shows the fixed
                    // connection alert.
                    if (!call.isCanceled())
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.alert), "Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                }
            });
        }
        catch (Exception e)
        {
            // Reached only when building the payload or the request throws before enqueue, and it
            // closes the dialog opened above.
            General_Methods.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

}
