package com.valmenex;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valmenex.database.PartnerApps;

/** Deletes the PartnerApps row of an entity, found by task_offer_id. */
public final class PartnerAppEntityAdapter extends EntityDeletionOrUpdateAdapter<PartnerApps> {
    public PartnerAppEntityAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `PartnerApps` WHERE `task_offer_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, PartnerApps p) {
        statement.bindLong(1, p.task_offer_id);
    }
}
