package com.valmenex;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;
import androidx.work.ListenableFutureKt;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;

/**
 * Three untyped slots whose meaning changes with the method and type. onCancel and execute ignore
 * type; attachCompleter, then and onSuccess switch on it.
 */
public final class AsyncCallbackHandler
	implements
		Continuation,
		SynchronizationGuard.CriticalSection,
		CancellationSignal.OnCancelListener,
		CallbackToFutureAdapter.Resolver,
		OnSuccessListener
{
    // Selects which callback this instance forwards to.
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
	public final void onCancel() {
        // Requires first and third to be Runnables and second a Transition.
        FragmentTransitionSupport.a(
                (Runnable) first,
                (Transition) second,
                (Runnable) third
        );
    }

    /**
     * Type comes last; the slots are stored as given.
     */
    public AsyncCallbackHandler(Object first, Object second, Object third, int i) {
        this.type = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
	public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {

        // Only 5 uses the Executor path, where second must be a String; other types read first as
        // a CoroutineContext and second as a CoroutineStart.
        switch (type) {
            case 5:
                Executor executor = (Executor) first;

                Function0<Object> function0 = (Function0<Object>)  third;
                Object obj1 =  second;
                return ListenableFutureKt.d(

                        executor,
                        (String) obj1,
                        function0,
                        completer

                );
            default:
                Function2 function2 = (Function2) third;

                obj1 =  second;

                return ListenableFutureKt.b(
                        (CoroutineContext) first,
                        (CoroutineStart) obj1,
                        function2,
                        completer
                );
        }

    }

    @Override
	public final Object then(Task task) {
        // 0 and the default both take two Tasks in second and third; 1 needs a
        // TaskCompletionSource, AtomicBoolean and CancellationTokenSource.
        switch (type) {
            case 0:
                return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) first, (Task) second, (Task) third, task);
            case 1:
                return CrashlyticsTasks.a((TaskCompletionSource)         first, (AtomicBoolean)          second, (CancellationTokenSource) third, task);
            default:
                return FirebaseRemoteConfig.i((FirebaseRemoteConfig) first, (Task) second, (Task) third, task);
        }
    }

    @Override
	public final Object execute() {
        // The two calls run in this order on the same TransportContext.
        DefaultScheduler defaultScheduler = (DefaultScheduler) first;
        ((DefaultScheduler) defaultScheduler).d.S((TransportContext) second, (EventInternal) third);
        ((DefaultScheduler) defaultScheduler).a.a((TransportContext) second, 1);
        return null;
    }

    @Override
	public final void onSuccess(Object obj) {
        // obj is a String for 7 and 8 and a ConfigContainer for any other type; 7 carries an error
        // reason in third, 8 a dismiss type.
        switch (type) {
            case 7:
                MetricsLoggerClient.b((MetricsLoggerClient)                     first, (InAppMessage)  second, (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) third, (String) obj);
                return;
            case 8:
                MetricsLoggerClient.a((MetricsLoggerClient)                     first, (InAppMessage)  second, (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) third, (String) obj);
                return;
            default:
                RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriptionsHandler) first, (Task) second, (RolloutsStateSubscriber) third, (ConfigContainer) obj);
        }
    }
}
