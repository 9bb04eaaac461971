package com.valmenex;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * The two constructors fill the same fields for different methods. The first serves handle and the
 * second serves execute, and calling the other method fails on its casts.
 */
public final class CriticalSectionHandler implements Deferred.DeferredHandler, SynchronizationGuard.CriticalSection {
    public final Object first;
    public final Object events;
    public final Object context;
    public final long time;

    public CriticalSectionHandler(String name, String hash, long size, StaticSessionData sessionData) {
        this.first = name;
        this.events = hash;
        // The size value is stored in time and passed on to the proxy as the long argument.
        this.time = size;
        this.context = sessionData;
    }

    public CriticalSectionHandler(Uploader uploader, Iterable persistedEvents, TransportContext transportContext, long nextUpload) {
        this.first = uploader;
        this.events = persistedEvents;
        this.context = transportContext;
        this.time = nextUpload;
    }

    @Override
    public void handle(Provider componentRegistrar) {
        CrashlyticsNativeComponentDeferredProxy.a((String) first, (String) events, time, (StaticSessionData) context, componentRegistrar);
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) first;
        // a0 gets the persisted events before L is called.
        EventStore eventStore = uploader.c;
        eventStore.a0((Iterable) events);
        // The time passed to L is the uploader.g reading plus time. For example, a reading of 1000
        // with time 500 gives 1500.
        eventStore.L(uploader.g.getTime() + time, (TransportContext) context);
        return null;
    }
}
