package com.valmenex;

import android.app.Activity;
import android.content.Intent;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.work.WorkerKt;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.internal.ImpressionStorageClient;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inappmessaging.model.RateLimit;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeObserveOn;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

/**
 * One object serves many callback interfaces. type selects the target inside apply, then,
 * attachCompleter and execute, while handle, displayMessage and onComplete ignore it. first and
 * second are cast per call, so a mismatch shows as ClassCastException only when the callback
 * fires, not at construction.
 */
public final class CallbackDispatcher
	implements
		SynchronizationGuard.CriticalSection,
		Deferred.DeferredHandler,
		MaybeOnSubscribe,
		FirebaseInAppMessagingDisplay,
		OnCompleteListener,
		Continuation,
		Function,
		CallbackToFutureAdapter.Resolver
{
    // Selects which callback this instance forwards to.
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Calls first before second; if first throws, second never receives the provider.
     */
    @Override
	public final void handle(Provider provider) {
        ((Deferred.DeferredHandler) first).handle(provider);
        ((Deferred.DeferredHandler) second).handle(provider);
    }

    @Override
	public final void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks firebaseInAppMessagingDisplayCallbacks) {
        // second must be an Activity here.
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a((com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay) first, (Activity) second, inAppMessage, firebaseInAppMessagingDisplayCallbacks);
    }

    @Override
	public final Object apply(Object obj) {
        // Handled types are 6, 7, 8 and 10; any other value, 9 included, goes to the rate-limit
        // branch.
        switch (type) {
            case 6:
                ImpressionStorageClient impressionStorageClient = (ImpressionStorageClient) first;
                return ImpressionStorageClient.d(
                    impressionStorageClient,
                    (CampaignImpression) second, 
                    (CampaignImpressionList) obj
                );
            case 7:
                ImpressionStorageClient impressionStorageClient2 = (ImpressionStorageClient) first;
                HashSet<String> hashSet = (HashSet<String>) second;
                return ImpressionStorageClient.b(
                    impressionStorageClient2,
                    hashSet, 
                    (CampaignImpressionList) obj
                );
            case 8:
                InAppMessageStreamManager inAppMessageStreamManager = (InAppMessageStreamManager) first;
                MaybeObserveOn maybeObserveOn =  (MaybeObserveOn) second;
                return InAppMessageStreamManager.a(
                    inAppMessageStreamManager,
                    maybeObserveOn, 
                    (CampaignImpressionList) obj
                );
            case 10:
                InAppMessageStreamManager inAppMessageStreamManager2 = (InAppMessageStreamManager) first;
                return InAppMessageStreamManager.E(
                    inAppMessageStreamManager2,
                    (CampaignImpressionList) second, 
                    (InstallationIdResult) obj
                );
            default:
                // first is the RateLimitProto.RateLimit and second the model RateLimit, passed to
                // f in that order.
                RateLimit rateLimit = (RateLimit) second;
                RateLimitProto.RateLimit rateLimit2 = (RateLimitProto.RateLimit) first;
                return  RateLimiterClient.f(
                    rateLimit2, 
                    rateLimit, 
                    (RateLimitProto.Counter) obj
                );
        }
    }

    @Override
	public final void onComplete(Task task) {
        EnhancedIntentService.b((EnhancedIntentService) first, (Intent) second, task);
    }

    /**
     * Type comes first, then the two slots in the order each branch casts them.
     */
    public CallbackDispatcher(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
	public final Object then(Task task) {
        // 0 expects a Date in second, 1 a HashMap, and any other type a ConfigRealtimeHttpClient
        // in first with a Task in second.
        switch (type) {
            case 0:
                ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) first;
                return ConfigFetchHandler.c(
                    configFetchHandler,
                    (Date) second, 
                    task
                );
            case 1:
                ConfigFetchHandler configFetchHandler2 = (ConfigFetchHandler) first;
                return ConfigFetchHandler.d(
                    configFetchHandler2,
                    (HashMap) second, 
                    task
                );
            default:
                ConfigRealtimeHttpClient configRealtimeHttpClient = (ConfigRealtimeHttpClient) first;
                Task task2 = (Task) second;
                return ConfigRealtimeHttpClient.a(
                    configRealtimeHttpClient,
                    task2, 
                    task
                );
        }
    }

    @Override
	public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Only 3 takes the coroutine path; every other type expects an Executor and a Function0.
        switch (type) {
            case 3:
                kotlinx.coroutines.Deferred deferred = (kotlinx.coroutines.Deferred) first;
                return CoroutineAdapterKt.a(
                    deferred,
                    second, 
                    completer
                );
            default:
                Executor executor = (Executor) first;
                return WorkerKt.c(
                    executor, 
                    (Function0<Object>) second, 
                    completer
                );
        }
    }

    @Override
	public final Object execute() {
        // Only 13 takes the first branch; every other type expects a HashMap from log source to
        // count.
        switch (type) {
            case 13:
                ((Uploader) first).c.d((Iterable) second);
                return null;
            default:
                Uploader uploader = (Uploader) first;
                // Records each dropped-event count as an invalid payload for its log source.
                for (Map.Entry<String, Integer> entry : ((HashMap<String, Integer>) second).entrySet()) {
                    // Widened from int to long; a null count throws here when unboxed.
                    long count = entry.getValue().intValue();
                    LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
                    String logSource = entry.getKey();
                    uploader.i.i(count, reason, logSource);
                }
                // Both branches return null; this critical section yields no value.
                return null;
        }
    }
}
