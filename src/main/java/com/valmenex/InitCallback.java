package com.valmenex;

import com.valmenex.listeners.OfferWallInitListener;
import com.valmenex.models.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InitCallback implements Callback<ApiResponse> {
  public final ValmeNex ads;
  
  public InitCallback(ValmeNex valmeNex) {
    this.ads = valmeNex;
  }
  
  /**
   * handleInitFailure runs on every failure. The listener hears only about calls that were not
   * cancelled, and only when one is set.
   */
  public final void onFailure(Call call, Throwable t) {
    AdsHelper.handleInitFailure();
    if (!call.isCanceled()) {
      OfferWallInitListener offerWallInitListener = ValmeNex.getInitListener(this.ads);
      if (offerWallInitListener != null) {
        offerWallInitListener.onInitFailed(t.getMessage());
      }
    } 
  }
  
  /**
   * Retrofit's body() is null for unsuccessful HTTP responses, and handleInitResponse receives it
   * unchecked.
   */
  public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
    ApiResponse apiResponse = response.body();
    ValmeNex.handleInitResponse(this.ads, apiResponse);
  }
}
