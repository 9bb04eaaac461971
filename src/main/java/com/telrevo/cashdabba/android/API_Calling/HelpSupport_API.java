/*
 * Builds one support request from the caller's arguments plus stored user, device and usage
 * values, then encrypts it and enqueues it during construction. A loading dialog is shown before
 * the request and dismissed on every outcome. The reply is decrypted and parsed into
 * HelpSupport_Response, and status "5" logs the user out. Any other status first saves a non-blank
 * token and point balance, then picks between the reply screen and an alert. A non-blank in-app
 * trigger from the reply is fired last.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;
import android.content.Intent;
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

/**
 * Sends one support query (a feedback, or a ticket about a withdrawal) as soon as it is
 * constructed. A successful reply hands the ticket id back to the screen that opened
 * HelpSupport_Activity for a result, and goes to HelpSupport_Activity.showReply.
 */
public class HelpSupport_API
{
    /**
     * Hosts the loading dialog, the result intent and any alert; the callback keeps a reference to
     * it until the call finishes.
     */
    public final HelpSupport_Activity activity;
    public final Aes_Encryptor encryptor;

    //---API for raising a support query---

    public HelpSupport_API(HelpSupport_Activity helpSupportActivity, String emailId, String query, String mobileNumber, String withdrawId, String transactionId, String ticketId, String flag)
    {
        activity = helpSupportActivity;
        encryptor = new Aes_Encryptor();

        try
        {
            // Closed at the start of onResponse, in onFailure, or in the outer catch.
            General_Methods.showLoadingDialog(activity);
            // A null argument leaves its key out, because Android's org.json removes a mapping
            // when the value put is null.
            JSONObject inputData = new JSONObject();
            inputData.put("KR5TXW2", emailId);
            inputData.put("PB8QZN3", query);
            inputData.put("MU2HVD6", mobileNumber);
            inputData.put("JT6WFA9", withdrawId);
            inputData.put("LX3NCE8", transactionId);
            inputData.put("EC3FHO7", ticketId);
            inputData.put("FZ9GUB1", flag);
            // Read from App_Preferences at construction; the token is sent both inside the payload
            // and in clear as the first call argument.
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

            // The AdID preference is sent a second time under another key.
            inputData.put("TG1BPA0", App_Preferences.getInstance().getString("AdID"));

            // The same random value goes inside the encrypted payload and in clear as the second
            // call argument.
            final int requestNumber = General_Methods.randomInRange(1, 1000000);
            inputData.put("RANDOM", requestNumber);

            // A new service proxy is made for each request from the Retrofit instance that
            // getRetrofitAPi returns.
            InterFaceApiData apiData = ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class);
            // The JSON text is encrypted and then encoded for sending; the reply's encrypted field
            // is handed straight to decrypt.
            Call<ApiResponseClass> call = apiData.getHelpSupportData(App_Preferences.getInstance().getString("userToken"), String.valueOf(requestNumber), Aes_Encryptor.encode(Aes_Encryptor.encrypt(inputData.toString())));
            // enqueue returns at once, so the constructor finishes before any reply; on Android,
            // Retrofit delivers these callbacks on the main thread, which lets them touch the
            // activity.
            call.enqueue(new Callback<ApiResponseClass>()
            {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response)
                {
                    // For a non-2xx reply body() is null, so getEncryptData throws and the catch
                    // below only prints the trace, with the dialog already dismissed.
                    ApiResponseClass responseClass = response.body();
                    try
                    {
                        // Dismissed first so that every later path, a parse error included, leaves
                        // no dialog open.
                        General_Methods.dismissLoadingDialog();
                        Gson gson = new Gson();
                        byte[] decodedData = Aes_Encryptor.decrypt(responseClass.getEncryptData());
                        // new String decodes the bytes with the platform default charset, which on
                        // Android is UTF-8.
                        HelpSupport_Response helpSupportResponse = gson.fromJson(new String(decodedData), HelpSupport_Response.class);
                        // Status "5" goes to logoutAndReset and stores nothing.
                        if (helpSupportResponse.getStatus().equals("5"))
                        {
                            General_Methods.logoutAndReset(activity);
                        }
                        else
                        {
                            // A blank value leaves the stored token or balance as it was, so a
                            // reply without them keeps the previous values.
                            if (!General_Methods.isBlank(helpSupportResponse.getUserToken()))
                            {
                                App_Preferences.getInstance().putString("userToken", helpSupportResponse.getUserToken());
                            }

                            if (!General_Methods.isBlank(helpSupportResponse.getEarningPoint()))
                            {
                                App_Preferences.getInstance().putString("EarnedPoints", helpSupportResponse.getEarningPoint());
                            }

                            // Any status other than "1" and "5" shows the server's message in an
                            // alert and sets no activity result.
                            if (helpSupportResponse.getStatus().equals("1"))
                            {
                                // The history screens read "ticketId" from this result to mark
                                // the withdrawal row.
                                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("ticketId", helpSupportResponse.getTicketId()));
                                activity.showReply(helpSupportResponse);
                            }
                            else
                            {
                                General_Methods.showInfoDialog(activity, activity.getString(R.string.alert), helpSupportResponse.getMessage());
                            }

                            // Runs for every status except "5", whether or not the request
                            // succeeded, after the reply or the alert has been shown.
                            if (!General_Methods.isBlank(helpSupportResponse.getTigerInApp()))
                            {
                                FirebaseInAppMessaging.getInstance().triggerEvent(helpSupportResponse.getTigerInApp());
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Parse and null errors are only printed; the user sees no message.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t)
                {
                    General_Methods.dismissLoadingDialog();
                    // A cancelled call fails without a message; any other failure, such as a
                    // timeout or no network, shows the fixed connection alert.
                    if (!call.isCanceled())
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.alert), "Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                }
            });
        }
        catch (Exception e)
        {
            // Reached only when building the JSON or the request throws before enqueue, so the
            // dialog opened above still needs closing.
            General_Methods.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

}
