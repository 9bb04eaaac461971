/*
 * Runs the clear statement for one cutoff inside a transaction and returns the number of deleted
 * rows. The database and the statement are reached through static accessors on
 * BatchedEventDaoImpl.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/** Deletes the events created before cutoffTime and gives how many rows went. */
public final class DeleteByTimestampCallable implements Callable<Integer> {
    private final BatchedEventDaoImpl dao;
    private final long cutoffTime;

    public DeleteByTimestampCallable(BatchedEventDaoImpl dao, long cutoffTime) {
        this.dao = dao;
        this.cutoffTime = cutoffTime;
    }

    @Override
    public Integer call() {
        RoomDatabase db = BatchedEventDaoImpl.getDatabase(dao);
        BatchedEventClearAdapter statement = BatchedEventDaoImpl.getClearAdapter(dao);
        // acquire hands out the adapter's shared compiled statement, so it is bound here and must
        // be released in the outer finally, even when the delete throws.
        SupportSQLiteStatement _stmt = statement.acquire();
        _stmt.bindLong(1, cutoffTime);
        try {
            db.beginTransaction();
            try {
                Integer _result = _stmt.executeUpdateDelete();
                // Only a transaction marked successful commits; if executeUpdateDelete throws,
                // endTransaction rolls the delete back.
                db.setTransactionSuccessful();
                // Returning here still runs both finally blocks, first endTransaction and then
                // release.
                return _result;
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(_stmt);
        }
    }
}
