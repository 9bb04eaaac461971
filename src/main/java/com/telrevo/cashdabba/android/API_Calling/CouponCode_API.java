/*
 * Sends one coupon-code request as soon as it is constructed. It shows a loading dialog, gathers
 * user, device, app-open and ad-count values from App_Preferences and the Build class into a JSON
 * object, encrypts and encodes that object, and enqueues a Retrofit call. The reply body is
 * decrypted and parsed into CouponCode_Response. Status "5" logs the user out; any other status
 * first stores a refreshed token and point total, then the status decides what the activity shows.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.CouponCode_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.CouponCode_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CouponCode_API {

    /**
     * Kept so the callback can show dialogs on this activity and pass results to it after the
     * request returns.
     */
    public final Activity activity;
    public final Aes_Encryptor encryptor;

    public CouponCode_API(Activity mactivity){
        activity=mactivity;
        encryptor=new Aes_Encryptor();
        try {
            // The dialog is shown before any other work, so each exit path below has to dismiss
            // it: the response handler, onFailure and the outer catch.
            General_Methods.showLoadingDialog(activity);
            JSONObject jsonObject = new JSONObject();
            //App
            jsonObject.put("XO7BXJ3", App_Preferences.getInstance().getString("userId"));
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

            // The device id is read through the activity, so a live Context is needed here.
            jsonObject.put("WA6RLS1", General_Methods.getDeviceId(activity));

            //AdID
            jsonObject.put("WJ6NNF0", App_Preferences.getInstance().getString("AdID"));

            // One value drawn with bounds 1 and 1000000 goes both inside the encrypted body and,
            // as text, as the second call argument; for example 48213 in the JSON and "48213"
            // beside it.
            int aRandom = General_Methods.randomInRange(1, 1000000);
            jsonObject.put("UI4HQQ4", aRandom);

            //Network_Request Call
            Retrofit retrofit = ApiRetrofitClass.getRetrofitAPi();
            InterFaceApiData interFaceApiData = retrofit.create(InterFaceApiData.class);
            // The JSON text is encrypted and then encoded, in that order; the stored token also
            // travels as the first argument, outside the encrypted body.
            Call<ApiResponseClass> call = interFaceApiData.getCouponCode(App_Preferences.getInstance().getString("userToken"),String.valueOf(aRandom),Aes_Encryptor.encode(Aes_Encryptor.encrypt(jsonObject.toString())));
            // The request runs off the calling thread; Retrofit on Android delivers these
            // callbacks on the main thread, so they can touch the UI.
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass apiResponseClass = response.body();
                    try {
                        // Dismissed first so the dialog closes even if decrypting or parsing below
                        // throws.
                        General_Methods.dismissLoadingDialog();
                        Gson gson = new Gson();
                        CouponCode_Response couponCodeResponse = gson.fromJson(new String(Aes_Encryptor.decrypt(apiResponseClass.getEncryptData())), CouponCode_Response.class);

                        // Status "5" is checked before anything is stored, so a logout reply never
                        // saves its token or points.
                        if(couponCodeResponse.getStatus().equals("5")){
                            General_Methods.logoutAndReset(activity);
                        }else {
                            // A blank value leaves the stored token or points unchanged, so a
                            // reply without them keeps the earlier ones.
                            if (!General_Methods.isBlank(couponCodeResponse.getUserToken()))
                                App_Preferences.getInstance().putString("userToken", couponCodeResponse.getUserToken());

                            if (!General_Methods.isBlank(couponCodeResponse.getEarningPoint()))
                                App_Preferences.getInstance().putString("EarnedPoints", couponCodeResponse.getEarningPoint());

                            // Statuses "1" and "2" both hand the parsed reply to the activity, but
                            // only when it is a CouponCode_Activity; any other status shows
                            // nothing.
                            if (couponCodeResponse.getStatus().equals("1")) {
                                if(activity instanceof CouponCode_Activity) {
                                    ((CouponCode_Activity) activity).populateCoupon(couponCodeResponse);
                                }
                            } else if (couponCodeResponse.getStatus().equals("0")) {
                                // Status "0" shows the server's message in an error dialog.
                                General_Methods.showInfoDialog(activity, activity.getString(R.string.error), couponCodeResponse.getMessage());
                            } else if (couponCodeResponse.getStatus().equals("2")) {
                                if(activity instanceof CouponCode_Activity) {
                                    ((CouponCode_Activity) activity).populateCoupon(couponCodeResponse);
                                }
                            }

                            // Runs for every status except "5"; a non-blank value is fired as a
                            // Firebase In-App Messaging event.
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
                    // Network failure only closes the dialog; no message is shown to the user.
                    General_Methods.dismissLoadingDialog();
                }
            });
        }catch (Exception e){
            // Reached when building the JSON, encrypting or creating the call throws, so the
            // dialog shown above does not stay open.
            General_Methods.dismissLoadingDialog();
            e.printStackTrace();
        }
    }
}
