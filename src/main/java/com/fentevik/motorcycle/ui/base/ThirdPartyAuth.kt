package com.fentevik.motorcycle.ui.base

import auth.AuthProvider
import cn.selrora.common.ui.base.ResultHost
import d9.n_2

/**
 * A success result is tagged with this provider's type from fromApi. The cancelable returned by
 * login is cancelled through emitter.a.
 */
fun AuthProvider.login(resultHost: ResultHost?): n_2<ThirdpartyInfo> {
	return n_2.r { emitter ->
		val cancelable = this.login(
			resultHost,
			{ emitter.c(ThirdpartyInfo(ThirdPartyApiType.fromApi(this), it)) },
			{ emitter.onError(it) }
		)
		emitter.a { cancelable.cancel() }
	}
}

/**
 * Mirrors login, passing prevResult through to refresh.
 */
fun AuthProvider.refreshToken(
	prevResult: AuthProvider.AuthResult
): n_2<ThirdpartyInfo> {
	return n_2.r { emitter ->
		val cancelable = this.refresh(prevResult,
			{ emitter.c(ThirdpartyInfo(ThirdPartyApiType.fromApi(this), it)) },
			{ emitter.onError(it) }
		)
		emitter.a { cancelable.cancel() }
	}
}
