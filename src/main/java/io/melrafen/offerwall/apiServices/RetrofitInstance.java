/*
 * Builds the Retrofit services for the offerwall API; the base URL comes from a system property,
 * with a built-in default. getApiServices lazily creates one service and caches it in the static
 * fields. That service uses an OkHttp client with 40-second connect, write and read timeouts and a
 * header interceptor. createApiServices instead returns a new, uncached service on every call. It
 * has no custom client and puts a scalars converter ahead of Gson.
 */
package io.melrafen.offerwall.apiServices;

import com.valmenex.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitInstance {
    public static Retrofit retrofit;
    public static ApiServices apiServices;

    public static ApiServices getApiServices() {
        if (apiServices == null) {
            if (retrofit == null) {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(40, TimeUnit.SECONDS)
                        .writeTimeout(40, TimeUnit.SECONDS)
                        .readTimeout(40, TimeUnit.SECONDS)
                        .addInterceptor(new HeaderInterceptor())
                        .build();
                retrofit = new Retrofit.Builder()
                        .client(client)
                        .baseUrl(System.getProperty("melrafen.api.url", "https://ow-api.melrafen.io/api/v1/"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }
            apiServices = retrofit.create(ApiServices.class);
        }
        return apiServices;
    }

    public static ApiServices createApiServices() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("melrafen.api.url", "https://ow-api.melrafen.io/api/v1/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiServices.class);
    }
}
