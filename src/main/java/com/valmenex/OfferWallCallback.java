package com.valmenex;

import android.webkit.ValueCallback;

import com.alvarel.sdkone.offerwall.ui.OfferWallActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Function1 adapter chosen by kind. Kinds 0 and 1 expect a String argument and any other value
 * expects a List. Owner and extra must match their casts, or invoke throws ClassCastException.
 */
public final class OfferWallCallback implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public OfferWallCallback(int i, Object obj, Object extra) {
        this.kind = i;
        this.owner = obj;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return OfferWallActivity.a((OfferWallActivity) this.owner, (com.alvarel.sdkone.offerwall.g0) this.extra, (String) obj);
            case 1:
                return com.alvarel.sdkone.offerwall.h0.a((com.alvarel.sdkone.offerwall.h0) this.owner, (Function1) this.extra, (String) obj);
            default:
                return com.alvarel.sdkone.offerwall.j.a((ValueCallback) this.owner, (com.alvarel.sdkone.offerwall.j) this.extra, (List) obj);
        }
    }
}
