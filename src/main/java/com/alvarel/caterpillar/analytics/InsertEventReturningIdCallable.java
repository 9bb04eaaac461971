/*
 * Wraps the DAO's insertion adapter in a transaction, so the insert commits only once
 * setTransactionSuccessful has been reached.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/** Stores one event in a transaction and gives its row id. */
public final class InsertEventReturningIdCallable implements Callable<Long> {
    private final BatchedEventDaoImpl dao;
    private final BatchedEvent event;

    public InsertEventReturningIdCallable(BatchedEventDaoImpl dao, BatchedEvent event) {
        this.dao = dao;
        this.event = event;
    }

    @Override
    public Long call() {
        RoomDatabase db = BatchedEventDaoImpl.getDatabase(dao);
        db.beginTransaction();
        try {
            // For event.id 0 this is a newly assigned id; since the statement is INSERT OR
            // REPLACE, a nonzero id replaces that row and the same id comes back.
            Long id = BatchedEventDaoImpl.getInsertionAdapter(dao).insertAndReturnId(event);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }
}
