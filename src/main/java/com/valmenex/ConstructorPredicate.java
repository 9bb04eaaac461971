package com.valmenex;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import io.reactivex.functions.Predicate;

/**
 * One class serving three interfaces around a single string: Gson construction, a
 * constraint-layout interpolator and an RxJava campaign filter. Only construct reads kind.
 */
public final class ConstructorPredicate implements ObjectConstructor, Predicate, Interpolator {
    public final int kind;
    public final String value;

    public ConstructorPredicate(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Kinds 0 to 4 each pick a fixed helper. Any other value, negative included, falls through
        // to u.
        switch (this.kind) {
            case 0:
                return ConstructorConstructor.o(this.value);
            case 1:
                return ConstructorConstructor.n(this.value);
            case 2:
                return ConstructorConstructor.k(this.value);
            case 3:
                return ConstructorConstructor.q(this.value);
            case 4:
                return ConstructorConstructor.d(this.value);
            default:
                return ConstructorConstructor.u(this.value);
        }
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        return Transition.d(this.value, f);
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        return InAppMessageStreamManager.j(this.value, (CampaignProto.ThickContent) obj);
    }
}
