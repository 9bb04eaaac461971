/*
 * Deletes a stored event by its primary key; Room compiles createQuery once and calls bind for
 * each entity passed to it.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Deletes the row of a BatchedEvent, found by its id. */
public final class BatchedEventDeleteAdapter extends EntityDeletionOrUpdateAdapter<BatchedEvent> {
    public BatchedEventDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `batched_events` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, BatchedEvent entity) {
        // Only the id is bound, so the other fields need not match the stored row; id 0 matches
        // nothing because AUTOINCREMENT ids start at 1.
        statement.bindLong(1, entity.id);
    }
}
