package com.valmenex;

import com.google.firebase.inappmessaging.internal.ImpressionStorageClient;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.functions.Action;

/**
 * Binds a client and an impression list so either storage step can be handed to RxJava as an
 * Action.
 */
public final class ImpressionStorageTask implements Action {
    private final ImpressionStorageClient client;
    private final CampaignImpressionList list;
    // 0 = ImpressionStorageClient.f, anything else = ImpressionStorageClient.e.
    private final int kind;

    public ImpressionStorageTask(ImpressionStorageClient client, CampaignImpressionList list, int kind) {
        this.kind = kind;
        this.client = client;
        this.list = list;
    }

    @Override
    public void run() {
        // The list is passed unchanged to whichever step runs.
        switch (kind) {
            case 0:
                ImpressionStorageClient.f(client, list);
                return;
            default:
                ImpressionStorageClient.e(client, list);
                return;
        }
    }
}
