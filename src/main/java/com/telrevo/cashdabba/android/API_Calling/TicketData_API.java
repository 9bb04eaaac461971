/*
 * Requests the replies for one support ticket as soon as it is constructed. It fills a JSON object
 * with the ticket id, the stored user id, token and ad id, the device model and OS release, the
 * app version, usage counters and a random request number. It then encrypts and encodes that
 * object and queues it with Retrofit. The reply's encrypted field is decrypted and parsed by Gson
 * into HelpSupport_Response. That leads either to logoutAndReset, or to storing the token and
 * points and then calling showReply or showing an alert, and possibly to an in-app messaging
 * event.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.os.Build;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.HelpSupport_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.HelpSupport_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketData_API
{
    /**
     * Kept so the callbacks, which run after the constructor has returned, can call showReply on
     * this activity and show dialogs over it.
     */
    public final HelpSupport_Activity activity;
    public final Aes_Encryptor encryptor;

    //---API for getting Tickets Data---

    public TicketData_API(HelpSupport_Activity helpSupportActivity, String ticket_id)
    {
        activity = helpSupportActivity;
        encryptor = new Aes_Encryptor();

        try
        {
            // Shown before anything else, and closed in onResponse, in onFailure, or in the outer
            // catch if building the request throws, so every path closes it.
            General_Methods.showLoadingDialog(activity);
            JSONObject inputData = new JSONObject();
            inputData.put("EC3FHO7", ticket_id);
            inputData.put("EA3PIA8", App_Preferences.getInstance().getString("userId"));
            inputData.put("SDFSDF", App_Preferences.getInstance().getString("userToken"));
            inputData.put("GC4WOW3", App_Preferences.getInstance().getString("AdID"));

            //----User Device Details-----
            inputData.put("DP4WPC7", Build.MODEL);
            inputData.put("FFDHV78D", Build.VERSION.RELEASE);
            inputData.put("IB1OKV1", App_Preferences.getInstance().getString("AppVersion"));

            //---App Usage Counts---
            inputData.put("ZI2IVS6", App_Preferences.getInstance().getInt("totalOpen"));
            inputData.put("II6JPN2", App_Preferences.getInstance().getInt("todayOpen"));
            inputData.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            inputData.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            inputData.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));


            // This is the same stored ad id as the one put above, sent again under another key.
            inputData.put("TG1BPA0", App_Preferences.getInstance().getString("AdID"));

            // The same number travels twice: inside the encrypted payload under RANDOM, and as a
            // string in the second argument of getTicketData. For example, a draw of 48213 puts
            // 48213 in the JSON and "48213" in the call.
            final int requestNumber = General_Methods.randomInRange(1, 1000000);
            inputData.put("RANDOM", requestNumber);

            InterFaceApiData apiData = ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class);
            // The JSON text is encrypted first and the result is then encoded. The stored token
            // also goes out as the first argument, apart from the copy inside the payload.
            Call<ApiResponseClass> call = apiData.getTicketData(App_Preferences.getInstance().getString("userToken"), String.valueOf(requestNumber), Aes_Encryptor.encode(Aes_Encryptor.encrypt(inputData.toString())));
            // enqueue returns at once, so the constructor finishes before either callback runs.
            call.enqueue(new Callback<ApiResponseClass>()
            {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response)
                {
                    // For an unsuccessful HTTP reply Retrofit gives a null body. The
                    // getEncryptData call below then throws into the outer catch, which only
                    // prints the trace; the loading dialog is already dismissed by then.
                    ApiResponseClass responseClass = response.body();
                    try
                    {
                        General_Methods.dismissLoadingDialog();
                        Gson gson = new Gson();
                        byte[] decodedData = Aes_Encryptor.decrypt(responseClass.getEncryptData());
                        // The decrypted bytes become text in the platform default charset before
                        // Gson maps them onto HelpSupport_Response.
                        HelpSupport_Response ticketResponse = gson.fromJson(new String(decodedData), HelpSupport_Response.class);
                        try
                        {
                            // Status "5" goes to logoutAndReset and skips storing the token
                            // and points.
                            if (ticketResponse.getStatus().equals("5"))
                            {
                                General_Methods.logoutAndReset(activity);
                            }
                            else
                            {
                                if (!General_Methods.isBlank(ticketResponse.getUserToken()))
                                {
                                    App_Preferences.getInstance().putString("userToken", ticketResponse.getUserToken());
                                }

                                if (!General_Methods.isBlank(ticketResponse.getEarningPoint()))
                                {
                                    App_Preferences.getInstance().putString("EarnedPoints", ticketResponse.getEarningPoint());
                                }

                                // Any status other than "5" and "1", such as "0", shows the
                                // server's message in an alert titled with the alert string.
                                if (ticketResponse.getStatus().equals("1"))
                                {
                                    activity.showReply(ticketResponse);
                                }
                                else
                                {
                                    General_Methods.showInfoDialog(activity, activity.getString(R.string.alert), ticketResponse.getMessage());
                                }
                            }

                            // This check sits outside the status branches, so the event fires for
                            // every status whenever the field is not blank, including after
                            // logoutAndReset for "5".
                            if (!General_Methods.isBlank(ticketResponse.getTigerInApp()))
                            {
                                FirebaseInAppMessaging.getInstance().triggerEvent(ticketResponse.getTigerInApp());
                            }
                        }
                        catch (Exception e)
                        {
                            // An exception in the handling above, such as a null status, ends
                            // processing here and skips the in-app event.
                            e.printStackTrace();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t)
                {
                    General_Methods.dismissLoadingDialog();
                    // A cancelled call still closes the loading dialog but shows no message.
                    if (!call.isCanceled())
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.alert), "Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                }
            });
        }
        catch (Exception e)
        {
            // Reached when a JSON put or the request setup throws. No request is queued, so only
            // the dialog is closed.
            General_Methods.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

}
