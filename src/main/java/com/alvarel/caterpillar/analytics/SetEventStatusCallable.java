/*
 * Binds a new status and time into the shared reset statement and runs it in a transaction, moving
 * every in-progress row in one step; the count of changed rows is dropped.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** Puts the events being sent back to newStatus at updatedAt, counting a retry for each. */
public final class SetEventStatusCallable implements Callable<Unit> {
    private final BatchedEventDaoImpl dao;
    private final long updatedAt;
    /**
     * Bound first even though it is the constructor's last argument; the binding order follows the
     * SQL placeholders, not the constructor.
     */
    private final int newStatus;

    public SetEventStatusCallable(BatchedEventDaoImpl dao, long updatedAt, int newStatus) {
        this.dao = dao;
        this.updatedAt = updatedAt;
        this.newStatus = newStatus;
    }

    @Override
    public Unit call() {
        RoomDatabase db = BatchedEventDaoImpl.getDatabase(dao);
        BatchedEventResetAdapter statement = BatchedEventDaoImpl.getResetAdapter(dao);
        // The shared statement stays bound until the outer finally releases it, and that happens
        // even if the update throws.
        SupportSQLiteStatement _stmt = statement.acquire();
        // For example, newStatus 0 and updatedAt 1000 put every status-2 row back to PENDING at
        // 1000 ms with retry_count raised by one.
        _stmt.bindLong(1, newStatus);
        _stmt.bindLong(2, updatedAt);
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            // Hands the statement back to the adapter for reuse by the next caller.
            statement.release(_stmt);
        }
    }
}
