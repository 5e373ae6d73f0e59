/*
 * Adds the current user's current organization id to each request as an OrganizeId header. A
 * request that carries the private marker header gets no OrganizeId, and the marker is stripped
 * before sending.
 */
package com.fentevik.motorcycle.data.api

import com.fentevik.motorcycle.App
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 1. [HEADER_WITHOUT_ORG] Header 为指定此请求需要忽略[Params.organizeId]对应header
 */
class RequestFieldInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val chainRequest = chain.request()

    val request = chainRequest.newBuilder()

    // Only the presence of the marker is checked; its value is ignored.
    if (chainRequest.header(HEADER_WITHOUT_ORG_NAME) != null) {
      request.removeHeader(HEADER_WITHOUT_ORG_NAME)
    } else {
      request.addHeader("OrganizeId", App.getComponent().getUserManager().currentUser.currentOrg.id)
    }

    return chain.proceed(request.build())
  }

  companion object {

    /**
     * Kept private; callers add it through HEADER_WITHOUT_ORG, which is written in the "name:
     * value" header form.
     */
    private const val HEADER_WITHOUT_ORG_NAME = "__org__"

    /** 为指定此请求需要忽略[Params.organizeId]对应header */
    const val HEADER_WITHOUT_ORG = "${HEADER_WITHOUT_ORG_NAME}: 1"
  }
}
