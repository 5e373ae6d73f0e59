/*
 * Runs code by loading a javascript: URL, wrapped in an immediately invoked function.
 */
package com.fentevik.motorcycle.widget

import android.webkit.WebView

fun WebView.loadScript(code: String): Unit = loadUrl("javascript:(function(){ $code })();")
