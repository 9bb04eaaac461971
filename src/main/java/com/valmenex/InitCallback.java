package com.valmenex;

import com.valmenex.listeners.OfferWallInitListener;
import com.valmenex.models.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InitCallback implements Callback<ApiResponse> {
  public final ValmeNex ads;
  
  public InitCallback(ValmeNex paramValmeNex) {
    this.ads = paramValmeNex;
  }
  
  /**
   * handleInitFailure runs on every failure. The listener hears only about calls that were not
   * cancelled, and only when one is set.
   */
  public final void onFailure(Call paramCall, Throwable paramThrowable) {
    AdsHelper.handleInitFailure();
    if (!paramCall.isCanceled()) {
      OfferWallInitListener offerWallInitListener = ValmeNex.getInitListener(this.ads);
      if (offerWallInitListener != null) {
        offerWallInitListener.onInitFailed(paramThrowable.getMessage());
      }
    } 
  }
  
  /**
   * Retrofit's body() is null for unsuccessful HTTP responses, and handleInitResponse receives it
   * unchecked.
   */
  public final void onResponse(Call<ApiResponse> paramCall, Response<ApiResponse> paramResponse) {
    ApiResponse apiResponse = paramResponse.body();
    ValmeNex.handleInitResponse(this.ads, apiResponse);
  }
}
