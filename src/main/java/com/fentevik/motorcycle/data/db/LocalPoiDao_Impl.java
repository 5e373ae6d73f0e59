/*
 * Runs the nearby query against ph_location through Room and maps each result row into a
 * NearbyLocalPoi. queryNearby binds the precomputed sine and cosine of the search point and lets
 * SQLite compute each row's cosine of the central angle. It keeps rows at or above the radius
 * cosine and sorts them largest first, so the closest places lead. The returned Single runs the
 * query only when subscribed, reads the cursor into a list and closes it.
 */
package com.fentevik.motorcycle.data.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.room.util.DBUtil;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LocalPoiDao_Impl extends LocalPoiDao {
    /**
     * Database handle that each query runs on; LocalPoiListCallable also reaches it through this
     * package-visible field.
     */
    final RoomDatabase __db;

    public LocalPoiDao_Impl(RoomDatabase database) {
        this.__db = database;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    protected Single<List<NearbyLocalPoi>> queryNearby(final double sin_radians_lat, final double cos_radians_lat, final double sin_radians_lng, final double cos_radians_lng, final double cos_distance_radius, final int limit) {
        // The select expression is the spherical law of cosines, sin φ1·sin φ2 + cos φ1·cos
        // φ2·cos(λ1−λ2), with cos(λ1−λ2) expanded to cos λ1·cos λ2 + sin λ1·sin λ2. A larger value
        // means a smaller angle, hence the >= filter and the descending order. The statement holds
        // exactly 6 arguments.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select name, name2, name3, country, class, subclass, lat, lon ," +
                " (? * sin_radians_lat + ? * cos_radians_lat * (cos_radians_lng * ? + sin_radians_lng * ?)) as cos_distance_r" +
                " from ph_location" +
                " where cos_distance_r >= ?" +
                " order by cos_distance_r desc limit ?", 6);
        int _argIndex = 1;
        statement.bindDouble(_argIndex, sin_radians_lat);
        _argIndex = 2;
        statement.bindDouble(_argIndex, cos_radians_lat);
        _argIndex = 3;
        // Argument 3 multiplies cos_radians_lng and argument 4 multiplies sin_radians_lng, so the
        // cosine of the longitude goes third and the sine fourth; swapping them would compute the
        // wrong angle.
        statement.bindDouble(_argIndex, cos_radians_lng);
        _argIndex = 4;
        statement.bindDouble(_argIndex, sin_radians_lng);
        _argIndex = 5;
        statement.bindDouble(_argIndex, cos_distance_radius);
        _argIndex = 6;
        // A negative limit makes SQLite return all matches, and 0 returns none.
        statement.bindLong(_argIndex, limit);
        return RxRoom.createSingle(new Callable<List<NearbyLocalPoi>>() {
            @Override
            public List<NearbyLocalPoi> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final List<NearbyLocalPoi> _result = new ArrayList<NearbyLocalPoi>(_cursor.getCount());
                    // cos_distance_r is the ninth selected column, after the eight LocalPoi
                    // columns at indices 0 to 7.
                    final int _columnIndexOfCosDistanceR = 8;
                    while (_cursor.moveToNext()) {
                        final LocalPoi _tmpPoi;
                        // A row whose eight place columns are all NULL yields a NearbyLocalPoi
                        // with a null place that still carries its cosine.
                        if (((_cursor.isNull(0)) && (_cursor.isNull(1)) && (_cursor.isNull(2)) && (_cursor.isNull(3)) && (_cursor.isNull(4)) && (_cursor.isNull(5)) && (_cursor.isNull(6)) && (_cursor.isNull(7)))) {
                            _tmpPoi = null;
                        } else {
                            final String _tmpName;
                            if (_cursor.isNull(0)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(0);
                            }
                            final String _tmpName2;
                            if (_cursor.isNull(1)) {
                                _tmpName2 = null;
                            } else {
                                _tmpName2 = _cursor.getString(1);
                            }
                            final String _tmpName3;
                            if (_cursor.isNull(2)) {
                                _tmpName3 = null;
                            } else {
                                _tmpName3 = _cursor.getString(2);
                            }
                            final String _tmpCountry;
                            if (_cursor.isNull(3)) {
                                _tmpCountry = null;
                            } else {
                                _tmpCountry = _cursor.getString(3);
                            }
                            final String _tmpType;
                            if (_cursor.isNull(4)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(4);
                            }
                            final String _tmpSubtype;
                            if (_cursor.isNull(5)) {
                                _tmpSubtype = null;
                            } else {
                                _tmpSubtype = _cursor.getString(5);
                            }
                            final double _tmpLat;
                            _tmpLat = _cursor.getDouble(6);
                            final double _tmpLng;
                            _tmpLng = _cursor.getDouble(7);
                            _tmpPoi = new LocalPoi(_tmpName, _tmpName2, _tmpName3, _tmpCountry, _tmpType, _tmpSubtype, _tmpLat, _tmpLng);
                        }
                        final NearbyLocalPoi _item;
                        _item = new NearbyLocalPoi(_tmpPoi, _cursor.getDouble(_columnIndexOfCosDistanceR));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is released even when reading a column
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement goes back to Room's pool only when this callable is
                // garbage-collected, because each subscription reuses it.
                statement.release();
            }
        });
    }

}
