/*
 * Holds the methods that the hosted page can call from JavaScript once an instance is registered,
 * as WebAppController does under __TgNativeInterface. Subclasses supply the company and the base
 * URL.
 */
package app.webapp

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import cn.selrora.tracker.R

abstract class WebAppInterface(private val context: Context) {

    companion object {}

    @JavascriptInterface
    fun getAppName(): String {
        return context.getString(R.string.app_name)
    }

    @JavascriptInterface
    abstract fun getBuildConfigCompany(): String

    @JavascriptInterface
    open fun setRightText(text: String?) {
        throw UnsupportedOperationException()
    }

    @JavascriptInterface
    fun setTitle(title: String?) {

    }

    @JavascriptInterface
    abstract fun getBaseUrl(): String

    @JavascriptInterface
    fun getApiVersionCode(): Int {
        return 5
    }

    @JavascriptInterface
    fun finish() {
        (context as? Activity)?.finish() ?: throw UnsupportedOperationException("$context 不能被finish()")
    }
}
