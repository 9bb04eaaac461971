package com.valmenex;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

/**
 * Either reschedules every transport context of a {@link WorkInitializer} or, on completion of a
 * {@link Task}, cancels a held {@link ScheduledFuture}.
 */
public final class WorkSchedulingTask implements SynchronizationGuard.CriticalSection, OnCompleteListener {
    /**
     * A WorkInitializer when run as a critical section, a ScheduledFuture when used as a
     * completion listener; the other use throws ClassCastException.
     */
    private final Object target;

    public WorkSchedulingTask(Object target) {
        this.target = target;
    }

    @Override
    public Object execute() {
        WorkInitializer workInitializer = (WorkInitializer) target;
        for (TransportContext next : (Iterable<TransportContext>) workInitializer.b.q()) {
            // Called once per transport context, with 1 passed for every one.
            workInitializer.c.a(next, 1);
        }
        return null;
    }

    /**
     * Runs whatever the task's outcome; false lets a future already running finish instead of
     * being interrupted.
     */
    @Override
    public void onComplete(Task task) {
        ((ScheduledFuture) target).cancel(false);
    }
}
