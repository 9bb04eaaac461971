/*
 * Writes a BatchedEvent into batched_events through one prepared INSERT OR REPLACE, binding its
 * seven fields in column order and taking the status code from the DAO's shared converter.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Inserts a BatchedEvent, replacing a row with the same id; id 0 lets the database pick one. */
public final class BatchedEventInsertionAdapter extends EntityInsertionAdapter<BatchedEvent> {
    /**
     * Used only to reach the status converter held by the DAO.
     */
    private final BatchedEventDaoImpl dao;

    public BatchedEventInsertionAdapter(BatchedEventDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so SQLite picks a new id; any other id replaces the
        // row that has that id.
        return "INSERT OR REPLACE INTO `batched_events` (`app_key`,`payload`,`status`,`created_at`,`updated_at`,`retry_count`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, BatchedEvent entity) {
        // app_key and payload are nullable TEXT columns, so a null field is bound as SQL NULL
        // instead of going through bindString.
        if (entity.appKey == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.appKey);
        }
        if (entity.payload == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.payload);
        }
        statement.bindLong(3, BatchedEventDaoImpl.getStatusConverter(dao).fromStatus(entity.status));
        statement.bindLong(4, entity.createdAt);
        statement.bindLong(5, entity.updatedAt);
        statement.bindLong(6, entity.retryCount);
        // Index 7 feeds nullif: an id of 0 adds a new row, while an id of 12 overwrites row 12.
        statement.bindLong(7, entity.id);
    }
}
