/*
 * A shared UPDATE that moves every row still at status 2 to a status and time bound by the caller,
 * adding one to each row's retry count.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Puts the events being sent (status 2) back to a status at a time and counts one more retry:
 * binds the status, then the time.
 */
public final class BatchedEventResetAdapter extends SharedSQLiteStatement {
    public BatchedEventResetAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Status 2 is IN_PROGRESS in BatchedEvent.Status, and all such rows change at once; for
        // example, three in-flight rows each gain one retry.
        return "UPDATE batched_events SET status = ?, updated_at = ?, retry_count = retry_count + 1 WHERE status = 2";
    }
}
