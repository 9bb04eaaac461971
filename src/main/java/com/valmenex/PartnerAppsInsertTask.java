/*
 * Inserts one PartnerApps row on the AsyncTask background thread, using the database and insert
 * adapter of a PartnerAppsDaoImpl that is passed in as a DaoHolder.
 */
package com.valmenex;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;

import com.valmenex.database.PartnerApps;

/**
 * Inserts a partner app row inside a Room transaction.
 */
public final class PartnerAppsInsertTask extends AsyncTask {
    private final DaoHolder holder;

    public PartnerAppsInsertTask(DaoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Only the first element is inserted, and the array must really be a PartnerApps[] or the
        // cast throws.
        PartnerApps it = ((PartnerApps[]) params)[0];
        // The holder must be a PartnerAppsDaoImpl, otherwise this cast fails.
        PartnerAppsDaoImpl partnerAppsDaoImpl = (PartnerAppsDaoImpl) holder;
        partnerAppsDaoImpl.database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = partnerAppsDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // The generated row id is discarded.
            partnerAppsDaoImpl.insertAdapter.insertAndReturnId(it);
            // If the insert throws, this line is skipped and endTransaction rolls the transaction
            // back instead of committing it.
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        return null;
    }
}
