/*
 * Holds one shared login client per provider type, each built lazily from the app component's
 * context on first use, and looks them up by enum.
 */
package com.fentevik.motorcycle.ui.base

import auth.AuthProvider
import com.fentevik.motorcycle.App
import app.login.LineApi
import app.wechat.auth.WeChatAuthClient

object ThirdPartyApis {

	@JvmStatic
	fun getApi(apiEnum: ThirdPartyApiType): AuthProvider {
		// Reverse of fromApi: getApi(LINE) returns the same lineApi instance on every call.
		return when (apiEnum) {
			ThirdPartyApiType.LINE -> lineApi
			ThirdPartyApiType.WECHAT -> wechatApi
		}
	}

	@JvmStatic
	val lineApi: LineApi by lazy { LineApi(App.getComponent().getContext()) }

	@JvmStatic
	val wechatApi: WeChatAuthClient by lazy { WeChatAuthClient(App.getComponent().getContext()) }
}
