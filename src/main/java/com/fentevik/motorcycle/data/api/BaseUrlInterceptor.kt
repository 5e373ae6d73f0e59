/*
 * Rewrites outgoing requests so they reach the server named by a base URL that is fetched when
 * each request runs. Requests whose URL text already begins with that base pass through unchanged.
 */
package com.fentevik.motorcycle.data.api

import android.util.Log
import logging.LogForest
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor(
    private val getBaseUrl: () -> String,
) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    var request = chain.request()

    val requestUrl = request.url().toString()

    // This is a plain string prefix test. Only the scheme, host and port are swapped below, so
    // path and query survive: a /v1/login request moves to the base's host and still asks for
    // /v1/login.
    if (!requestUrl.startsWith(getBaseUrl())) {
      // A base URL that cannot be parsed fails the request with IllegalArgumentException.
      val url = HttpUrl.parse(getBaseUrl())
          ?: throw IllegalArgumentException("请设置有效的baseUrl: ${getBaseUrl()}")

      val newUrl = request.url().newBuilder()
          .scheme(url.scheme())
          .host(url.host())
          .port(url.port())
          .build()

      if (logger.isLoggable(Log.DEBUG, null)) {
        logger.log(Log.DEBUG, null, null, "${request.url()} => ${newUrl}")
      }

      request = request.newBuilder()
          .url(newUrl)
          .build()
    }

    return chain.proceed(request)
  }

  companion object {
    private val logger = LogForest.tagged("BaseUrlInterceptor")
  }
}
