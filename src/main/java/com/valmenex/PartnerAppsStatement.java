package com.valmenex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Marks an offer completed: binds last_completion_time, then task_offer_id. */
public final class PartnerAppsStatement extends SharedSQLiteStatement {
    public PartnerAppsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE PartnerApps SET is_completed = 1, last_completion_time = ? WHERE task_offer_id = ?";
    }
}
