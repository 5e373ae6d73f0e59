/*
 * Object exposed to page scripts by a WebView. getAppName is marked JavascriptInterface so scripts
 * may call it, and it returns the app_name string.
 */
package com.fentevik.motorcycle.ui.base;

import android.content.Context;
import android.webkit.JavascriptInterface;

import cn.selrora.tracker.R;

public class NativeJsBridge {
    private Context context;

    public NativeJsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public String getAppName() {
        return context.getString(R.string.app_name);
    }
}
