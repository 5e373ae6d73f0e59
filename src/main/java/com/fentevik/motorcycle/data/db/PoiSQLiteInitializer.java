/*
 * Fills a newly created ph_location table from the database bundled in the app's assets. Room
 * calls onCreate once, after creating the empty table. prepareDatabase then deletes older database
 * files and copies the asset to a temporary file. It reads every row from that file, adds the sine
 * and cosine of each row's latitude and longitude, and inserts the row into the new table.
 */
package com.fentevik.motorcycle.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.LogUtil;

import util.CursorValues;
import util.StreamUtils;

public class PoiSQLiteInitializer extends RoomDatabase.Callback {

    public static final String TAG = PoiSQLiteInitializer.class.getSimpleName();

    private final Context mContext;

    public PoiSQLiteInitializer(Context context) {
        mContext = context;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        //从assets复制poi数据库, 计算三角值后导入新表
        prepareDatabase(mContext, db);
    }

    private static void prepareDatabase(Context context, SupportSQLiteDatabase db) {
        //删除旧版本数据库文件
        for (int i = 1; i < PoiDatabase.DATABASE_NAMES.length; i++) {
            File file = context.getDatabasePath(PoiDatabase.DATABASE_NAMES[i]);
            if (file.exists()) {
                LogUtil.logInfo(TAG, "delete %s: %s", file, SQLiteDatabase.deleteDatabase(file));
            }
        }

        // Written beside the database files and removed once its rows have been copied.
        File tempFile = context.getDatabasePath(PoiDatabase.ASSET_NAME + ".temp");
        try (final OutputStream output = new FileOutputStream(tempFile);
             final InputStream input = context.getAssets().open(PoiDatabase.ASSET_NAME);) {
            StreamUtils.copy(input, output);
        } catch (IOException e) {
            LogUtil.logWarning(TAG, "复制poi数据库文件错误: %s", e);
        }

        if (tempFile.exists()) {
            //查询旧数据并计算原poi表三角表达
            SQLiteDatabase temp = SQLiteDatabase.openDatabase(tempFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            //查询所有 填充预置表
            try (Cursor cursor = temp.query(LocalPoiTable.TABLE_NAME, null, null, null, null, null, null);) {
                while (cursor.moveToNext()) {
                    //读取poi表字段, 并计算sin_radians_lat等字段, 并写入表2
                    ContentValues values = CursorValues.toContentValues(cursor);
                    SinCosRadiansLatLng ll = new SinCosRadiansLatLng(
                            values.getAsDouble(LocalPoi.COL_LAT),
                            values.getAsDouble(LocalPoi.COL_LNG));
                    values.put(SinCosRadiansLatLng.COL_SIN_RADIANS_LAT, ll.sin_radians_lat);
                    values.put(SinCosRadiansLatLng.COL_COS_RADIANS_LAT, ll.cos_radians_lat);
                    values.put(SinCosRadiansLatLng.COL_SIN_RADIANS_LNG, ll.sin_radians_lng);
                    values.put(SinCosRadiansLatLng.COL_COS_RADIANS_LNG, ll.cos_radians_lng);
                    // CONFLICT_IGNORE skips a row that clashes with one already inserted, such as
                    // a duplicate primary key, instead of aborting the whole import.
                    db.insert(LocalPoiTable.TABLE_NAME, SQLiteDatabase.CONFLICT_IGNORE, values);
                }
            }
            temp.close();
            // The success message is logged only when the temporary file could be removed.
            if (tempFile.delete()) {
                LogUtil.logInfo(TAG, "初始化操作, 成功");
            }
        }
        LogUtil.logInfo(TAG, "初始化操作, 结束");
    }
}
