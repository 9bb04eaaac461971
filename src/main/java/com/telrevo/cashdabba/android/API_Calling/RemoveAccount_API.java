package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;

import com.google.gson.Gson;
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
 * Removes the signed-in user's account as soon as it is constructed (the Remove Account dialog).
 * On status "1" the session is cleared and sign-in opens, as on logout.
 */
public class RemoveAccount_API
{
    public final Aes_Encryptor encryptor;

    //---API for removing the account---
    public RemoveAccount_API(Activity activity)
    {
        encryptor = new Aes_Encryptor();
        try
        {
            General_Methods.showProgressDialog(activity);
            JSONObject inputData = new JSONObject();

            inputData.put("RM4KTA2", App_Preferences.getInstance().getString("userId"));
            inputData.put("LB7WQE5", App_Preferences.getInstance().getString("userToken"));

            // The same random value goes inside the encrypted payload and in clear as the second
            // call argument.
            final int range = General_Methods.getRandomNumber(1, 1000000);
            inputData.put("NX2HVO8", range);

            InterFaceApiData removeAccount = ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class);
            Call<ApiResponseClass> call = removeAccount.RemoveAccount(App_Preferences.getInstance().getString("userToken"), String.valueOf(range), Aes_Encryptor.encodeToString(Aes_Encryptor.encrypt(inputData.toString())));
            call.enqueue(new Callback<ApiResponseClass>()
            {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response)
                {
                    ApiResponseClass responseClass = response.body();
                    try
                    {
                        General_Methods.dismissProgressDialog();
                        byte[] decodedData = Aes_Encryptor.decrypt(responseClass.getEncryptData());
                        UserProfile_Response removeResponse = new Gson().fromJson(new String(decodedData), UserProfile_Response.class);
                        if (removeResponse.getStatus().equals("5"))
                        {
                            General_Methods.handleStatusFive(activity);
                        }
                        else if (removeResponse.getStatus().equals("1"))
                        {
                            General_Methods.logoutAndReset(activity);
                        }
                        else
                        {
                            General_Methods.showAlertDialog(activity, activity.getString(R.string.alert), removeResponse.getMessage());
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
                    General_Methods.dismissProgressDialog();
                    if (!call.isCanceled())
                    General_Methods.showAlertDialog(activity, activity.getString(R.string.alert), "Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                }
            });
        }
        catch (Exception e)
        {
            General_Methods.dismissProgressDialog();
            e.printStackTrace();
        }
    }

}
