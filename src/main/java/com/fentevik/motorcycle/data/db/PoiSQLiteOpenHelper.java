/*
 * Wraps another SupportSQLiteOpenHelper so that the bundled asset database is copied into place as
 * the current database file before the wrapped helper first opens it. Factory wraps each helper
 * that its delegate factory creates. Reads, writes and the write-ahead-log setting go through the
 * copy check, while close and getDatabaseName pass straight through.
 */
package com.fentevik.motorcycle.data.db;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util.LogUtil;

import util.StreamUtils;

@Deprecated
public class PoiSQLiteOpenHelper implements SupportSQLiteOpenHelper {

    public static final String TAG = PoiSQLiteOpenHelper.class.getSimpleName();

    private SupportSQLiteOpenHelper mDelegate;
    private Context mContext;

    public static class Factory implements SupportSQLiteOpenHelper.Factory {

        private Context mContext;
        private SupportSQLiteOpenHelper.Factory mDelegate;

        public Factory(Context context, SupportSQLiteOpenHelper.Factory delegate) {
            mContext = context;
            mDelegate = delegate;
        }

        @Override
        public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
            // The copy targets PoiDatabase.DATABASE_NAME, so it takes effect only when
            // configuration.name is that same name.
            return new PoiSQLiteOpenHelper(mContext, mDelegate.create(configuration));
        }
    }

    public PoiSQLiteOpenHelper(Context context, SupportSQLiteOpenHelper delegate) {
        mContext = context;
        mDelegate = delegate;
    }

    /**
     * Copies only when the file is absent, so an existing database is never overwritten. A failed
     * copy is logged and its partial file removed, so a later call can try the copy again.
     */
    private void copyAssetIfMissing() {
        File file = mContext.getDatabasePath(PoiDatabase.DATABASE_NAME);
        if (!file.exists()) {
            try (FileOutputStream output = new FileOutputStream(file);
                 InputStream input = mContext.getAssets().open(PoiDatabase.ASSET_NAME);) {
                StreamUtils.copy(input, output);
            } catch (IOException e) {
                LogUtil.logWarning(TAG, "复制poi数据库文件错误: %s", e);
                file.delete();
            }
        }
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        // Checked on every call, but after the first successful copy the check is only a
        // file-exists test.
        copyAssetIfMissing();
        return mDelegate.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        copyAssetIfMissing();
        return mDelegate.getReadableDatabase();
    }

    @Override
    public void close() {
        mDelegate.close();
    }

    @Override
    public String getDatabaseName() {
        return mDelegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        // Also copies here, so the file exists even if this setting is applied before any database
        // is requested.
        copyAssetIfMissing();
        mDelegate.setWriteAheadLoggingEnabled(enabled);
    }
}
