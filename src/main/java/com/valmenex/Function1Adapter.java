package com.valmenex;

import androidx.work.impl.utils.PreferenceUtils;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class Function1Adapter implements Function1 {

    // Selects which function invoke() performs.
    private final int kind;

    public Function1Adapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object messageType) {
        switch (kind) {
            case 0:
                // Input must be a Long or the cast throws.
                return PreferenceUtils.a((Long) messageType);
            case 1:
                // True only for null.
                return messageType == null;
            default:
                // This kind never returns normally; if the call returns, throw null raises
                // NullPointerException.
                ArraysKt.h(null, messageType);
                throw null;
        }
    }
}
