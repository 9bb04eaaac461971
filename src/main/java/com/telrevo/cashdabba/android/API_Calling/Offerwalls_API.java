/*
 * Sends one offerwall request as soon as the object is built, and handles the reply. The
 * constructor shows a loading dialog, fills a JSON object with user, token, device and counter
 * values from App_Preferences, encrypts and encodes it, and enqueues it through the Retrofit
 * interface. The callback decrypts the reply body and parses it with Gson into an
 * OfferWalls_Response, whose status chooses the outcome: logout, offers shown on an
 * Offerwalls_Activity, or an info dialog. The encryptor field is the only shared state: it
 * encrypts the request and also decrypts the reply.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;
import android.os.Build;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.Offerwalls_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.OfferWalls_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Offerwalls_API {
    /**
     * One instance per request, captured by the callback, so the same object that encrypted the
     * body also decrypts the answer.
     */
    public final Aes_Encryptor encryptor = new Aes_Encryptor();

    public Offerwalls_API(final Activity activity) {
        try {
            // The dialog is shown before any other work, so each exit path below has one to close:
            // onResponse, onFailure, or the outer catch if building the request throws.
            General_Methods.showLoadingDialog(activity);
            JSONObject object = new JSONObject();
            object.put("YP1TNX6", App_Preferences.getInstance().getString("userId"));
            object.put("46EFDR", App_Preferences.getInstance().getString("userToken"));
            object.put("TS6AOY1", App_Preferences.getInstance().getString("AdID"));
            object.put("AK0QQJ9", App_Preferences.getInstance().getString("FCMregId"));
            object.put("WV8TCK2", App_Preferences.getInstance().getString("AdID"));
            object.put("KA8SCA4", Build.MODEL);
            object.put("YEH0AC", Build.VERSION.RELEASE);
            object.put("DN3IAI6", App_Preferences.getInstance().getString("AppVersion"));
            object.put("ND2ZQX0", App_Preferences.getInstance().getInt("totalOpen"));
            object.put("QU5FSP8", App_Preferences.getInstance().getInt("todayOpen"));
            object.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            object.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            object.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));
            object.put("GO8PLO", General_Methods.getDeviceId(activity));
            // The number is drawn with bounds 1 and 1000000 and used twice: once inside the
            // encrypted body and once as the plain second argument of the call.
            int randomno = General_Methods.randomInRange(1, 1000000);
            object.put("RANDOM", randomno);
            // The JSON text is encrypted first and the result is then encoded, and it is sent with
            // the stored token and the random number as a String. The call is asynchronous, so the
            // constructor returns before any reply arrives.
            ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class).getOfferWallsData(App_Preferences.getInstance().getString("userToken"), String.valueOf(randomno), encryptor.encode(encryptor.encrypt(object.toString()))).enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass responseModel = response.body();
                    try {
                        // The dialog is dismissed before the parse. A null body or an unreadable
                        // payload then throws into the catch, which only prints the trace, so the
                        // user sees no further message.
                        General_Methods.dismissLoadingDialog();
                        OfferWalls_Response offerWallsResponse = new Gson().fromJson(new String(encryptor.decrypt(responseModel.getEncryptData())), OfferWalls_Response.class);
                        // Status "5" goes only to logoutAndReset. The token, points and
                        // in-app event are left untouched.
                        if (offerWallsResponse.getStatus().equals("5")) {
                            General_Methods.logoutAndReset(activity);
                        } else {
                            // The token and the points are replaced only when the reply carries a
                            // non-empty value, so a reply without them keeps the last stored ones.
                            // This runs for every status except 5.
                            if (!General_Methods.isNullOrEmpty(offerWallsResponse.getUserToken())) {
                                App_Preferences.getInstance().putString("userToken", offerWallsResponse.getUserToken());
                            }
                            if (!General_Methods.isNullOrEmpty(offerWallsResponse.getEarningPoint())) {
                                App_Preferences.getInstance().putString("EarnedPoints", offerWallsResponse.getEarningPoint());
                            }

                            // Status 1 passes the whole parsed response to showOffers, but only
                            // when the caller is an Offerwalls_Activity. Any other activity gets
                            // no UI for that reply.
                            if (offerWallsResponse.getStatus().equals("1")) {
                                if (activity instanceof Offerwalls_Activity) {
                                    ((Offerwalls_Activity) activity).showOffers(offerWallsResponse);
                                }
                            } else if (offerWallsResponse.getStatus().equals("0")) {
                                // Statuses 0 and 2 both show the server's message under the
                                // success title. Any status other than 0, 1, 2 or 5 shows nothing.
                                General_Methods.showInfoDialog(activity, activity.getString(R.string.success), offerWallsResponse.getMessage());
                            } else if (offerWallsResponse.getStatus().equals("2")) {
                                General_Methods.showInfoDialog(activity, activity.getString(R.string.success), offerWallsResponse.getMessage());
                            }

                            // The event name is checked after the status handling, so it can fire
                            // for status 0, 1, 2 or any other status except 5.
                            if (!General_Methods.isNullOrEmpty(offerWallsResponse.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(offerWallsResponse.getTigerInApp());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    General_Methods.dismissLoadingDialog();
                    // A cancelled call closes the dialog silently. Any other failure, such as a
                    // timeout or no network, shows the fixed message.
                    if (!call.isCanceled()) {
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.success), "Oops! This service is taking too much time to respond. please check your internet connection & try again.");
                    }
                }
            });
        } catch (Exception e) {
            // Reached only if building or enqueuing the request throws, for example during a JSON
            // put or encryption. No call is made in that case.
            General_Methods.dismissLoadingDialog();
            e.printStackTrace();
        }
    }
}
