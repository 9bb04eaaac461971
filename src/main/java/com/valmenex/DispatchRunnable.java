package com.valmenex;

import android.content.Context;

import io.melrafen.offerwall.MelraFen;
import io.melrafen.offerwall.ui.melraFenMainActivity;
import io.privonor.core.net.ResultListener;

/**
 * Runs one of several small jobs chosen by kind: 1 keeps the ids MelraFen's init found in the
 * SDK's preferences, 24 hands a result to a ResultListener, 26 is the offerwall page's back().
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DispatchRunnable(Object target, int kind) {
        this(kind, target, null);
    }

    public DispatchRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                MelraFen melraFen = (MelraFen) target;
                melraFen.appContext.getSharedPreferences(String.valueOf(MelraFen.APP_ID), Context.MODE_PRIVATE).edit()
                        .putString("gaid", melraFen.advertisingId)
                        .putString("deviceId", melraFen.deviceId)
                        .apply();
                return;
            }
            case 24: {
                ((ResultListener) target).onResult(value);
                return;
            }
            default: {
                ((melraFenMainActivity) target).getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
