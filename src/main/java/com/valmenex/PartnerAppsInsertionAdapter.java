package com.valmenex;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valmenex.database.PartnerApps;

/** Inserts PartnerApps rows; a row with the same task_offer_id is replaced. */
public final class PartnerAppsInsertionAdapter extends EntityInsertionAdapter<PartnerApps> {
    public PartnerAppsInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `PartnerApps` (`task_offer_id`,`task_offer_name`,`package_id`,`is_installed`,`install_time`,`conversion_id`,`last_completion_time`,`offer_type_id`,`is_completed`,`click_time`,`destination_url`,`destination_url_match_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, PartnerApps p) {
        statement.bindLong(1, p.task_offer_id);
        if (p.task_offer_name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, p.task_offer_name);
        }
        if (p.package_id == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, p.package_id);
        }
        statement.bindLong(4, p.is_installed);
        if (p.install_time == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, p.install_time);
        }
        statement.bindLong(6, p.conversion_id);
        if (p.last_completion_time == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, p.last_completion_time);
        }
        if (p.offer_type_id == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, p.offer_type_id);
        }
        statement.bindLong(9, p.is_completed);
        statement.bindLong(10, p.click_time);
        if (p.destination_url == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, p.destination_url);
        }
        statement.bindLong(12, p.destination_url_match_type);
    }
}
