package com.valmenex;

import android.text.Editable;
import android.view.View;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.ListenableWorker;

import com.google.android.datatransport.Transformer;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.Multimaps;
import com.google.common.net.MediaType;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Collection;

/**
 * One class serves many single-method interfaces. Only the methods that switch on it use the
 * constructor mode, and each cast must match the stream or view the instance is attached to.
 */
public final class FunctionAdapter implements BiFunction, Predicate, Consumer, Function, com.google.common.base.Function, CallbackToFutureAdapter.Resolver, ShapeAppearanceModel.CornerSizeUnaryOperator, Transformer, Deferred.DeferredHandler, OnApplyWindowInsetsListener, TextInputLayout.LengthCounter, Interpolator {
    public final int mode;

    public FunctionAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer param1) {
        return ListenableWorker.a(param1);
    }

    /**
     * Absolute corner sizes are rewrapped as ClampedCornerSize with the same value. Every other
     * kind of size is returned unchanged.
     */
    @Override
    public CornerSize a(CornerSize cornerSize) {
        if ((cornerSize instanceof AbsoluteCornerSize)) {
            cornerSize = (AbsoluteCornerSize)cornerSize;
            return new ClampedCornerSize(((AbsoluteCornerSize)cornerSize).a);
        }
        return cornerSize;
    }

    @Override
    public Object apply(Object object, Object object2) {
        return InstallationIdResult.create((String)object, (InstallationTokenResult)object2);
    }

    /**
     * Modes 2 and 10 expect a FetchEligibleCampaignsResponse and mode 5 a String. Modes 4, 6, 8
     * and any unlisted mode expect a Throwable.
     */
    @Override
    public void accept(Object param1) {
        switch (mode) {
            case 2:
                InAppMessageStreamManager.s((FetchEligibleCampaignsResponse)param1);
                return;
            case 4:
                InAppMessageStreamManager.y((Throwable)param1);
                return;
            case 5:
                InAppMessageStreamManager.w((String)param1);
                return;
            case 6:
                InAppMessageStreamManager.x((Throwable)param1);
                return;
            case 8:
                InAppMessageStreamManager.t((Throwable)param1);
                return;
            case 10:
                InAppMessageStreamManager.h((FetchEligibleCampaignsResponse)param1);
                return;
            default:
                InAppMessageStreamManager.n((Throwable)param1);
                return;
        }
    }

    /**
     * Mode 1 expects an InstallationIdResult, and every other mode expects a Boolean.
     */
    @Override
    public boolean test(Object param1) {
        switch (mode) {
            case 1:
                return InAppMessageStreamManager.q((InstallationIdResult)param1);
            case 3:
                return InAppMessageStreamManager.g((Boolean)param1);
            default:
                return InAppMessageStreamManager.A((Boolean)param1);
        }
    }

    /**
     * The provider is ignored whatever the mode.
     */
    @Override
    public void handle(Provider param1) {

    }

    /**
     * Mode 13 returns an iterator, 17 returns ImmutableMultiset.j, and 18 returns the serialized
     * bytes. Any unlisted mode goes to Multimaps.a.
     */
    @Override
    public Object apply(Object param1) {
        switch (mode) {
            case 7:
                return InAppMessageStreamManager.z((Throwable)param1);
            case 12:
                return InAppMessageStreamManager.b((CampaignProto.ThickContent)param1);
            case 13:
                return ((Iterable)param1).iterator();
            case 16:
                String newParam1 = (String)param1;
                // The string is returned unchanged only if MediaType.g.n accepts it and it is not
                // empty. Otherwise it is quoted, so an empty string becomes "".
                if (!MediaType.g.n(newParam1) || newParam1.isEmpty()) {
                    // The 16 extra chars cover the two quotes plus 14 escapes before the builder
                    // has to grow.
                    StringBuilder stringBuilder = new StringBuilder(newParam1.length() + 16);
                    stringBuilder.append('\"');
                    for (int i = 0; i < newParam1.length(); ++i) {
                        char c = newParam1.charAt(i);
                        // Carriage return, backslash and double quote each get a backslash first.
                        // For example, a"b becomes "a\"b".
                        if (c == '\r' || c == '\\' || c == '\"')
                            stringBuilder.append('\\');
                        stringBuilder.append(c);
                    }
                    stringBuilder.append('\"');
                    return stringBuilder.toString();
                }
                return newParam1;
            case 17:
                return ImmutableMultiset.j((Collection)param1);
            case 18:
                return ((MessagingClientEventExtension)param1).toByteArray();
            default:
                return Multimaps.a((Collection)param1);
        }
    }

    /**
     * Pads the view by the system-bar insets and returns the insets unconsumed, so child views
     * still receive them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsetsCompat;
    }

    /**
     * A null editable counts as length 0 instead of throwing.
     */
    @Override
    public int b(Editable editable) {
        int[][] arrayOfInt = TextInputLayout.K0;
        int length = (editable != null) ? editable.length() : 0;
        return length;
    }

    /**
     * Modes 23 to 28 each pick a Transition curve. Any other mode, including the non-interpolator
     * modes, falls back to Transition.b.
     */
    @Override
    public float getInterpolation(float paramFloat) {
        if (this.mode == 23)
            return Transition.a(paramFloat);
        if (this.mode == 24)
            return Transition.h(paramFloat);
        if (this.mode == 25)
            return Transition.f(paramFloat);
        if (this.mode == 26)
            return Transition.e(paramFloat);
        if (this.mode == 27)
            return Transition.c(paramFloat);
        if (this.mode == 28)
            return Transition.g(paramFloat);
        return Transition.b(paramFloat);
    }
}
