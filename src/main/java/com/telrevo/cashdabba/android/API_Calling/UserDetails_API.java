/*
 * Builds an encrypted profile request and queues it through getUserDetailsData. The request holds
 * stored identifiers, the FCM registration id, the device model and OS release, the app version,
 * usage counters, the device id and a random number. The reply's encrypted field is decrypted into
 * UserProfile_Response. Status "5" leads to logoutAndReset. Any other status first stores a
 * non-blank token and earning points; then "1" calls setUserData, "0" and "2" show the server
 * message, and other statuses get no dialog from this class. A failure to decrypt or parse the
 * reply shows a generic error dialog.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;
import android.os.Build;

import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.UserDetails_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.UserProfile_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the user's profile as soon as it is constructed. The activity passed in must be a
 * UserDetails_Activity, because a status "1" reply casts it to that type to call
 * setUserData.
 */
public class UserDetails_API
{
    public final Aes_Encryptor encryptor;

    //---API for getting User Details---
    public UserDetails_API(Activity activity)
    {
        encryptor = new Aes_Encryptor();
        try
        {
            // Shown first, and closed by onResponse, by onFailure or by the outer catch below.
            General_Methods.showLoadingDialog(activity);
            JSONObject inputData = new JSONObject();

            inputData.put("GK3AAL1", App_Preferences.getInstance().getString("userId"));
            inputData.put("EP6OBZ4", App_Preferences.getInstance().getString("userToken"));
            inputData.put("FY8USL7", App_Preferences.getInstance().getString("AdID"));
            // The FCM registration id is read from preferences at call time.
            inputData.put("SDF34TFDF", App_Preferences.getInstance().getString("FCMregId"));
            // The stored ad id is sent under two keys, here and just above.
            inputData.put("HJ6LJN0",  App_Preferences.getInstance().getString("AdID"));

            //----User Device Details-----
            inputData.put("DZ1QDA9", Build.MODEL);
            inputData.put("YEH0AC", Build.VERSION.RELEASE);
            inputData.put("XA9FYR7", App_Preferences.getInstance().getString("AppVersion"));

            //---App Usage Counts---
            inputData.put("ID0CTQ4", App_Preferences.getInstance().getInt("totalOpen"));
            inputData.put("KZ4CTR4", App_Preferences.getInstance().getInt("todayOpen"));
            inputData.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            inputData.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            inputData.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));


            // The activity serves as the context for getDeviceId.
            inputData.put("GO8PLO", General_Methods.getDeviceId(activity));

            final int requestNumber = General_Methods.randomInRange(1, 1000000);
            // The request number goes into the payload here, and as a string into the second
            // argument of getUserDetailsData, so both carry the same value.
            inputData.put("VS4YZV5", requestNumber);

            InterFaceApiData apiData = ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class);
            // The JSON text is encrypted and then encoded. The stored token is also passed
            // separately as the first argument.
            Call<ApiResponseClass> call = apiData.getUserDetailsData(App_Preferences.getInstance().getString("userToken"), String.valueOf(requestNumber), Aes_Encryptor.encode(Aes_Encryptor.encrypt(inputData.toString())));
            call.enqueue(new Callback<ApiResponseClass>()
            {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response)
                {
                    ApiResponseClass responseClass = response.body();
                    try
                    {
                        // Dismissed before decrypting, so the dialog closes even when the steps
                        // below throw.
                        General_Methods.dismissLoadingDialog();
                        Gson gson = new Gson();
                        byte[] decodedData = Aes_Encryptor.decrypt(responseClass.getEncryptData());
                        // The decrypted bytes become text in the platform default charset before
                        // Gson fills UserProfile_Response.
                        UserProfile_Response userProfile = gson.fromJson(new String(decodedData), UserProfile_Response.class);
                        try
                        {
                            // Status "5" hands over to logoutAndReset, and nothing from this
                            // reply is stored.
                            if (userProfile.getStatus().equals("5"))
                            {
                                General_Methods.logoutAndReset(activity);
                            }
                            else
                            {
                                if (!General_Methods.isBlank(userProfile.getUserToken()))
                                    App_Preferences.getInstance().putString("userToken", userProfile.getUserToken());

                                if (!General_Methods.isBlank(userProfile.getUserToken()))
                                    App_Preferences.getInstance().putString("userToken", userProfile.getUserToken());

                                if (!General_Methods.isBlank(userProfile.getEarningPoint()))
                                    App_Preferences.getInstance().putString("EarnedPoints", userProfile.getEarningPoint());

                                // setUserData runs only after the token and points writes above,
                                // so both values are stored by the time it is called.
                                if (userProfile.getStatus().equals("1"))
                                {
                                    if (!General_Methods.isBlank(String.valueOf(userProfile.getEarningPoint())))
                                        App_Preferences.getInstance().putString("EarnedPoints", String.valueOf(userProfile.getEarningPoint()));

                                    ((UserDetails_Activity) activity).setUserData();
                                }
                                else if (userProfile.getStatus().equals("0"))
                                {
                                    // Statuses "0" and "2" both show the server message. A status
                                    // such as "3" falls through every branch, and the user sees
                                    // nothing beyond the dismissed loading dialog.
                                    General_Methods.showInfoDialog(activity, activity.getString(R.string.alert), userProfile.getMessage());
                                }
                                else if (userProfile.getStatus().equals("2"))
                                {
                                    General_Methods.showInfoDialog(activity, activity.getString(R.string.alert), userProfile.getMessage());
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            // An exception here, for example a null status, is only printed and no
                            // dialog appears.
                            e.printStackTrace();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // Reached when decryption or parsing fails or the body is null. The user
                        // gets a generic error dialog titled with the app name.
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.error));
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t)
                {
                    General_Methods.dismissLoadingDialog();
                    // Cancelled calls close the loading dialog without a message.
                    if (!call.isCanceled())
                    General_Methods.showInfoDialog(activity, activity.getString(R.string.alert), "Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                }
            });
        }
        catch (Exception e)
        {
            // If building the payload throws, nothing is queued and only the dialog is closed.
            General_Methods.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

}
