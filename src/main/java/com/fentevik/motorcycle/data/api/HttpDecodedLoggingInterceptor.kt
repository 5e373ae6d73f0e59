/*
 * When enabled, logs the fields of form-encoded request bodies at debug level, then forwards the
 * request unchanged. Other body types are skipped, and so are disabled instances.
 */
package com.fentevik.motorcycle.data.api

import android.util.Log
import logging.LogForest
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 以解码后的形式打印表单请求体.
 */
class HttpDecodedLoggingInterceptor(
    private val isEnabled: Boolean,
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    if (isEnabled) {
      val body = chain.request().body()

      when (body) {
        is FormBody -> {
          if (logger.isLoggable(Log.DEBUG, null)) {
            // Output looks like "Request.body: a=1, b=x y", with values shown decoded rather than
            // percent-encoded.
            logger.log(Log.DEBUG, null, null, body.iterator().asSequence()
                .joinToString(prefix = "Request.body: ", transform = { (name, value) -> "$name=$value" }))
          }
        }
      }
    }

    return chain.proceed(chain.request())
  }

  companion object {
    private val logger = LogForest.tagged("Http")
  }
}

/**
 * Gives FormBody an iterator so that asSequence can be used above.
 */
private fun FormBody.iterator(): Iterator<Pair<String, String>> = FormBodyIterator(this)
