package com.valmenex;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import io.melrafen.offerwall.MelraFen;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Runs one of two init steps chosen by kind: 0 queries Play services on the calling thread and
 * then posts kind 1 through mainHandler; any other value finishes init and notifies the listener.
 */
public final class MelraFenInitTask implements Runnable {
    public final int kind;
    public final MelraFen sdk;
    public final MelraFen.InitialisationListener listener;

    public MelraFenInitTask(MelraFen melraFen, MelraFen.InitialisationListener initialisationListener, int kind) {
        this.kind = kind;
        this.sdk = melraFen;
        this.listener = initialisationListener;
    }

    @Override
    public final void run() {
        boolean hasAdvertisingId;
        MelraFen.InitialisationListener initialisationListener = this.listener;
        MelraFen melraFen = this.sdk;
        switch (this.kind) {
            case 0:
                Context context = melraFen.appContext;
                try {
                    // This is a blocking Play services call, and Play services rejects it on the
                    // main thread, so kind 0 must run on a worker.
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    melraFen.advertisingId = advertisingIdInfo != null ? advertisingIdInfo.getId() : null;
                    hasAdvertisingId = advertisingIdInfo != null;
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException unused) {
                    // On any of these failures, advertisingId becomes the "null-1" marker and init completes
                    // here, on this worker thread, without reading the device id.
                    Log.i("melrafen offerwall", "melrafen initialized successfully with GAID: " + melraFen.advertisingId + " and deviceId: " + melraFen.deviceId);
                    melraFen.advertisingId = "null-1";
                    melraFen.initialised = true;
                    Executor executor = melraFen.executor;
                    executor.execute(new DispatchRunnable(melraFen, 1));
                    initialisationListener.onInitialised();
                    return;
                }
                melraFen.initialised = hasAdvertisingId;
                melraFen.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // Hands the rest to kind 1 through mainHandler. By now initialised records whether an info
                // object came back.
                melraFen.mainHandler.post(new MelraFenInitTask(melraFen, initialisationListener, 1));
                return;
            default:
                boolean initialized = melraFen.initialised;
                Executor executor = melraFen.executor;
                if (initialized) {
                    Log.i("melrafen offerwall", "melrafen initialized successfully with GAID: " + melraFen.advertisingId + " and deviceId: " + melraFen.deviceId);
                    executor.execute(new DispatchRunnable(melraFen, 1));
                    initialisationListener.onInitialised();
                    return;
                }
                Log.i("melrafen offerwall", "melrafen initialized successfully with GAID: " + melraFen.advertisingId + " and deviceId: " + melraFen.deviceId);
                // When no id came back, advertisingId is replaced by the "null-0" marker before the dispatch
                // is queued.
                melraFen.advertisingId = "null-0";
                executor.execute(new DispatchRunnable(melraFen, 1));
                initialisationListener.onInitialised();
                return;
        }
    }
}
