/*
 * Hosts a web page in a WebView, wiring up JavaScript, alerts, page titles, a progress value, back
 * navigation and a native bridge object. Requests that the page marks with an __okhttp query
 * parameter are fetched through the app's OkHttpClient instead. Their body is streamed back lazily
 * through OkHttpInputStream, which turns any failure into a JSON error body. Links with the
 * tg-tracker scheme are handed to the app's own activities. The WebView is configured in the
 * constructor, so the controller has to exist before loadUrl loads a page.
 */
package app.webapp

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.databinding.ObservableInt
import logging.LogForest
import logging.Logger
import cn.selrora.common.ui.base.BaseActivity
import com.fentevik.motorcycle.data.api.Api
import com.fentevik.motorcycle.data.api.ApiException
import com.fentevik.motorcycle.widget.loadScript
import org.json.JSONObject
import appcontext.AppContextProvider
import app.util2.AndroidUtils
import app.util2.toByteStream
import java.io.ByteArrayInputStream
import java.io.InputStream
import cn.selrora.common.ui.base.UserVisibility
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class WebAppController(
    private val webView: WebView,
    val activity: BaseActivity,
    val okHttpClient: OkHttpClient,
    private val webAppInterface: WebAppInterface,
) {
    /**
     * Holds page load progress, scaled so that a WebView progress of 80 already reads 100; see
     * onProgressChanged.
     */
    val progress = ObservableInt()

    companion object {
        private val log: Logger = LogForest.tagged("WebAppController")

        // Runs once, when the class is first used, and enables remote inspection of WebView
        // content only for debuggable builds.
        init {
            val context = AppContextProvider.getContext()
            if (context != null && AndroidUtils.isDebuggable(context)) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }

        @JvmStatic
        fun setProgress(v: ProgressBar, progress: Int) {
            v.progress = progress
            v.visibility = if (progress >= 100) View.GONE else View.VISIBLE
        }
    }

    init {
        configureWebView(webView)
        // Back goes back in the page first; the activity closes only when there is no page to go back to.
        activity.addCallback(object : UserVisibility {
            override fun isUserVisible() = goBack()
        })
    }

    /**
     * Returns true when a step back through page history was taken. It returns false when no
     * history is left, so the caller can close.
     */
    private fun goBack(): Boolean {
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else false
    }


    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun configureWebView(webView: WebView) {
        val settings = webView.settings
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        webView.addJavascriptInterface(webAppInterface, "__TgNativeInterface")
        webView.webChromeClient = object : android.webkit.WebChromeClient() {
            override fun onJsAlert(
                view: android.webkit.WebView,
                url: String,
                message: String,
                result: android.webkit.JsResult
            ): Boolean {
                // The JsResult must be confirmed or cancelled, or the page's alert call stays
                // blocked. Cancelling the dialog cancels it and OK confirms it. Returning true
                // tells WebView that the alert is handled here.
                AlertDialog.Builder(webView.context)
                    .setMessage(message)
                    .setOnCancelListener { result.cancel() }
                    .setPositiveButton(android.R.string.ok) { _, _ -> result.confirm() }
                    .create()
                    .show()
                return true
            }

            override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Scales by 100/80 with integer division: 40 gives 50, 80 gives 100 and 100 gives
                // 125, so the bar hides from WebView progress 80 on.
                progress.set(newProgress * 100 / 80)
            }


            override fun onReceivedTitle(view: android.webkit.WebView, title: String?) {
                super.onReceivedTitle(view, title)
                // Pages that use this placeholder title keep the activity's current title. Any
                // other title, null included, replaces it.
                if (title != "__default_title__") {
                    activity.title = title
                }
            }
        }
        webView.webViewClient = object : android.webkit.WebViewClient() {
            private fun interceptRequest(
                view: android.webkit.WebView,
                url: Uri, headers: Map<String?, String?>
            ): android.webkit.WebResourceResponse? {
                // Only the app's server is fetched with the signature, and only for the app's own
                // pages: its asset page (origin "null") or a page of that server.
                val server = Uri.parse(Api.getBaseUrl()).authority
                val origin = headers["Origin"]
                if (url.getBooleanQueryParameter("__okhttp", false) && url.authority == server
                    && (origin == null || origin == "null" || Uri.parse(origin).authority == server)) {
                    // The response is returned before any network call. The fetch happens on the
                    // first read of this stream, on the thread WebView uses to read it.
                    val web = android.webkit.WebResourceResponse(
                        "application/json", "utf-8",
                        OkHttpInputStream(url, okHttpClient)
                    )
                    val x: MutableMap<String?, String?> = HashMap()
                    // Echoes the page's Origin, or * when there is none, and allows credentials,
                    // so the page can read the response.
                    x["Access-Control-Allow-Origin"] = headers["Origin"] ?: "*"
                    x["Access-Control-Allow-Credentials"] = "true"
                    web.setResponseHeaders(x)
                    return web
                }
                return null
            }

            private fun handleTrackerUri(view: android.webkit.WebView, uri: Uri): Boolean {
                // A tg-tracker link opens an activity of this app only. If no activity matches,
                // false lets WebView go on loading the URL itself.
                if ("tg-tracker" == uri.scheme) {
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW
                            ).setData(uri)
                                .setPackage(activity.packageName)
                        )
                        return true
                    } catch (e: android.content.ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                return false
            }

            override fun onReceivedError(
                view: android.webkit.WebView,
                request: android.webkit.WebResourceRequest?,
                error: android.webkit.WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun shouldInterceptRequest(
                view: android.webkit.WebView,
                request: android.webkit.WebResourceRequest
            ): android.webkit.WebResourceResponse? {
                val url = request.url
                val requestHeaders = request.requestHeaders
                return interceptRequest(view, url, requestHeaders)
            }

            override fun shouldOverrideUrlLoading(
                view: android.webkit.WebView,
                request: android.webkit.WebResourceRequest
            ): Boolean {
                val url = request.url
                return handleTrackerUri(view, url)
            }
        }
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    fun notifyRightClick() {
        webView.loadScript("window.__TgWebInterface.onClickRight()")
    }

    /**
     * Performs a blocking GET on the first read, then serves bytes from the response body or from
     * a JSON error body.
     */
    private class OkHttpInputStream(private val url: Uri, private val okHttpClient: OkHttpClient) :
        InputStream() {
        private var delegate: InputStream? = null
        /**
         * Set in finally, so the request is tried only once, even when it throws.
         */
        private var done = false

        private fun errorResponse(code: Int, msg: String?): ByteArrayInputStream {
            // Builds a body such as {"code": 404, "msg": "Not Found"}, so the page receives errors
            // as JSON.
            return JSONObject().apply {
                put("code", code)
                put("msg", msg)
            }.toString().toByteStream()
        }

        /**
         * Closes the response stream if the fetch has already happened.
         */
        override fun close() {
            delegate?.close()
            super.close()
        }

        override fun read(): Int {
            if (!done) {
                if (log.isLoggable(Log.DEBUG, null)) {
                    log.log(Log.DEBUG, null, null, "${Thread.currentThread()} AsyncOkHttpInputStream: init")
                }
                try {
                    val fixed = url
                    // Strips the __okhttp marker so the server gets the page's own query, and adds
                    // the __insert_sign__ header.
                    val request = Request.Builder()
                        .url(
                            HttpUrl.parse(fixed.toString())!!.newBuilder()
                                .removeAllQueryParameters("__okhttp")
                                .build()
                        )
                        .addHeader("__insert_sign__", "1")
                        .get()
                        .build()
                    val resp: Response = okHttpClient.newCall(request).execute()
                    if (resp.isSuccessful) {
                        // An empty body becomes {}, so the page still gets valid JSON.
                        delegate = resp.body()?.byteStream() ?: "{}".toByteStream()
                    } else {
                        delegate = errorResponse(resp.code(), resp.message())
                        // The failed response's own body is closed, since only the error JSON is
                        // served.
                        resp.body()?.close()
                    }

                } catch (e: ApiException) {
                    delegate = errorResponse(e.code, e.message)
                } catch (e: Exception) {
                    delegate = errorResponse(ApiException.CODE_UNKNOWN, e.message)
                } finally {
                    done = true
                }
            }
            // After the single fetch, bytes come from the delegate, and -1 marks the end of the
            // stream.
            return delegate?.read() ?: -1
        }

        override fun read(buffer: ByteArray, off: Int, len: Int): Int {
            if (log.isLoggable(Log.DEBUG, null)) {
                log.log(Log.DEBUG, null, null, "${Thread.currentThread()} AsyncOkHttpInputStream: read($len)")
            }
            // InputStream's default bulk read calls read() one byte at a time, so the first bulk
            // read also triggers the fetch.
            return super.read(buffer, off, len)
        }
    }
}
