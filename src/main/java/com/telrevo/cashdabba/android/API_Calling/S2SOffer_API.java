/*
 * Sends a single request to the given click URL and ignores the outcome; the constructor enqueues
 * the call and returns at once.
 */
package com.telrevo.cashdabba.android.API_Calling;

import com.google.gson.JsonObject;
import com.telrevo.cashdabba.android.For_APIs.ApiRetrofitClass;
import com.telrevo.cashdabba.android.For_APIs.InterFaceApiData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports an offer click to its tracking URL (a plain GET of the absolute click URL) as soon as it
 * is constructed. The reply is not used, and a failure is silent.
 */
public class S2SOffer_API {

    public S2SOffer_API(String url) {
        try {
            // Any exception while creating or enqueuing the call is only printed by the catch
            // below, and then nothing is sent.
            Call<JsonObject> call = ApiRetrofitClass.getRetrofitAPi().create(InterFaceApiData.class).callAppClickApi(url);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
