/*
 * A Retrofit interface. Each method returns a Call that runs only when executed or enqueued, and
 * each path is resolved against the Retrofit instance's base URL.
 */
package io.melrafen.offerwall.apiServices;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The offerwall server's calls: the host app's icon, the user's profile (which answers with a
 * session token) and the usage statistics sent under that session.
 */
public interface ApiServices {

    /**
     * A multipart form made of the image file part plus an appId text part.
     */
    @Multipart
    @POST("app/icon")
    Call<String> uploadAppIcon(@Part MultipartBody.Part image, @Part("appId") RequestBody appId);

    @POST("profile")
    Call<JsonObject> createProfile(@Body RequestBody json);

    @POST("usage")
    Call<JsonObject> uploadUsage(@Body RequestBody json);
}
