/*
 * The data access for the batched_events table, written as Kotlin suspend functions as they appear
 * from Java. Each write has a matching Callable in this package that runs it in its own
 * transaction.
 */
package com.alvarel.caterpillar.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The batched_events queries. Each method suspends (Kotlin), so from Java it takes the
 * continuation last and returns the result or COROUTINE_SUSPENDED.
 */
public interface EventDao {
    /** Stores the event and gives its row id. */
    Object insertEvent(BatchedEvent event, Continuation<? super Long> continuation);

    /** Stores the event, replacing the row with the same id. */
    Object upsertEvent(BatchedEvent event, Continuation<? super Unit> continuation);

    /** Deletes events created before cutoffTime and gives how many went. */
    Object deleteByTimestamp(long cutoffTime, Continuation<? super Integer> continuation);

    /** The oldest event due for sending at currentMs, or null. */
    Object getNextEvent(long currentMs, Continuation<? super BatchedEvent> continuation);

    /** Puts every event being sent back to newStatus at updatedAt and counts one more retry. */
    Object setEventStatusWithRetry(int newStatus, long updatedAt, Continuation<? super Unit> continuation);

    /**
     * Sets the status column of the row with this id; status is an integer code from
     * BatchedEvent.Status, for example 1 for FAILED.
     */
    Object updateStatus(int status, long id, Continuation<? super Unit> continuation);
}
