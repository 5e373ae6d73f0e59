/*
 * Declares the Room database for ph_location and the file names it uses.
 */
package com.fentevik.motorcycle.data.db;

import androidx.room.RoomDatabase;

public abstract class PoiDatabase extends RoomDatabase {
    public abstract LocalPoiDao getLocalPoiDao();

    /**
     * Index 0 is the current file name; PoiSQLiteInitializer deletes any file named by a later
     * entry.
     */
    public static final String[] DATABASE_NAMES = {
            "poi_geckram-2018-08-15.sqlite",
            "poi_geckram-2018-05-30.sqlite",
            "poi_geckram.sqlite",
    };
    public static final String DATABASE_NAME = DATABASE_NAMES[0];

    public static final String ASSET_NAME = "poi_geckram.sqlite";

    public static final int VERSION = 1;
}
