/*
 * Binds a status and an id into the shared single-row update and runs it in a transaction; the
 * number of changed rows is not returned.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** Sets the status of the event with the given id. */
public final class UpdateStatusCallable implements Callable<Unit> {
    private final BatchedEventDaoImpl dao;
    private final long id;
    private final int status;

    public UpdateStatusCallable(BatchedEventDaoImpl dao, long id, int status) {
        this.dao = dao;
        this.id = id;
        this.status = status;
    }

    @Override
    public Unit call() {
        RoomDatabase db = BatchedEventDaoImpl.getDatabase(dao);
        BatchedEventUpdateAdapter statement = BatchedEventDaoImpl.getUpdateAdapter(dao);
        SupportSQLiteStatement _stmt = statement.acquire();
        // Index 1 is the status and index 2 the id, matching the query's order rather than the
        // constructor's, which takes id first.
        _stmt.bindLong(1, status);
        _stmt.bindLong(2, id);
        try {
            db.beginTransaction();
            try {
                // The row count is ignored, so an id that matches no row still completes normally.
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            // Releases the shared statement even when the update or the commit throws.
            statement.release(_stmt);
        }
    }
}
