package com.valmenex;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.jvm.functions.Function4;

/**
 * Lets a SQLiteDatabase build cursors through a held object: type 0 expects a SupportSQLiteQuery,
 * any other value a Function4.
 */
public final class CursorFactoryAdapter
	implements
		SQLiteDatabase.CursorFactory
{
    // Selects how the cursor is created from the held object.
    public final int type;
    public final Object extra;

    @Override
	public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // Both branches pass the four cursor arguments through unchanged.
        switch (type) {
            case 0:
                SupportSQLiteQuery supportSQLiteQuery = (SupportSQLiteQuery) extra;
                return FrameworkSQLiteDatabase.b(
                    supportSQLiteQuery, 
                    database, 
                    driver, 
                    editTable, 
                    query
                );
            default:
                Function4 function4 = (Function4) extra;
                return FrameworkSQLiteDatabase.f(
                    function4,
                    database, 
                    driver, 
                    editTable, 
                    query
                );
        }
    }

    /**
     * Object comes first and type second; a wrong object type throws ClassCastException only when
     * a cursor is requested.
     */
    public CursorFactoryAdapter(Object object,int i) {
        this.type = i;
        this.extra = object;
    }
}
