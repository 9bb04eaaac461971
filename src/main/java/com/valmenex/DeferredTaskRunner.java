package com.valmenex;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.telrevo.cashdabba.android.General_Methods.General_Methods;

import io.privonor.protection.PrivonorProtectionLibrary;

/**
 * Runs one fixed static task chosen by kind. Values above 3 and negative values all run
 * AdsHelper.runBackgroundTask.
 */
public final class DeferredTaskRunner implements Runnable {
    public final int kind;

    public DeferredTaskRunner(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (kind == 0) {
            PrivonorProtectionLibrary.g.b();
            return;
        }
        if (kind == 1) {
            // Kind 1 is the alarm receiver's empty upload callback: nothing to run.
            return;
        }
        if (kind == 2) {
            // Kind 2 is the Crashlytics worker's empty await task: nothing to run.
        } else if (kind != 3) {
            AdsHelper.runBackgroundTask();
        } else {
            General_Methods.openPendingLink();
        }
    }
}
