package com.valmenex;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.valmenex.database.AppDatabase;

import java.util.Calendar;

public final class AdIdFetchTask extends AsyncTask<Void, Void, String> {
    public final ValmeNex ads;
    public final Context context;

    public AdIdFetchTask(ValmeNex ads, Context context) {
        super();
        this.ads = ads;
        this.context = context;
    }

    @Override
    public String doInBackground(Void... voids) {
        // A failure while logging the first error skips the advertising id lookup.
        try {
            // This inner try lets a failure in the APP_ID or recent-entries check still reach the
            // advertising id lookup.
            try {
                String likelyAppId =
                        context.getSharedPreferences(ValmeNex.getInstance().getPName(), Context.MODE_PRIVATE).getString("APP_ID", "");
                // An empty or missing APP_ID skips the database query entirely.
                if (!likelyAppId.isEmpty()) {
                    Calendar c = Calendar.getInstance();
                    if (!AppDatabase
                            .getInstance(context)
                            .partnerAppsDao()
                            .getActiveApps(300000, c.getTimeInMillis())
                            .isEmpty()) {
                        ValmeNex.processRecentEntries(ads);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // getAdvertisingIdInfo blocks and must not run on the main thread, which is why it is
            // called in doInBackground.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            ValmeNex.setAdvertisingId(ads, adInfo.getId());
            AdsHelper.onAdvertisingIdFetched(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After a failure, whatever id ValmeNex already held is returned, and that may be null.
        return ValmeNex.getAdvertisingId(ads);
    }

    @Override
    public void onPostExecute(String result) {
        // The result is ignored here; onAdvertisingIdReady reads the state from ads itself.
        ValmeNex.onAdvertisingIdReady(ads);
    }
}
