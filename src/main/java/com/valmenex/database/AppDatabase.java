package com.valmenex.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valmenex.DaoHolder;

/** The ValmeNex database: the PartnerApps table. Room builds AppDatabase_Impl. */
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    public abstract DaoHolder partnerAppsDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "valmenex_database").build();
                }
            }
        }
        return instance;
    }
}
