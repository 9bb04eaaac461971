package com.valmenex;

import com.google.firebase.inappmessaging.internal.ImpressionStorageClient;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.functions.Consumer;

/**
 * The mode fixes the expected item type. Mode 0 casts to CampaignImpressionList and any other mode
 * casts to Throwable, so a mismatched item throws ClassCastException.
 */
public final class ImpressionConsumer implements Consumer {
  public final int mode;
  public final ImpressionStorageClient client;

  public ImpressionConsumer(ImpressionStorageClient paramImpressionStorageClient, int mode) {
    this.mode = mode;
    this.client = paramImpressionStorageClient;
  }

  @Override
  public final void accept(Object paramObject) {
    switch (this.mode) {
      case 0:
        ImpressionStorageClient.a(this.client, (CampaignImpressionList)paramObject);
        return;
      default:
        ImpressionStorageClient.c(this.client, (Throwable)paramObject);
        return;
    }
  }
}
