/*
 * Evaluates JavaScript expressions in a hidden WebView and delivers the outcome on the main
 * thread. evaluate wraps the expression in a try/catch script that calls a bridge registered as
 * jsObject; the bridge posts to the main handler, which forwards to the callback stored last. Only
 * one callback is held, so a new evaluate redirects any result still pending.
 */
package com.fentevik.motorcycle.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import logging.LogForest

class JsEngine(context: Context) {

    interface JsCallback {
        fun onResult(result: String)

        fun onError(error: String)
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private val webView: WebView = WebView(context).apply {
        settings.javaScriptEnabled = true

        addJavascriptInterface(JsResultBridge(), "jsObject")
    }

    private var callback: JsCallback? = null
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    // The expression's value or error comes back through the "jsObject" bridge.
    fun evaluate(expr: String, callback: JsCallback) {
        this.callback = callback
        // The expression is pasted in as raw source inside onResult(...), so a syntax error in it
        // breaks the whole script and neither callback runs.
        val code = "try{jsObject.onResult($expr);}catch(e){ jsObject.onError(e.toString());}"
        if (LOG.isLoggable(Log.INFO, null)) {
            LOG.log(Log.INFO, null, null, "compute: $expr")
        }
        webView.loadScript(code)
    }

    inner class JsResultBridge : JsCallback {
        @Suppress("UNUSED")
        @JavascriptInterface
        override fun onResult(result: String) {
            if (LOG.isLoggable(Log.INFO, null)) {
                LOG.log(Log.INFO, null, null, "onResult: %s".format(result))
            }
            // Posting moves delivery to the main thread; callback is read when the post runs, so
            // it reaches whichever callback is current then.
            mainHandler.post { callback?.onResult(result) }
        }

        @Suppress("UNUSED")
        @JavascriptInterface
        override fun onError(error: String) {
            if (LOG.isLoggable(Log.INFO, null)) {
                LOG.log(Log.INFO, null, null, "onError: %s".format(error))
            }
            mainHandler.post { callback?.onError(error) }
        }
    }

    companion object {
        private val LOG = LogForest.tagged("JsEngine")
    }
}
