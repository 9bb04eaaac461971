package com.valmenex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Records a new click on an offer: binds click_time, then task_offer_id. */
public final class ClickUpdateStatement extends SharedSQLiteStatement {
    public ClickUpdateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE PartnerApps SET click_time = ? WHERE task_offer_id = ?";
    }
}
