/*
 * Reads and writes the PartnerApps table through Room. Both queries map each cursor row to a
 * PartnerApps object, and insertAll and deleteAll change the table inside a transaction. Every
 * operation first asserts that it is not inside a suspending transaction. Queries and statements
 * are pooled objects, so each one is released in a finally block after use.
 */
package com.valmenex;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valmenex.database.AppDatabase_Impl;
import com.valmenex.database.PartnerApps;

import java.util.ArrayList;

public final class PartnerAppsDaoImpl implements com.valmenex.DaoHolder {

    public final AppDatabase_Impl database;

    public final PartnerAppsInsertionAdapter insertAdapter;

    public final PartnerAppsUpdater updateAdapter;

    public final ClickUpdateStatement clickUpdateStatement;

    /**
     * Shared statement that deleteAll acquires and releases on every call.
     */
    public final DeleteStatement deleteStatement;

    /**
     * Builds the insert adapter and shared statements once against the given database, so each
     * call reuses them instead of compiling SQL again.
     */
    public PartnerAppsDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new PartnerAppsInsertionAdapter(database);
        new PartnerAppEntityAdapter(database);
        this.updateAdapter = new PartnerAppsUpdater(database);
        this.clickUpdateStatement = new ClickUpdateStatement(database);
        this.deleteStatement = new DeleteStatement(database);
        new PartnerAppsStatement(database);
    }

    /**
     * Returns incomplete offers of type 2 or 3 whose app is installed or was clicked no more than
     * clickWindow ms before currentTime. For example, with clickWindow 300000 and currentTime
     * 1000000, a row clicked at 700000 is kept, because 700000 + 300000 = 1000000 >= 1000000. A
     * row clicked at 699999 is dropped unless is_installed is 1.
     */
    public final ArrayList getActiveApps(long clickWindow, long currentTime) {
        // The placeholders are bound by position: the first is the window added to click_time, and
        // the second is the time that sum is compared against.
        final String _sql = "SELECT * FROM PartnerApps WHERE (is_installed = 1 OR ((click_time + ?) >= ?)) AND is_completed = 0 AND offer_type_id IN(3,2)";
        // The 2 is the number of placeholders. acquire takes a pooled query object, which the
        // finally block must release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, clickWindow);
        _statement.bindLong(2, currentTime);
        final RoomDatabase _db = this.database;
        // Throws IllegalStateException if the calling thread is inside a suspending Room
        // transaction.
        _db.assertNotSuspendingTransaction();
        // false leaves the cursor uncopied, and the null cancellation signal means the query
        // cannot be cancelled.
        final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
        try {
            // Column indexes are looked up by name once per query, so the row loop does not depend
            // on column order. A missing column throws IllegalArgumentException.
            final int _cursorIndexOfTaskOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_offer_id");
            final int _cursorIndexOfTaskOfferName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_offer_name");
            final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
            final int _cursorIndexOfIsInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_installed");
            final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "install_time");
            final int _cursorIndexOfConversionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversion_id");
            final int _cursorIndexOfLastCompletionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_completion_time");
            final int _cursorIndexOfOfferTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_type_id");
            final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
            final int _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "click_time");
            final int _cursorIndexOfDestinationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_url");
            final int _cursorIndexOfDestinationUrlMatchType = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_url_match_type");
            // The list is sized to the row count. An empty result gives an empty list, never null.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _tmpTaskOfferId;
                // Integer columns are read directly with no null check. Text columns below keep a
                // NULL value as a null String.
                _tmpTaskOfferId = _cursor.getInt(_cursorIndexOfTaskOfferId);
                final String _tmpTaskOfferName;
                if (_cursor.isNull(_cursorIndexOfTaskOfferName)) {
                    _tmpTaskOfferName = null;
                } else {
                    _tmpTaskOfferName = _cursor.getString(_cursorIndexOfTaskOfferName);
                }
                final String _tmpPackageId;
                if (_cursor.isNull(_cursorIndexOfPackageId)) {
                    _tmpPackageId = null;
                } else {
                    _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                }
                final int _tmpIsInstalled;
                _tmpIsInstalled = _cursor.getInt(_cursorIndexOfIsInstalled);
                final String _tmpInstallTime;
                if (_cursor.isNull(_cursorIndexOfInstallTime)) {
                    _tmpInstallTime = null;
                } else {
                    _tmpInstallTime = _cursor.getString(_cursorIndexOfInstallTime);
                }
                final int _tmpConversionId;
                _tmpConversionId = _cursor.getInt(_cursorIndexOfConversionId);
                final String _tmpLastCompletionTime;
                if (_cursor.isNull(_cursorIndexOfLastCompletionTime)) {
                    _tmpLastCompletionTime = null;
                } else {
                    _tmpLastCompletionTime = _cursor.getString(_cursorIndexOfLastCompletionTime);
                }
                // offer_type_id is read as text here, although the query filters it against the
                // numbers 2 and 3.
                final String _tmpOfferTypeId;
                if (_cursor.isNull(_cursorIndexOfOfferTypeId)) {
                    _tmpOfferTypeId = null;
                } else {
                    _tmpOfferTypeId = _cursor.getString(_cursorIndexOfOfferTypeId);
                }
                final int _tmpIsCompleted;
                _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted);
                final String _tmpDestinationUrl;
                if (_cursor.isNull(_cursorIndexOfDestinationUrl)) {
                    _tmpDestinationUrl = null;
                } else {
                    _tmpDestinationUrl = _cursor.getString(_cursorIndexOfDestinationUrl);
                }
                final int _tmpDestinationUrlMatchType;
                _tmpDestinationUrlMatchType = _cursor.getInt(_cursorIndexOfDestinationUrlMatchType);
                // The constructor takes eleven values and click_time is not one of them, so it is
                // set on the object afterwards.
                PartnerApps _item = new PartnerApps(_tmpTaskOfferId,_tmpTaskOfferName,_tmpPackageId,_tmpIsInstalled,_tmpInstallTime,_tmpConversionId,_tmpLastCompletionTime,_tmpOfferTypeId,_tmpIsCompleted,_tmpDestinationUrl,_tmpDestinationUrlMatchType);
                final long _tmpClickTime;
                // click_time is read as a long because the query adds it to a millisecond window
                // and compares the sum with a millisecond time.
                _tmpClickTime = _cursor.getLong(_cursorIndexOfClickTime);
                _item.click_time = _tmpClickTime;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws, so a failed
            // read leaks neither.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the shared delete statement in its own transaction.
     */
    public final void deleteAll() {
        RoomDatabase database = this.database;

        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = this.deleteStatement;
        // The statement is returned in the outer finally, so it goes back to the pool even if the
        // transaction fails.
        SupportSQLiteStatement _stmt = deleteStatement.acquire();
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Without this call, endTransaction rolls the change back, so an exception in
                // executeUpdateDelete leaves the table as it was.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(_stmt);
        }
    }

    /**
     * Inserts every element of the list in one transaction. Either all rows are written or, if
     * insert throws, none are kept. How clashes with existing rows are handled depends on the
     * insertion adapter.
     */
    public final void insertAll(ArrayList partnerApps) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertAdapter.insert(partnerApps);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }


    /**
     * Returns every incomplete offer of type 2 or 3, with no condition on install state or click
     * time. Rows are mapped field by field exactly as in getActiveApps.
     */
    public final ArrayList getIncompleteApps() {
        final String _sql = "SELECT * FROM PartnerApps WHERE is_completed = 0 AND offer_type_id IN(3,2)";
        // 0 bind arguments, because this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final RoomDatabase _db = this.database;
        _db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
        try {
            final int _cursorIndexOfTaskOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_offer_id");
            final int _cursorIndexOfTaskOfferName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_offer_name");
            final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
            final int _cursorIndexOfIsInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_installed");
            final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "install_time");
            final int _cursorIndexOfConversionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversion_id");
            final int _cursorIndexOfLastCompletionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_completion_time");

            final int _cursorIndexOfOfferTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_type_id");

            final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");

            final int _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "click_time");

            final int _cursorIndexOfDestinationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_url");

            final int _cursorIndexOfDestinationUrlMatchType = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_url_match_type");

            // The list is sized to the row count. No matching rows gives an empty list, not null.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final int _tmpTaskOfferId;
                _tmpTaskOfferId = _cursor.getInt(_cursorIndexOfTaskOfferId);
                final String _tmpTaskOfferName;
                if (_cursor.isNull(_cursorIndexOfTaskOfferName)) {
                    _tmpTaskOfferName = null;
                } else {
                    _tmpTaskOfferName = _cursor.getString(_cursorIndexOfTaskOfferName);
                }
                final String _tmpPackageId;
                if (_cursor.isNull(_cursorIndexOfPackageId)) {
                    _tmpPackageId = null;
                } else {
                    _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                }
                final int _tmpIsInstalled;
                _tmpIsInstalled = _cursor.getInt(_cursorIndexOfIsInstalled);
                final String _tmpInstallTime;
                if (_cursor.isNull(_cursorIndexOfInstallTime)) {
                    _tmpInstallTime = null;
                } else {
                    _tmpInstallTime = _cursor.getString(_cursorIndexOfInstallTime);
                }
                final int _tmpConversionId;
                _tmpConversionId = _cursor.getInt(_cursorIndexOfConversionId);
                final String _tmpLastCompletionTime;
                if (_cursor.isNull(_cursorIndexOfLastCompletionTime)) {
                    _tmpLastCompletionTime = null;
                } else {
                    _tmpLastCompletionTime = _cursor.getString(_cursorIndexOfLastCompletionTime);
                }
                final String _tmpOfferTypeId;
                if (_cursor.isNull(_cursorIndexOfOfferTypeId)) {
                    _tmpOfferTypeId = null;
                } else {
                    _tmpOfferTypeId = _cursor.getString(_cursorIndexOfOfferTypeId);
                }
                final int _tmpIsCompleted;
                _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted);
                final String _tmpDestinationUrl;
                if (_cursor.isNull(_cursorIndexOfDestinationUrl)) {
                    _tmpDestinationUrl = null;
                } else {
                    _tmpDestinationUrl = _cursor.getString(_cursorIndexOfDestinationUrl);
                }
                final int _tmpDestinationUrlMatchType;
                _tmpDestinationUrlMatchType = _cursor.getInt(_cursorIndexOfDestinationUrlMatchType);
                // click_time is left out of the constructor's eleven arguments and is assigned
                // just below.
                PartnerApps _item = new PartnerApps(_tmpTaskOfferId,_tmpTaskOfferName,_tmpPackageId,_tmpIsInstalled,_tmpInstallTime,_tmpConversionId,_tmpLastCompletionTime,_tmpOfferTypeId,_tmpIsCompleted,_tmpDestinationUrl,_tmpDestinationUrlMatchType);
                final long _tmpClickTime;
                _tmpClickTime = _cursor.getLong(_cursorIndexOfClickTime);
                _item.click_time = _tmpClickTime;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool on every path, including a
            // failure to look up a column.
            _cursor.close();
            _statement.release();
        }
    }


}
