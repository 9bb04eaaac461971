package com.valmenex;

import android.content.Context;
import android.content.Intent;

import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.onesignal.core.activities.PermissionsActivity;
import com.onesignal.core.internal.application.impl.ApplicationService;

import java.util.Map;

import kotlin.collections.builders.ListBuilder;

/**
 * The mode picks one of fourteen static calls. target, argument and extra must have the types cast
 * in that branch, or run throws ClassCastException.
 */
public final class TaskDispatcher implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public TaskDispatcher(Object target, Object argument, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Fixed to mode 0, so it always calls ApplicationService.a.
     */
    public TaskDispatcher(ApplicationService applicationService, Runnable task, ApplicationService par3) {
        mode = 0;
        target = applicationService;
        argument = task;
        extra = par3;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ApplicationService.a((ApplicationService) target, (Runnable) argument, (ApplicationService) extra);
                return;
            }
            case 1: {
                CancelWorkRunnable.a((WorkDatabase) target, (String) argument, (WorkManagerImpl) extra);
                return;
            }
            case 2: {
                ConfigGetParameterHandler.a((BiConsumer) target, (String) argument, (ConfigContainer) extra);
                return;
            }
            case 3: {
                CrashlyticsCore.i((CrashlyticsCore) target, (Throwable) argument, (Map) extra);
                return;
            }
            case 4: {
                EnhancedIntentService.a((EnhancedIntentService) target, (Intent) argument, (TaskCompletionSource) extra);
                return;
            }
            // The string array and int array are passed on together, as permission results are.
            case 5: {
                PermissionsActivity.a((PermissionsActivity) target, (String[]) argument, (int[]) extra);
                return;
            }
            case 6: {
                Processor.c((Processor) target, (ListenableFuture) argument, (WorkerWrapper) extra);
                return;
            }
            case 7: {
                // Modes 7 and 8 both go to QueryInterceptorDatabase with a SQL string. Mode 7
                // passes an Object array and mode 8 a ListBuilder.
                QueryInterceptorDatabase.m((QueryInterceptorDatabase) target, (String) argument, (Object[]) extra);
                return;
            }
            case 8: {
                QueryInterceptorDatabase.i((QueryInterceptorDatabase) target, (String) argument, (ListBuilder) extra);
                return;
            }
            case 9: {
                SessionManager.a((SessionManager) target, (Context) argument, (PerfSession) extra);
                return;
            }
            // Modes 10 to 12 send a gauge, trace or network metric to TransportManager together
            // with the process state.
            case 10: {
                TransportManager.f((TransportManager) target, (GaugeMetric) argument, (ApplicationProcessState) extra);
                return;
            }
            case 11: {
                TransportManager.c((TransportManager) target, (TraceMetric) argument, (ApplicationProcessState) extra);
                return;
            }
            case 12: {
                TransportManager.d((TransportManager) target, (NetworkRequestMetric) argument, (ApplicationProcessState) extra);
                return;
            }
            // Every mode above 12, and any negative mode, reaches WorkLauncherImpl.a, so the
            // arguments must be a StartStopToken and RuntimeExtras.
            default: {
                WorkLauncherImpl.a((WorkLauncherImpl) target, (StartStopToken) argument, (WorkerParameters.RuntimeExtras) extra);
                return;
            }
        }
    }
}
