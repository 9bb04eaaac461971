package com.valmenex;

import android.content.Context;
import android.content.pm.PackageManager;

import com.valmenex.database.AppDatabase;
import com.valmenex.database.PartnerApps;

/**
 * One partner-app sync: every uncompleted offer whose app is now on the device is marked
 * installed, with the time. It runs on its own thread, with IS_SYNC_IN_PROGRESS set meanwhile.
 */
public final class SyncStarter {

    public void start(Context context) {
        PreferenceWriter writer = new PreferenceWriter(context);
        writer.putBoolean("IS_SYNC_IN_PROGRESS", true);
        writer.putInt(0, "TIMER_SYNC_ATTEMPT");
        new Thread(() -> {
            try {
                PartnerAppsDaoImpl dao = (PartnerAppsDaoImpl) AppDatabase.getInstance(context).partnerAppsDao();
                for (Object row : dao.getIncompleteApps()) {
                    PartnerApps app = (PartnerApps) row;
                    if (app.is_installed == 0 && isInstalled(context, app.package_id)) {
                        app.is_installed = 1;
                        app.install_time = String.valueOf(System.currentTimeMillis());
                        dao.updateAdapter.handle(app);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                writer.putBoolean("IS_SYNC_IN_PROGRESS", false);
            }
        }).start();
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
