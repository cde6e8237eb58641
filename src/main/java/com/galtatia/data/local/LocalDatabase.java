package com.galtatia.data.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database of outlet data (one OutletData row per brand). Its implementation is
 * LocalDatabase_Impl, which Room finds by name.
 */
public abstract class LocalDatabase extends RoomDatabase {

    private static volatile LocalDatabase INSTANCE;

    public abstract LocalDao localDao();

    public static LocalDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (LocalDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), LocalDatabase.class, "OutletData.db")
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
