/*
 * Requests the withdraw options for one sub-type as soon as the object is constructed. The
 * constructor gathers user, device and usage values from App_Preferences and Build into a JSON
 * object, encrypts and encodes it, and enqueues it through Retrofit along with the user token and
 * a random request number. The asynchronous callback decrypts the reply into a
 * WithdrawSubType_Response and stores any refreshed token and point balance. Depending on the
 * status string, it then logs out, hands the data to WithdrawSubType_Activity, or shows an error
 * dialog. The loading dialog opened at the start is dismissed on response, on failure, and when
 * building the request throws.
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
import com.telrevo.cashdabba.android.Response.WithdrawSubType_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawSubType_API {
    /**
     * Kept so the callbacks, which run later, can show dialogs on the same activity and check its
     * type before delivering a successful result.
     */
    public final Activity activity;
    /**
     * This instance is used only to decrypt the reply; the request body is encrypted through the
     * static Aes_Encryptor methods.
     */
    public final Aes_Encryptor encryptor;

    /**
     * Constructing the object is what sends the request. subType is the only value the caller
     * supplies, and it travels only inside the encrypted payload.
     */
    public WithdrawSubType_API(Activity activity, String subType) {
        this.activity = activity;

        encryptor = new Aes_Encryptor();
        try {
            General_Methods.showLoadingDialog(activity);
            JSONObject mainObjectData = new JSONObject();
            mainObjectData.put("AG9MRI1", subType);
            mainObjectData.put("RU3PWJ4", App_Preferences.getInstance().getString("userId"));
            mainObjectData.put("FGDFGFDS", App_Preferences.getInstance().getString("userToken"));
            mainObjectData.put("DJ3JZU8", App_Preferences.getInstance().getString("AdID"));
            mainObjectData.put("GFJFGJ", App_Preferences.getInstance().getString("AdID"));
            mainObjectData.put("VB5346", Build.MODEL);
            mainObjectData.put("DFTWE4", Build.VERSION.RELEASE);
            mainObjectData.put("G434T4", App_Preferences.getInstance().getString("AppVersion"));
            mainObjectData.put("GG657", App_Preferences.getInstance().getInt("totalOpen"));
            mainObjectData.put("G53455Y", App_Preferences.getInstance().getInt("todayOpen"));
            mainObjectData.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            mainObjectData.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            mainObjectData.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));
            mainObjectData.put("GH5475", General_Methods.getDeviceId(activity));
            // The random value between 1 and 1000000 is placed in the payload and also passed as a
            // separate plain call argument, so both copies carry the same number.
            int requestNumber = General_Methods.randomInRange(1, 1000000);

            mainObjectData.put("HN6AUI1", requestNumber);

            // userToken is read from preferences again here, so it matches the copy put in the
            // payload above. The JSON text is encrypted first and the result is then encoded.
            Call<ApiResponseClass> withdrawSubTypeCall = ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class).getWithdrawSubType(
                    App_Preferences.getInstance().getString("userToken"),
                    String.valueOf(requestNumber),
                    Aes_Encryptor.encode(
                            Aes_Encryptor.encrypt(mainObjectData.toString()))
            );

            withdrawSubTypeCall.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // Retrofit returns a null body for unsuccessful HTTP responses. That null then
                    // fails at getEncryptData inside the try and ends in the generic info dialog.
                    ApiResponseClass apiResponseClass = response.body();
                    try {
                        General_Methods.dismissLoadingDialog();
                        WithdrawSubType_Response subType_response = new Gson()
                                .fromJson(new String(encryptor.decrypt(apiResponseClass.getEncryptData())),
                                        WithdrawSubType_Response.class);

                        // Status "5" logs out and skips everything else, including saving the
                        // token and points. A null status throws here and is handled by the catch
                        // below.
                        if (subType_response.getStatus().equals("5")) {
                            General_Methods.logoutAndReset(activity);
                        } else {

                            // The token and points are saved before the status branch, so they are
                            // kept even when the status is "0" or "2".
                            if (!General_Methods.isBlank(subType_response.getUserToken()))
                                App_Preferences.getInstance().putString("userToken", subType_response.getUserToken());

                            if (!General_Methods.isBlank(subType_response.getEarningPoint()))
                                App_Preferences.getInstance().putString("EarnedPoints", subType_response.getEarningPoint());

                            // A status of "1" is delivered only when the activity is a
                            // WithdrawSubType_Activity. Any status other than "1", "0", "2" and
                            // "5" shows nothing to the user.
                            if (subType_response.getStatus().equals("1")) {
                                if (activity instanceof WithdrawSubType_Activity) {
                                    WithdrawSubType_Activity subType_activity = (WithdrawSubType_Activity) activity;
                                    subType_activity.onSubTypeResponse(subType_response);
                                }
                            } else if (subType_response.getStatus().equals("0")) {
                                General_Methods.showMessageDialog(activity, activity.getString(R.string.error), subType_response.getMessage(), false);
                            } else if (subType_response.getStatus().equals("2")) {
                                General_Methods.showMessageDialog(activity, activity.getString(R.string.error), subType_response.getMessage(), false);
                            }

                            // Runs for every status except "5", after the status handling above.
                            if (!General_Methods.isBlank(subType_response.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(subType_response.getTigerInApp());
                            }
                        }

                    } catch (Exception e) {
                        // Catches a missing body, failed decryption, unparsable JSON and a null
                        // status. The loading dialog was already dismissed at the top of the try.
                        e.printStackTrace();
                        General_Methods.showInfoDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.error));
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    General_Methods.dismissLoadingDialog();
                    // A cancelled call ends silently. Other failures, such as a timeout or no
                    // network, show the connection message.
                    if (!call.isCanceled()) {
                        General_Methods.showMessageDialog(activity, activity.getString(R.string.error),
                                "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building the JSON or encrypting throws. The dialog is closed, nothing
            // is enqueued, and no message is shown.
            e.printStackTrace();
            General_Methods.dismissLoadingDialog();
        }
    }
}
