/*
 * Copies the cursor's current row into ContentValues column by column, keeping each value's stored
 * type; the cursor is neither moved nor closed.
 */
package util;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Cursor helpers.
 */
public final class CursorValues {
    private CursorValues() {
    }

    /**
     * The cursor's current row, each column under its own name with the type it has in the row.
     */
    public static ContentValues toContentValues(Cursor cursor) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String name = cursor.getColumnName(i);
            // The type is read from the value in this row, not from the column's declaration, so
            // one column may give a Long in one row and a String in another.
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL:
                    values.putNull(name);
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    values.put(name, cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    values.put(name, cursor.getDouble(i));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    values.put(name, cursor.getBlob(i));
                    break;
                // Covers FIELD_TYPE_STRING, read as a String.
                default:
                    values.put(name, cursor.getString(i));
            }
        }
        return values;
    }
}
