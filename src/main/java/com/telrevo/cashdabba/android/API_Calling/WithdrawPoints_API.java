/*
 * Builds an encrypted withdrawal request and queues it through getWithdrawPoints. The request
 * holds the stored user id and token, the four values passed in, device and app details, usage
 * counters, the ad id and a random number. The reply is decrypted into WithdrawPoints_Response.
 * Status "5" leads to logoutAndReset, and status "0" goes to showWithdrawErrorDialog. Any other
 * status stores a non-blank token and earning points, calls onWithdrawResponse and may trigger an
 * in-app messaging event. Only the status "0" branch checks the activity's type; the other branch
 * casts it to WithdrawSubType_Activity directly.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;
import android.os.Build;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.WithdrawSubType_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.WithdrawPoints_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Submits one withdrawal when constructed. It uses the option id, title and type and the payout id
 * exactly as passed, with no checks on them here.
 */
public class WithdrawPoints_API
{
    /**
     * Declared as Activity, yet each reply with a status other than "0" and "5" casts it to
     * WithdrawSubType_Activity. With any other activity, that branch throws into the inner catch.
     */
    public final Activity activity;
    public final Aes_Encryptor encryptor;

    //---API for Withdrawing Points---

    public WithdrawPoints_API(Activity withdrawSubTypeActivity, String optionId, String optionTitle, String optionType, String payoutId)
    {
        activity = withdrawSubTypeActivity;
        this.encryptor = new Aes_Encryptor();
        try
        {
            // Every exit below calls dismissLoadingDialog: a response, a failure, or an exception
            // while building the request.
            General_Methods.showLoadingDialog(activity);
            JSONObject inputData = new JSONObject();
            inputData.put("KW8ECX6", App_Preferences.getInstance().getString("userId"));
            inputData.put("VL5GCT8", App_Preferences.getInstance().getString("userToken"));

            // org.json's put removes the key when the value is null. A null optionId, optionTitle,
            // optionType or payoutId is therefore absent from the payload, not sent as null.
            inputData.put("FV9FOG9", optionId);
            inputData.put("SW0DRK1", optionTitle);
            inputData.put("PI5OAY7", optionType);
            inputData.put("MH7IMJ0", payoutId);
            inputData.put("FC4AXU3", App_Preferences.getInstance().getString("AdID"));

            //----User Device Details-----
            inputData.put("QF7GHF7", Build.MODEL);
            inputData.put("WERET", Build.VERSION.RELEASE);
            inputData.put("RJ9ALR8", App_Preferences.getInstance().getString("AppVersion"));

            //---App Usage Counts---
            inputData.put("GY9UNU2", App_Preferences.getInstance().getInt("totalOpen"));
            inputData.put("JB9IUO3", App_Preferences.getInstance().getInt("todayOpen"));
            inputData.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            inputData.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            inputData.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));


            // The stored ad id is sent a second time, under a different key from the one above.
            inputData.put("FP5YEL8", App_Preferences.getInstance().getString("AdID"));

            final int requestNumber = General_Methods.randomInRange(1, 1000000);
            // The request number goes into the payload here, and as a string into the second
            // argument of getWithdrawPoints.
            inputData.put("SJ9PFR8", requestNumber);

            InterFaceApiData apiData = ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class);
            // The JSON text is encrypted and then encoded. The stored token is also sent
            // separately as the first argument.
            Call<ApiResponseClass> call = apiData.getWithdrawPoints(App_Preferences.getInstance().getString("userToken"), String.valueOf(requestNumber), Aes_Encryptor.encode(Aes_Encryptor.encrypt(inputData.toString())));
            call.enqueue(new Callback<ApiResponseClass>()
            {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response)
                {
                    ApiResponseClass responseClass = response.body();
                    try
                    {
                        // Dismissed before decrypting, so a later exception in this callback still
                        // leaves the dialog closed.
                        General_Methods.dismissLoadingDialog();
                        Gson gson = new Gson();
                        byte[] decodedData = Aes_Encryptor.decrypt(responseClass.getEncryptData());
                        // The decrypted bytes become text in the platform default charset before
                        // Gson maps them onto WithdrawPoints_Response.
                        WithdrawPoints_Response withdrawPoints = gson.fromJson(new String(decodedData), WithdrawPoints_Response.class);
                        try
                        {
                            // Status "5" goes to logoutAndReset, and no stored value
                            // changes.
                            if (withdrawPoints.getStatus().equals("5"))
                            {
                                General_Methods.logoutAndReset(activity);
                            }
                            else
                            {
                                // For status "0" nothing is stored. The error dialog appears only
                                // when the activity is a WithdrawSubType_Activity; for any other
                                // activity the reply is dropped without a message.
                                if (withdrawPoints.getStatus().equals("0"))
                                {
                                    if (activity instanceof WithdrawSubType_Activity)
                                    {
                                        ((WithdrawSubType_Activity)activity).showWithdrawErrorDialog(withdrawPoints);
                                    }
                                }
                                else
                                {
                                    // This branch covers every status other than "0" and "5", for
                                    // example "1". The token and points are written before
                                    // onWithdrawResponse is called, so both stored values are
                                    // already updated when it runs.
                                    if (!General_Methods.isBlank(withdrawPoints.getUserToken()))
                                    {
                                        App_Preferences.getInstance().putString("userToken", withdrawPoints.getUserToken());
                                    }

                                    if (!General_Methods.isBlank(withdrawPoints.getEarningPoint()))
                                    {
                                        App_Preferences.getInstance().putString("EarnedPoints", withdrawPoints.getEarningPoint());
                                    }

                                    ((WithdrawSubType_Activity)activity).onWithdrawResponse(withdrawPoints);

                                    // This is reached only after onWithdrawResponse returns. The
                                    // cast before it needs a WithdrawSubType_Activity, and if it
                                    // throws, the inner catch skips this event.
                                    if (!General_Methods.isBlank(withdrawPoints.getTigerInApp()))
                                    {
                                        FirebaseInAppMessaging.getInstance().triggerEvent(withdrawPoints.getTigerInApp());
                                    }
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            // A ClassCastException from the cast above, or a null status, ends
                            // here with only a printed trace.
                            e.printStackTrace();
                        }
                    }
                    catch (Exception e)
                    {
                        // A null body, or a failed decrypt or parse, is only printed. The loading
                        // dialog is already gone and no message is shown.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t)
                {
                    General_Methods.dismissLoadingDialog();
                    // Cancelled calls close the dialog without a message.
                    if (!call.isCanceled())
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.alert), "Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                }
            });
        }
        catch (Exception e)
        {
            // Building the payload failed, so no request was queued. The dialog is closed after
            // the trace is printed.
            e.printStackTrace();
            General_Methods.dismissLoadingDialog();
        }
    }

}
