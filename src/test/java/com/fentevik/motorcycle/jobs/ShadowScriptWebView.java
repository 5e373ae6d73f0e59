/*
 * A Robolectric shadow for WebView that records each loaded URL as the usual shadow does, then
 * runs any "javascript:" URL with Rhino. Each script gets fresh standard objects, with the
 * JavaScript interface registered as "jsObject" bound under that name, so the page's calls reach
 * the app's Java object. DeviceJobsTest enables it with @Config for its fuel test.
 */
package com.fentevik.motorcycle.jobs;

import android.webkit.WebView;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** A WebView that runs the "javascript:" URLs it loads with Rhino, its added JavaScript interfaces in scope. */
@Implements(WebView.class)
public class ShadowScriptWebView extends ShadowWebView {
    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url.startsWith("javascript:")) {
            Context context = Context.enter();
            try {
                // Level -1 makes Rhino interpret the script instead of compiling it into classes.
                context.setOptimizationLevel(-1);
                Scriptable scope = context.initStandardObjects();
                ScriptableObject.putProperty(scope, "jsObject", Context.javaToJS(getJavascriptInterface("jsObject"), scope));
                context.evaluateString(scope, url.substring("javascript:".length()), url, 1, null);
            } finally {
                // Pairs with Context.enter even when the script throws.
                Context.exit();
            }
        }
    }
}
