/*
 * Stores objects as JSON strings in a SharedPreferences file and keeps a per-instance map of
 * decoded values, so repeated loads of a key skip Gson. Every read, write and clear locks that
 * map, which keeps the cache and the file in step across threads. Subclasses also read and write
 * mPref directly for plain values, and those writes bypass the cache.
 */
package com.fentevik.motorcycle.data.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BasePrefManager {
    protected final Context mContext;
    protected final Gson mGson;
    protected final SharedPreferences mPref;
    /**
     * Maps each key to the last object loaded or saved under it; a saved null is kept here too but
     * is read back as a miss.
     */
    private final Map<String, Object> mCacheMap = new HashMap<>();

    public BasePrefManager(Context context, SharedPreferences pref, Gson gson) {
        mContext = context;
        mPref = pref;
        mGson = gson;
    }

    public void clearAll() {
        synchronized (mCacheMap) {
            mCacheMap.clear();
            // Removes every key in the file, including values subclasses wrote without the cache;
            // apply() updates memory at once and writes to disk later.
            mPref.edit().clear().apply();
        }
    }

    public <T> T loadObject(Type type, String key) {
        synchronized (mCacheMap) {
            T obj = null;
            Object cache = mCacheMap.get(key);
            // On a miss the JSON is read again; if the key is absent, the null result is not
            // cached, so the next call reads the file again.
            if (cache == null) {
                String json = mPref.getString(key, null);
                if (json != null) {
                    obj = mGson.fromJson(json, type);
                    // Later loads return this same instance, so a caller's changes to it are seen
                    // by every reader even though they are never saved.
                    mCacheMap.put(key, obj);
                }
            } else {
                // Unchecked cast: the requested type must match what was saved under this key, or
                // a ClassCastException appears where the result is assigned.
                obj = (T) cache;
            }
            return obj;
        }
    }

    public <T> void saveObject(Type type, String key, T object) {
        synchronized (mCacheMap) {
            mCacheMap.put(key, object);

            // A null object stores a null string, which SharedPreferences treats as removing the
            // key.
            String json = object == null ? null : mGson.toJson(object, type);
            mPref.edit().putString(key, json).apply();
        }
    }
}
