package com.valmenex;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.work.OperationKt;
import androidx.work.Tracer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.functions.Function;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

/**
 * Holds five untyped values whose meaning depends on the method called: owner is an
 * InAppMessageStreamManager in apply, a ConfigFetchHandler in then and an Executor in
 * attachCompleter. With no type field, calling a method other than the one the values were built
 * for throws ClassCastException.
 */
public final class ChainedCallback
	implements
		Continuation,
		Function,
		CallbackToFutureAdapter.Resolver
{
    public final Object owner;
    public final Object key;
    public final Object source;
    public final Object callback;
    public final Object extra;

    @Override
    public final Object apply(Object obj) {
        return InAppMessageStreamManager.F((InAppMessageStreamManager) owner, (String) key, (CampaignFilterAdapter) source, (CampaignMapperAdapter) callback, (FunctionAdapter) extra, (FetchEligibleCampaignsResponse) obj);
    }

    @Override
    public final Object then(Task task) {
        return ConfigFetchHandler.a((ConfigFetchHandler) owner, (Task) key, (Task) source, (Date) callback, (Map) extra, task);
    }

    /**
     * Argument order fixes each slot; no value is checked here.
     */
    public ChainedCallback(Object owner,Object key,Object source,Object callback,Object extra) {
        this.owner = owner;
        this.key = key;
        this.source = source;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
	public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Executor executor = (Executor) owner;
        return OperationKt.a(executor, (Tracer) key, (String) source, (Function0) callback, (MutableLiveData) extra, completer);
    }
}
