/*
 * Reads every row of a prepared query into a list of LocalPoi, using the database of a
 * LocalPoiDao_Impl. Both fields must be set before call() runs. The statement must select the
 * eight place columns in the order of LocalPoiTable.COLS_LOCAL_POI, because columns are read by
 * fixed position rather than by name.
 */
package com.fentevik.motorcycle.data.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class LocalPoiListCallable implements Callable<List<LocalPoi>> {
    LocalPoiDao_Impl outer;
    /**
     * Once assigned, the statement is released by finalize, so it lives until this callable is
     * garbage-collected.
     */
    RoomSQLiteQuery statement;

    @Override
    public List<LocalPoi> call() {
        final Cursor _cursor = DBUtil.query(outer.__db, statement, false, null);
        try {
            // Positions 0 to 7 follow the select list; a query that names the columns in another
            // order would fill the wrong fields without any error.
            final int _cursorIndexOfName = 0;
            final int _cursorIndexOfName2 = 1;
            final int _cursorIndexOfName3 = 2;
            final int _cursorIndexOfCountry = 3;
            final int _cursorIndexOfType = 4;
            final int _cursorIndexOfSubtype = 5;
            final int _cursorIndexOfLat = 6;
            final int _cursorIndexOfLng = 7;
            // Sized from the row count, so an empty result gives an empty list, never null.
            final List<LocalPoi> _result = new ArrayList<LocalPoi>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalPoi _item;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpName2;
                if (_cursor.isNull(_cursorIndexOfName2)) {
                    _tmpName2 = null;
                } else {
                    _tmpName2 = _cursor.getString(_cursorIndexOfName2);
                }
                final String _tmpName3;
                if (_cursor.isNull(_cursorIndexOfName3)) {
                    _tmpName3 = null;
                } else {
                    _tmpName3 = _cursor.getString(_cursorIndexOfName3);
                }
                final String _tmpCountry;
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpSubtype;
                if (_cursor.isNull(_cursorIndexOfSubtype)) {
                    _tmpSubtype = null;
                } else {
                    _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
                }
                final double _tmpLat;
                // Lat and Lon have no NULL check, unlike the text columns, because LocalPoi stores
                // them as primitive doubles.
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item = new LocalPoi(_tmpName, _tmpName2, _tmpName3, _tmpCountry, _tmpType, _tmpSubtype, _tmpLat, _tmpLng);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so a failure while reading still frees the cursor.
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        statement.release();
    }
}
