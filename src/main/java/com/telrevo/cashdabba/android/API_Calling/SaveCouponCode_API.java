/*
 * Redeems one coupon code. It shows a loading dialog, builds a JSON body from the code and from
 * stored session, device, open-count and ad-count values, encrypts the body and enqueues the
 * request. On a reply the dialog closes and the decrypted body is parsed into CouponCode_Response.
 * Unless the status is "5", the stored token and points are refreshed before the screen shows the
 * result. Every path that ends the request closes the loading dialog: success, failure, or an
 * early exception.
 */
package com.telrevo.cashdabba.android.API_Calling;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.CouponCode_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.Response.CouponCode_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The constructor redeems one coupon code. CouponCode_Activity.showCouponResult shows the reward
 * for status "1" and the server message for "0" and "2".
 */
public class SaveCouponCode_API {

    /**
     * Held so that the callbacks, which run after the constructor has returned, can reach the
     * coupon screen.
     */
    public final CouponCode_Activity activity;
    public final Aes_Encryptor encryptor;

    public SaveCouponCode_API(CouponCode_Activity mactivity, String couponCode){
        activity=mactivity;
        encryptor=new Aes_Encryptor();
        try {
            // Closed in onResponse, in onFailure, or in the catch below.
            General_Methods.showLoadingDialog(activity);
            JSONObject jsonObject = new JSONObject();
            //Coupon
            jsonObject.put("CQ4RVY2", couponCode);

            //App
            jsonObject.put("XO7BXJ3", App_Preferences.getInstance().getString("userId"));
            // The stored token goes inside the encrypted body here and, below, also as the plain
            // first argument of saveCouponCode.
            jsonObject.put("ZC3DAQ8", App_Preferences.getInstance().getString("userToken"));
            jsonObject.put("WC3OFA1", App_Preferences.getInstance().getString("AdID"));
            jsonObject.put("TE2EHY4", App_Preferences.getInstance().getString("AdID"));

            //Device
            jsonObject.put("GA6BJX4", android.os.Build.MODEL);
            jsonObject.put("DN4UDO2", android.os.Build.VERSION.RELEASE);
            jsonObject.put("ID9MEV3", App_Preferences.getInstance().getString("AppVersion"));

            //App_Open
            jsonObject.put("MJ6TUA4", App_Preferences.getInstance().getInt("totalOpen"));
            jsonObject.put("KE2DDK5", App_Preferences.getInstance().getInt("todayOpen"));

            //Ad_Count
            jsonObject.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            jsonObject.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            jsonObject.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));

            // Unlike the payment request, this body also carries the device id taken from
            // General_Methods.getDeviceId for this activity.
            jsonObject.put("WA6RLS1", General_Methods.getDeviceId(activity));

            //AdID
            jsonObject.put("WJ6NNF0", App_Preferences.getInstance().getString("AdID"));

            // The same number goes inside the encrypted body and as the plain Secret argument.
            int aRandom = General_Methods.randomInRange(1, 1000000);
            jsonObject.put("UI4HQQ4", aRandom);

            //Network_Request Call
            Retrofit retrofit = ApiRetrofitClass.getRetrofitAPi();
            InterFaceApiData interFaceApiData = retrofit.create(InterFaceApiData.class);
            // The body is encrypted, then encoded. The call runs asynchronously, so the
            // constructor returns while the loading dialog is still showing.
            Call<ApiResponseClass> call = interFaceApiData.saveCouponCode(App_Preferences.getInstance().getString("userToken"),String.valueOf(aRandom),Aes_Encryptor.encode(Aes_Encryptor.encrypt(jsonObject.toString())));
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // For an unsuccessful HTTP reply body() is null; the dialog is still closed
                    // first inside the try, and the dereference that follows is caught below.
                    ApiResponseClass apiResponseClass = response.body();
                    try {
                        // Closed before parsing, so a decrypt or parse failure still leaves the
                        // screen usable.
                        General_Methods.dismissLoadingDialog();
                        Gson gson = new Gson();
                        CouponCode_Response couponCodeResponse = gson.fromJson(new String(Aes_Encryptor.decrypt(apiResponseClass.getEncryptData())), CouponCode_Response.class);

                        // Status "5" hands off to session expiry and skips everything else.
                        if(couponCodeResponse.getStatus().equals("5")){
                            General_Methods.logoutAndReset(activity);
                        }else {
                            // isBlank guards the write, so a missing or blank token keeps the
                            // stored one.
                            if (!General_Methods.isBlank(couponCodeResponse.getUserToken()))
                                App_Preferences.getInstance().putString("userToken", couponCodeResponse.getUserToken());

                            if (!General_Methods.isBlank(couponCodeResponse.getEarningPoint()))
                                App_Preferences.getInstance().putString("EarnedPoints", couponCodeResponse.getEarningPoint());

                            // The screen tells the statuses apart: the reward popup for "1", a
                            // warning with the server message for "0" and "2".
                            activity.showCouponResult(couponCodeResponse);

                            // The in-app message is triggered after the result has been shown; a
                            // blank event name triggers nothing.
                            if(!General_Methods.isBlank(couponCodeResponse.getTigerInApp())){
                              FirebaseInAppMessaging.getInstance().triggerEvent(couponCodeResponse.getTigerInApp());
                            }
                        }
                    }catch (Exception e){
                        //API error
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    // Like the coupon list request, a failure only closes the dialog.
                    General_Methods.dismissLoadingDialog();
                }
            });
        }catch (Exception e){
            // An exception while building the body or the call lands here before anything is
            // enqueued, so the dialog opened at the top is closed here instead.
            General_Methods.dismissLoadingDialog();
            e.printStackTrace();
        }
    }
}
