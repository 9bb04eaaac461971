/*
 * Declares the HTTP endpoints that Retrofit turns into Call objects, with relative paths resolved
 * against the base URL of the Retrofit instance used, such as the one ApiRetrofitClass builds. All
 * but two methods are form-encoded POSTs that send Token and Secret headers, carry the whole
 * request in one details field, and have the reply parsed into ApiResponseClass by the Gson
 * converter. The exceptions are a GET to a caller-supplied URL that returns raw JSON and a
 * multipart image upload without those headers.
 */
package com.telrevo.cashdabba.android.For_APIs;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Each returned Call runs one request, either by execute or by enqueue. Running the same Call
 * twice throws, so a retry needs clone() or a fresh method call.
 */
public interface InterFaceApiData {

    /**
     * Retrofit URL-encodes the details string into a form body, so characters like & or = stay
     * inside the one field. A null token, secret or payload is left out of the request rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("LOVESTORY")
    Call<ApiResponseClass> getTasks(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    /**
     * Only 2xx replies go through the converter. For other status codes the Response body is null
     * and the server's text is in errorBody, so callers check isSuccessful first.
     */
    @FormUrlEncoded
    @POST("CHHORII")
    Call<ApiResponseClass> getSplashData(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("SIKANDAR")
    Call<ApiResponseClass> getHistory(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @GET
    Call<JsonObject> callAppClickApi(@Url String click_url);

    @FormUrlEncoded
    @POST("BORDER")
    Call<ApiResponseClass> getUserDetailsData(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("PINTUKIPAPPI")
    Call<ApiResponseClass> getMainData(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("ALPHA")
    Call<ApiResponseClass> getSignInData(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("KAUSHALJISVSKAUSHAL")
    Call<ApiResponseClass> getWalletBalance(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("KORUNTOWN")
    Call<ApiResponseClass> getOfferWallsData(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("KANTARA")
    Call<ApiResponseClass> getTicketData(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("KEMOCHOGAME")
    Call<ApiResponseClass> getGamesData(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("CHHAAVA")
    Call<ApiResponseClass> getDailyBonusData(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("JAAT")
    Call<ApiResponseClass> saveDailyBonusData(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload );

    @FormUrlEncoded
    @POST("AACHARIBAA")
    Call<ApiResponseClass> getHelpSupportData(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("TUMKOMERIKASAM")
    Call<ApiResponseClass> getInviteData(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("MELBOURNE")
    Call<ApiResponseClass> RemoveAccount(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("ANCHORMAN")
    Call<ApiResponseClass> getTaskDetails(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @Multipart
    @POST("AVENGERS")
    Call<ApiResponseClass> getTaskImageUpload(@Part("details") RequestBody payload, @Part MultipartBody.Part image);

    /**
     * The four QR endpoints from here down each post to their own path with the same headers and
     * field. The code sets no order between them.
     */
    @FormUrlEncoded
    @POST("LETSMEET")
    Call<ApiResponseClass> getQRPay(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("SARKARIBACCHA")
    Call<ApiResponseClass> getQRPayDetails(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("HELLOACTIVE")
    Call<ApiResponseClass> getQRPayDataCheck(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("NADAANIYAN")
    Call<ApiResponseClass> getQRValid(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("SUPERBOYS")
    Call<ApiResponseClass> getSaveQuickTaskData(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("BEHAPPY")
    Call<ApiResponseClass> saveCouponCode(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("HINDIVINDI")
    Call<ApiResponseClass> getCouponCode(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    /**
     * The three withdraw calls likewise differ only in path. Nothing here constrains what details
     * holds for each.
     */
    @FormUrlEncoded
    @POST("THEDIPLOMAT")
    Call<ApiResponseClass> getWithdraw(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("BAIDAKAHANIKAAR")
    Call<ApiResponseClass> getWithdrawPoints(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    @FormUrlEncoded
    @POST("GROUNDZERO")
    Call<ApiResponseClass> getWithdrawSubType(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);

    /**
     * Gson fills ApiResponseClass by field name and leaves fields missing from the reply at null
     * or their default. A value of the wrong JSON type makes the call fail through onFailure, or
     * through an exception from execute.
     */
    @FormUrlEncoded
    @POST("HINDIMEDIUM")
    Call<ApiResponseClass> ShareOffer(@Header("Token") String token, @Header("Secret") String secret, @Field("details") String payload);



}
