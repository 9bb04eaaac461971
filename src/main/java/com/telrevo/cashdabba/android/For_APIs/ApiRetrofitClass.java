/*
 * Builds a Retrofit instance that uses Gson for JSON bodies and an OkHttp client whose connect,
 * write and read timeouts are each 120 seconds.
 */
package com.telrevo.cashdabba.android.For_APIs;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofitClass {

    private static Retrofit retrofit = null;

    public static Retrofit getRetrofitAPi() {

        // Each timeout applies to its own phase, so a slow upload or response fails only after 120
        // seconds in that phase.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();

        // A new instance is built and stored in the static field on every call. The base URL comes
        // from the cashdabba.api.url system property, or the built-in address if that is unset,
        // and Retrofit rejects a base URL that does not end in a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("cashdabba.api.url", "https://rewards-api.example/Api/api102/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
}
