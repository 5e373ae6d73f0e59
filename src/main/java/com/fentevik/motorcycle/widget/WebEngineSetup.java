package com.fentevik.motorcycle.widget;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import util.ProcessUtils;

/**
 * Readies the system web engine before the app's first WebView: a process other than the main one
 * gets its own WebView data folder (Android 9 refuses to share one between processes). Runs once.
 */
public class WebEngineSetup {

    private boolean prepared;

    public synchronized void prepare(Context context) {
        if (prepared) {
            return;
        }
        prepared = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !ProcessUtils.isMainProcess(context)) {
            WebView.setDataDirectorySuffix(ProcessUtils.currentProcessName());
        }
    }
}
