/*
 * Checks the POI DAO's radius search by writing rows straight into the Room database and querying
 * around one point. Each row stores the sine and cosine of its latitude and longitude in radians
 * next to its coordinates, so the query can use them.
 */
package com.fentevik.motorcycle.data.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoiDatabaseTest {

    /**
     * Rows are written through the raw database and skip the DAO, so this helper must fill each
     * column the nearby query reads.
     */
    private static void insert(SupportSQLiteDatabase db, String name, double lat, double lng) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put(LocalPoi.COL_LAT, lat);
        values.put(LocalPoi.COL_LNG, lng);
        SinCosRadiansLatLng ll = new SinCosRadiansLatLng(lat, lng);
        values.put(SinCosRadiansLatLng.COL_SIN_RADIANS_LAT, ll.sin_radians_lat);
        values.put(SinCosRadiansLatLng.COL_COS_RADIANS_LAT, ll.cos_radians_lat);
        values.put(SinCosRadiansLatLng.COL_SIN_RADIANS_LNG, ll.sin_radians_lng);
        values.put(SinCosRadiansLatLng.COL_COS_RADIANS_LNG, ll.cos_radians_lng);
        db.insert(LocalPoiTable.TABLE_NAME, SQLiteDatabase.CONFLICT_NONE, values);
    }

    @Test
    public void nearbyQueryReturnsPoisWithinRadiusNearestFirst() {
        PoiDatabase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), PoiDatabase.class,
                PoiDatabase.DATABASE_NAME).allowMainThreadQueries().build();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        insert(db, "far", 13.80, 100.60);
        insert(db, "near", 13.7565, 100.5020);
        insert(db, "nearer", 13.7563, 100.5018);

        // Within 1000 metres of the query point: "nearer" sits at 0 m. "near" is 0.0002° off in
        // both latitude and longitude, about 22 m plus 22 m, so roughly 31 m. "far" is about 12 km
        // away and is left out.
        List<NearbyLocalPoi> found = database.getLocalPoiDao().findNearby(13.7563, 100.5018, 1000, 10).blockingGet();

        assertEquals(2, found.size());
        assertEquals("nearer", found.get(0).getPoi().getName());
        assertEquals("near", found.get(1).getPoi().getName());
        // The distance is in metres, and the allowed error is one metre.
        assertEquals(30.7, found.get(1).getDistance(), 1.0);
        database.close();
    }
}
