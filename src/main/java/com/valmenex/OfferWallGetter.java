package com.valmenex;

import com.alvarel.sdkone.offerwall.ui.OfferWallActivity;

import kotlin.jvm.functions.Function0;

/**
 * Returns one of four OfferWallActivity values for the stored activity. Kind 0 uses d, 1 uses c, 2
 * uses a, and anything else uses b.
 */
public final class OfferWallGetter implements Function0 {
    public final int kind;
    public final OfferWallActivity activity;

    public OfferWallGetter(OfferWallActivity offerWallActivity, int i) {
        this.kind = i;
        this.activity = offerWallActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OfferWallActivity.d(this.activity);
            case 1:
                return OfferWallActivity.c(this.activity);
            case 2:
                return OfferWallActivity.a(this.activity);
            default:
                return OfferWallActivity.b(this.activity);
        }
    }
}
