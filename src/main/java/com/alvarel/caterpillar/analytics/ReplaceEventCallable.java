/*
 * Runs the same INSERT OR REPLACE as the id-returning insert but discards the row id, returning
 * Unit to match a Unit-returning suspend method.
 */
package com.alvarel.caterpillar.analytics;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** Stores one event in a transaction, replacing the row with the same id. */
public final class ReplaceEventCallable implements Callable<Unit> {
    private final BatchedEventDaoImpl dao;
    private final BatchedEvent event;

    public ReplaceEventCallable(BatchedEventDaoImpl dao, BatchedEvent event) {
        this.dao = dao;
        this.event = event;
    }

    @Override
    public Unit call() {
        RoomDatabase db = BatchedEventDaoImpl.getDatabase(dao);
        db.beginTransaction();
        try {
            // An event with id 0 is added as a new row instead of replacing one, because the
            // adapter maps 0 to NULL.
            BatchedEventDaoImpl.getInsertionAdapter(dao).insert(event);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
