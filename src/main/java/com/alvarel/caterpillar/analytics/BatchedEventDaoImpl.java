/*
 * Implements EventDao on a Room database by running each query or write through
 * CoroutinesRoom.execute, which takes a Continuation and returns Object so Kotlin coroutine
 * callers can await the result. The constructor builds five adapters around the same database.
 * Each write method hands its work to a callable class constructed with this DAO. The static
 * getters at the bottom give code holding only a DAO reference its database, converter and
 * adapters. Only getNextEvent builds its query inline, reading at most one row into a BatchedEvent
 * with the shared StatusConverter.
 */
package com.alvarel.caterpillar.analytics;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alvarel.caterpillar.analytics.implementation.room.BatchedEventDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BatchedEventDaoImpl implements EventDao {
    public final RoomDatabase __db;
    /**
     * Maps the integer status column back to BatchedEvent.Status when getNextEvent reads a row;
     * one converter serves every read through this instance.
     */
    public final BatchedEvent.StatusConverter __status_converter = new BatchedEvent.StatusConverter();
    public final BatchedEventInsertionAdapter __insertionAdapterOfBatchedEvent;
    public final BatchedEventDeleteAdapter __deletionAdapterOfBatchedEvent;
    public final BatchedEventUpdateAdapter __updateAdapterOfBatchedEvent;
    public final BatchedEventClearAdapter __batchedEventClearAdapter;
    public final BatchedEventResetAdapter __batchedEventResetAdapter;

    /**
     * Every adapter is bound to the same database passed in here; the insertion adapter alone also
     * receives this DAO.
     */
    public BatchedEventDaoImpl(final BatchedEventDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBatchedEvent = new BatchedEventInsertionAdapter(this, __db);
        this.__deletionAdapterOfBatchedEvent = new BatchedEventDeleteAdapter(__db);
        this.__updateAdapterOfBatchedEvent = new BatchedEventUpdateAdapter(__db);
        this.__batchedEventClearAdapter = new BatchedEventClearAdapter(__db);
        this.__batchedEventResetAdapter = new BatchedEventResetAdapter(__db);
    }

    @Override
    public Object insertEvent(final BatchedEvent event,
            final Continuation<? super Long> continuation) {
        // Passing true runs the callable inside a transaction; the Continuation resumes with the
        // Long the callable returns.
        return CoroutinesRoom.execute(__db, true, new InsertEventReturningIdCallable(this, event),
                continuation);
    }

    @Override
    public Object upsertEvent(final BatchedEvent event,
            final Continuation<? super Unit> continuation) {
        // Runs in a transaction like insertEvent but resumes with Unit, so the caller gets no
        // value back.
        return CoroutinesRoom.execute(__db, true, new ReplaceEventCallable(this, event),
                continuation);
    }

    @Override
    public Object deleteByTimestamp(final long cutoffTime,
            final Continuation<? super Integer> continuation) {
        // The cutoff is handed unchanged to the callable, and the Integer it returns becomes the
        // coroutine's result.
        return CoroutinesRoom.execute(__db, true, new DeleteByTimestampCallable(this, cutoffTime),
                continuation);
    }

    @Override
    public Object getNextEvent(final long currentMs,
            final Continuation<? super BatchedEvent> continuation) {
        // Oldest event that is not at status 2, or that has stayed at status 2 for more than 5000 ms
        final String _sql = "SELECT * from batched_events where ( status != 2 or (status == 2 AND (? - updated_at)>5000)) order by created_at ASC LIMIT 1";
        // One bind slot is reserved for the single ? placeholder; the statement comes from Room's
        // shared pool and must be released, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Worked example: with currentMs 20000 and updated_at 14000 the difference is 6000, above
        // 5000, so a status-2 row is eligible again; with updated_at 16000 the difference is 4000
        // and the row is skipped.
        _statement.bindLong(_argIndex, currentMs);
        // Lets the running query be cancelled when the awaiting coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs this single read outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BatchedEvent>() {
            @Override
            public BatchedEvent call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up by name once, so the reads below do not depend on
                    // column order; a missing column throws instead of reading the wrong field.
                    final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "app_key");
                    final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final BatchedEvent _result;
                    // Because of LIMIT 1 there is at most one row; with no eligible row the cursor
                    // is empty and the coroutine resumes with null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpAppKey;
                        // app_key and payload may be NULL, so NULL becomes a Java null rather than
                        // being passed to getString.
                        if (_cursor.isNull(_cursorIndexOfAppKey)) {
                            _tmpAppKey = null;
                        } else {
                            _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                        }
                        final String _tmpPayload;
                        if (_cursor.isNull(_cursorIndexOfPayload)) {
                            _tmpPayload = null;
                        } else {
                            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                        }
                        final BatchedEvent.Status _tmpStatus;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfStatus);
                        // The stored int goes through the same converter instance that the field
                        // above holds.
                        _tmpStatus = __status_converter.toStatus(_tmp);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final int _tmpRetryCount;
                        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // Argument order must match the BatchedEvent constructor, with id last.
                        _result = new BatchedEvent(_tmpAppKey,_tmpPayload,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpRetryCount,_tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled statement happen even when a
                    // column lookup or conversion throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object setEventStatusWithRetry(final int newStatus, final long updatedAt,
            final Continuation<? super Unit> continuation) {
        // The callable takes updatedAt before newStatus, the reverse of this method's parameter
        // order.
        return CoroutinesRoom.execute(__db, true, new SetEventStatusCallable(this, updatedAt, newStatus),
                continuation);
    }

    @Override
    public Object updateStatus(final int status, final long id,
            final Continuation<? super Unit> continuation) {
        // The callable takes id before status, the reverse of this method's parameter order.
        return CoroutinesRoom.execute(__db, true, new UpdateStatusCallable(this, id, status),
                continuation);
    }

    /**
     * Each of these static accessors only returns the matching field of the given DAO.
     */
    public static BatchedEvent.StatusConverter getStatusConverter(BatchedEventDaoImpl dao) {
        return dao.__status_converter;
    }

    public static RoomDatabase getDatabase(BatchedEventDaoImpl dao) {
        return dao.__db;
    }

    public static BatchedEventInsertionAdapter getInsertionAdapter(BatchedEventDaoImpl dao) {
        return dao.__insertionAdapterOfBatchedEvent;
    }

    public static BatchedEventDeleteAdapter getDeletionAdapter(BatchedEventDaoImpl dao) {
        return dao.__deletionAdapterOfBatchedEvent;
    }

    public static BatchedEventUpdateAdapter getUpdateAdapter(BatchedEventDaoImpl dao) {
        return dao.__updateAdapterOfBatchedEvent;
    }

    public static BatchedEventClearAdapter getClearAdapter(BatchedEventDaoImpl dao) {
        return dao.__batchedEventClearAdapter;
    }

    public static BatchedEventResetAdapter getResetAdapter(BatchedEventDaoImpl dao) {
        return dao.__batchedEventResetAdapter;
    }
}
