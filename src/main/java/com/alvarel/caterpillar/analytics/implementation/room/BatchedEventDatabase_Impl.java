/*
 * Creates and opens the SQLite file behind BatchedEventDatabase. RoomOpenHelper drives the
 * delegate: createAllTables runs for a new file, and onValidateSchema runs before onOpen to
 * compare the live table with the expected columns. eventDao lazily builds one BatchedEventDaoImpl
 * that all callers share. clearAllTables empties the table and then compacts the file.
 */
package com.alvarel.caterpillar.analytics.implementation.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alvarel.caterpillar.analytics.BatchedEventDaoImpl;
import com.alvarel.caterpillar.analytics.EventDao;

import java.util.HashMap;
import java.util.HashSet;

/** Room implementation of BatchedEventDatabase (schema version 1). */
public final class BatchedEventDatabase_Impl extends BatchedEventDatabase {
    /**
     * volatile so the unlocked fast path in eventDao sees a fully built DAO once another thread
     * has set it.
     */
    private volatile EventDao _eventDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // 1 is the schema version; the two strings after the delegate are the identity hash and
        // the legacy hash that RoomOpenHelper compares with the stored identity.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row; the NOT NULL
                // integer columns match the non-null flags checked in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `batched_events` (`app_key` TEXT, `payload` TEXT, `status` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records this schema's identity in the fixed row 42 so a later open can tell
                // whether the file matches this code.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1c8e2f0a7d4e6b9c3f1a2d8e4b6c70')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Room calls this for a destructive migration; only the app table is dropped, and
                // then each registered callback is told.
                db.execSQL("DROP TABLE IF EXISTS `batched_events`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Set before the invalidation tracker is initialized and the callbacks run, since
                // both may use the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // The expected shape: seven columns with id at primary-key position 1 and no
                // foreign keys or indices; TableInfo equality compares it with what the file
                // reports.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<>(7);
                _columns.put("app_key", new TableInfo.Column("app_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("retry_count", new TableInfo.Column("retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("batched_events", _columns, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existing = TableInfo.read(db, "batched_events");
                // On a mismatch this returns false with both shapes in the message, and
                // RoomOpenHelper then fails the open instead of using the table.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "batched_events(com.alvarel.caterpillar.analytics.BatchedEvent).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b1c8e2f0a7d4e6b9c3f1a2d8e4b6c70", "0e7c3a9b5d1f2e4a6c8b0d2f4a6e8c1b");
        // Builds the platform open helper with the configured file name and the callback above,
        // using the factory from the Room configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only batched_events, with no shadow tables or views, so observers are notified
        // about writes to that one table.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "batched_events");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `batched_events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even if the delete failed; the full checkpoint copies the WAL back into the
            // main file so that VACUUM can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public EventDao eventDao() {
        // Double-checked: the first read skips the lock once the DAO exists, and the second check
        // under the lock stops two threads from each creating one.
        if (_eventDao != null) {
            return _eventDao;
        }
        synchronized (this) {
            if (_eventDao == null) {
                _eventDao = new BatchedEventDaoImpl(this);
            }
            return _eventDao;
        }
    }
}
