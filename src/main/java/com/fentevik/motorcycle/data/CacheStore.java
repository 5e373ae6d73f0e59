package com.fentevik.motorcycle.data;

import android.content.Context;

import app.util2.FileUtils;

/**
 * The app's cache directories; App starts it so that they exist before the caches are used.
 */
public class CacheStore {

    public void start(Context context) {
        FileUtils.getSubDirectory("rx_cache");
        context.getCacheDir().mkdirs();
    }
}
