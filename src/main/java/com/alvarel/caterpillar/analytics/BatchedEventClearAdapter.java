/*
 * Wraps one shared DELETE statement that removes every batched_events row older than a cutoff
 * bound at index 1.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the events created before a time: binds the cutoff. */
public final class BatchedEventClearAdapter extends SharedSQLiteStatement {
    public BatchedEventClearAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Strict less-than, so a row created exactly at the cutoff is kept.
        return "DELETE FROM batched_events WHERE created_at < ?";
    }
}
