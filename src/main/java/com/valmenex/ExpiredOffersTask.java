/*
 * Checks on a background thread whether any partner app is installed or was clicked within 300000
 * ms of now and is still incomplete. It starts SyncScheduler if one is, and stops it otherwise.
 */
package com.valmenex;

import android.content.Context;
import android.os.AsyncTask;

import com.valmenex.database.AppDatabase;

import java.util.Calendar;

public final class ExpiredOffersTask extends AsyncTask<Void, Void, Void> {
    public final Context context;

    public ExpiredOffersTask(Context context) {
        this.context = context;
    }

    @Override // android.os.AsyncTask
    public final Void doInBackground(Void[] voids) {
        try {
            if (!AppDatabase.getInstance(this.context).partnerAppsDao().getActiveApps(300000, Calendar.getInstance().getTimeInMillis()).isEmpty()) {
                SyncScheduler.start(this.context);
                return null;
            }
            SyncScheduler.stop(this.context);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
