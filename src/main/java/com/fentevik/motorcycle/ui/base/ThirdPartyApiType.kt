/*
 * Names the supported login providers and maps a provider instance to its name by the provider's
 * runtime class.
 */
package com.fentevik.motorcycle.ui.base

import auth.AuthProvider
import app.login.LineApi
import app.wechat.auth.WeChatAuthClient

enum class ThirdPartyApiType {
	WECHAT,
	LINE;

	companion object {

		/**
		 * Any other provider class throws UnsupportedOperationException.
		 */
		fun fromApi(api: AuthProvider): ThirdPartyApiType {
			return when (api) {
				is WeChatAuthClient -> WECHAT
				is LineApi -> LINE
				else -> throw UnsupportedOperationException("$api")
			}
		}
	}
}
