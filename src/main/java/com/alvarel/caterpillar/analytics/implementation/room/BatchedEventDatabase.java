/*
 * Declares the Room database and its single DAO accessor; the concrete subclass supplies the open
 * helper and the EventDao instance.
 */
package com.alvarel.caterpillar.analytics.implementation.room;

import androidx.room.RoomDatabase;

import com.alvarel.caterpillar.analytics.EventDao;

/** The analytics database: one table, batched_events. Room builds BatchedEventDatabase_Impl. */
public abstract class BatchedEventDatabase extends RoomDatabase {
    public abstract EventDao eventDao();
}
