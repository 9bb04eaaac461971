/*
 * Fetches launcher data when constructed. It builds a JSON payload from stored preferences, device
 * build values, the device id and a random number, then encrypts it and enqueues getSplashData.
 * The decrypted Launcher_Response is cached as JSON under "SplashDATA" and then passed to the
 * Splash_Activity or Tutorial_Activity that started the request. No loading dialog is shown.
 * Failures in the callback offer a retry that constructs a new Launcher_API with the same
 * activity.
 */
package com.telrevo.cashdabba.android.API_Calling;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telrevo.cashdabba.android.Activities.Splash_Activity;
import com.telrevo.cashdabba.android.Activities.Tutorial_Activity;
import com.telrevo.cashdabba.android.App_Handler.Aes_Encryptor;
import com.telrevo.cashdabba.android.App_Handler.App_Preferences;
import com.telrevo.cashdabba.android.For_APIs.ApiResponseClass;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;
import com.telrevo.cashdabba.android.Response.Launcher_Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Launcher_API {
    /**
     * Used only for decrypting the reply inside the callback; the request is encrypted through
     * static calls.
     */
    public final Aes_Encryptor encryptor;

    /**
     * The activity is never stored in a field. The callback and the retry lambdas capture this
     * parameter directly, which works because it is never reassigned.
     */
    public Launcher_API(AppCompatActivity activity) {

        encryptor = new Aes_Encryptor();

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("OX5QIY9", App_Preferences.getInstance().getString("userId"));
            jsonObject.put("46EFDR", App_Preferences.getInstance().getString("userToken"));
            jsonObject.put("WE7SJN6", App_Preferences.getInstance().getString("AdID"));
            // This payload also carries the stored FCMregId and, further down, the device id from
            // General_Methods.
            jsonObject.put("VZ0GDA1", App_Preferences.getInstance().getString("FCMregId"));
            jsonObject.put("WV3SIR0", App_Preferences.getInstance().getString("AdID"));
            jsonObject.put("JR1EUI8", Build.MODEL);
            jsonObject.put("YEH0AC", Build.VERSION.RELEASE);
            jsonObject.put("UM3AMP6", App_Preferences.getInstance().getString("AppVersion"));

            jsonObject.put("AH2ENT6", App_Preferences.getInstance().getInt("totalOpen"));
            jsonObject.put("UW3XPK4", App_Preferences.getInstance().getInt("todayOpen"));

            jsonObject.put("GVXVFSCR", App_Preferences.getInstance().getInt("alvarelCount"));
            jsonObject.put("DEETRSFI", App_Preferences.getInstance().getInt("privonorCount"));
            jsonObject.put("YEDRDEWU", App_Preferences.getInstance().getInt("playtimeCount"));


            jsonObject.put("GO8PLO", General_Methods.getDeviceId(activity));

            // randNo is sent twice: inside the encrypted JSON and as text beside it, so a draw of
            // 77 goes out as 77 and "77".
            int randNo = General_Methods.randomInRange(1,1000000);
            jsonObject.put("GT4GSP5", randNo);

            Call<ApiResponseClass> call = ApiRetrofitClass.getRetrofitAPi()
                    .create(InterFaceApiData.class)
                    .getSplashData(
                            App_Preferences.getInstance().getString("userToken"),
                            String.valueOf(randNo),
                            Aes_Encryptor.encode(Aes_Encryptor.encrypt(jsonObject.toString())));

            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {

                    ApiResponseClass apiResponseClass = response.body();

                    try {

                        Gson gson = new Gson();

                        Launcher_Response apiRes = gson.fromJson(new String(encryptor.decrypt(apiResponseClass.getEncryptData())), Launcher_Response.class);

                        // The parsed reply is cached before any activity sees it, so it is saved
                        // even when the caller is neither of the two activity types below.
                        App_Preferences.getInstance().putString("SplashDATA", new Gson().toJson(apiRes));

                        // The two type checks run independently. For a caller of any other type,
                        // the reply is only cached.
                        if (activity instanceof Splash_Activity) {
                            ((Splash_Activity) activity).handleLauncherData(apiRes);
                        }

                        if (activity instanceof Tutorial_Activity) {
                            ((Tutorial_Activity) activity).showTutorialScreens(apiRes);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Retrying constructs a new Launcher_API, which rebuilds the payload from
                        // current preferences and draws a fresh random number.
                        General_Methods.showActionDialog(activity, false, () -> new Launcher_API(activity));
                    }

                }

                // On failure nothing is stored and no activity is called back.
                // Here and after a reply that cannot be read, the retry dialog sends the request again.
                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    General_Methods.showActionDialog(activity, false, () -> new Launcher_API(activity));
                }
            });

        } catch (Exception e) {
            // An error before enqueueing is only printed. No callback runs, so neither activity
            // hears back and no retry dialog appears.
            e.printStackTrace();
        }
    }


}
