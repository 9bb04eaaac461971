/*
 * Requests the point history for one type and source, then passes the decrypted reply to whichever
 * history screen started the request. The constructor stores the activity, type and source, shows
 * a loading dialog, builds a JSON body of user, device and counter values plus that type and
 * source, encrypts and encodes it, and enqueues it through Retrofit. The callback decrypts and
 * parses a PointHistory_Response, stores the token and points, and then uses the status and the
 * stored type to choose which activity method receives the result. The work runs entirely from the
 * constructor.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.app.Activity;
import android.os.Build;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.InviteHistory_Activity;
import com.telrevo.cashdabba.android.Activities.PointHistoryGeneral_Activity;
import com.telrevo.cashdabba.android.Activities.PointHistory_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.R;
import com.telrevo.cashdabba.android.Response.PointHistory_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointHistory_API {
    /**
     * These are kept as fields so the asynchronous callback can still read the activity, the
     * requested type and the source after the constructor has returned.
     */
    public final Activity activity;
    public final String pointType;
    public final Aes_Encryptor encryptor;
    public final String mSource;

    public PointHistory_API(final Activity activity, String pType, String source) {
        this.activity = activity;
        pointType = pType;
        this.mSource = source;
        // Created before the request is built, because it encrypts the request body and later
        // decrypts the reply.
        encryptor = new Aes_Encryptor();
        try {
            // Shown first, so the dialog can be closed on each path: reply, failure, or an
            // exception while building the request.
            General_Methods.showLoadingDialog(activity);
            JSONObject object = new JSONObject();
            object.put("IS3DYB3", App_Preferences.getInstance().getString("userId"));
            object.put("SDFSDF", App_Preferences.getInstance().getString("userToken"));
            // The caller's source and type go inside the encrypted body. The same values, read
            // back from the fields, later decide the routing and are passed back to
            // PointHistory_Activity.
            object.put("LQ9RHG5", source);
            object.put("VM9HDF1", pType);
            object.put("XG6TJT0", App_Preferences.getInstance().getString("AdID"));
            object.put("YM7DYB8", Build.MODEL);
            object.put("FFDHV78D", Build.VERSION.RELEASE);
            object.put("FP7ATZ6", App_Preferences.getInstance().getString("AppVersion"));
            object.put("QE7JST0", App_Preferences.getInstance().getInt("totalOpen"));
            object.put("DW1EKY9", App_Preferences.getInstance().getInt("todayOpen"));
            object.put("HJSDHJKS", General_Methods.getDeviceId(activity));
            object.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            object.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            object.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));
            object.put("CB5TRR9", App_Preferences.getInstance().getString("AdID"));
            // The random number is drawn with bounds 1 and 1000000 and is placed both inside the
            // body and as the plain second argument of the call.
            int randomno = General_Methods.randomInRange(1, 1000000);
            object.put("DZ3UMG6", randomno);
            // The JSON text is encrypted first and then encoded. The token is read again from
            // preferences for the plain first argument. The call is asynchronous, so the result is
            // delivered only through the activity methods below.
            ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class).getHistory(App_Preferences.getInstance().getString("userToken"), String.valueOf(randomno), encryptor.encode(encryptor.encrypt(object.toString()))).enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass responseModel = response.body();
                    try {
                        // The dialog is closed before the parse, so a null body or an unreadable
                        // payload still removes it. The catch then only prints the trace, and
                        // nothing reaches the activity.
                        General_Methods.dismissLoadingDialog();
                        PointHistory_Response pointHistoryResponse = new Gson().fromJson(new String(encryptor.decrypt(responseModel.getEncryptData())), PointHistory_Response.class);
                        // Status "5" goes only to logoutAndReset. Nothing else in the reply
                        // is stored or shown.
                        if (pointHistoryResponse.getStatus().equals("5")) {
                            General_Methods.logoutAndReset(activity);
                        } else {
                            if (!General_Methods.isNullOrEmpty(pointHistoryResponse.getUserToken())) {
                                App_Preferences.getInstance().putString("userToken", pointHistoryResponse.getUserToken());
                            }
                            // Unlike the token, the points are written without an emptiness check,
                            // so whatever value the reply carries replaces the stored total.
                            App_Preferences.getInstance().putString("EarnedPoints", pointHistoryResponse.getEarningPoint());
                            if (pointHistoryResponse.getStatus().equals("1")) {
                                // Types "17" and "0" need a PointHistory_Activity and get the type
                                // and source back. Every other type needs an InviteHistory_Activity or a
                                // PointHistoryGeneral_Activity. An activity of the other kind
                                // makes the cast throw into the catch below.
                                if (pointType.equals("17") || pointType.equals("0")) {
                                    // Example: a request of type "17" made from a
                                    // PointHistory_Activity calls onHistoryResponse("17",
                                    // response, source), and type "0" passes "0". The literal
                                    // passed always matches pointType.
                                    if (pointType.equals("17")) {
                                        ((PointHistory_Activity) activity).onHistoryResponse("17", pointHistoryResponse, mSource);
                                    } else {
                                        ((PointHistory_Activity) activity).onHistoryResponse("0", pointHistoryResponse, mSource);
                                    }
                                } else if (activity instanceof InviteHistory_Activity) {
                                    // InvitePoints_Fragment asks for type "13" from the invite history.
                                    ((InviteHistory_Activity) activity).onHistoryResponse(pointHistoryResponse);
                                } else if (pointType.equals("19") || pointType.equals("35") || pointType.equals("15") || pointType.equals("11") || pointType.equals("13")) {
                                    ((PointHistoryGeneral_Activity) activity).onHistoryResponse(pointHistoryResponse);
                                } else {
                                    ((PointHistoryGeneral_Activity) activity).onHistoryResponse(pointHistoryResponse);
                                }
                            } else if (pointHistoryResponse.getStatus().equals("0")) {
                                // Only status 0 shows the server's message in a dialog. Any status
                                // other than 0, 1, 2 or 5 stores the token and points and shows
                                // nothing.
                                General_Methods.showInfoDialog(activity, activity.getString(R.string.success), pointHistoryResponse.getMessage());
                            } else if (pointHistoryResponse.getStatus().equals("2")) {

                                // Status 2 is routed exactly like status 1, and the response goes
                                // to the same activity method instead of a dialog.
                                if (pointType.equals("17") || pointType.equals("0")) {
                                    if (pointType.equals("17")) {
                                        ((PointHistory_Activity) activity).onHistoryResponse("17", pointHistoryResponse, mSource);
                                    } else {
                                        ((PointHistory_Activity) activity).onHistoryResponse("0", pointHistoryResponse, mSource);
                                    }

                                } else if (activity instanceof InviteHistory_Activity) {
                                    ((InviteHistory_Activity) activity).onHistoryResponse(pointHistoryResponse);
                                } else if (pointType.equals("19") || pointType.equals("35") || pointType.equals("15") || pointType.equals("11") || pointType.equals("13")) {
                                    ((PointHistoryGeneral_Activity) activity).onHistoryResponse(pointHistoryResponse);
                                } else {
                                    ((PointHistoryGeneral_Activity) activity).onHistoryResponse(pointHistoryResponse);
                                }
                            }

                            // The event name is checked after routing, for every status except 5.
                            // If a cast above throws, this step is skipped, because control jumps
                            // straight to the catch.
                            if (!General_Methods.isNullOrEmpty(pointHistoryResponse.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(pointHistoryResponse.getTigerInApp());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    // A failure only closes the dialog. No message is shown, whether or not the
                    // call was cancelled.
                    General_Methods.dismissLoadingDialog();
                }
            });
        } catch (Exception e) {
            // Reached if building or enqueuing the request throws, for example during a JSON put
            // or encryption. In that case no call is made and the activity receives nothing.
            General_Methods.dismissLoadingDialog();
            e.printStackTrace();
        }
    }
}
