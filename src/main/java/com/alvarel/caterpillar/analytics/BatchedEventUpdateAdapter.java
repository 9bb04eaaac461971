/*
 * A shared UPDATE that sets the status of the single row whose id is bound as the second argument.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Sets the status of one event: binds status, then id. */
public final class BatchedEventUpdateAdapter extends SharedSQLiteStatement {
    public BatchedEventUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // An id that matches no row updates nothing and raises no error.
        return "UPDATE batched_events SET status = ? WHERE id = ?";
    }
}
