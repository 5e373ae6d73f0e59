@file:JvmName("ThirdPartyAuth")

package com.fentevik.motorcycle.ui.base

import auth.AuthProvider
import cn.selrora.common.ui.base.ResultHost
import io.reactivex.Observable

/**
 * A success result is tagged with this provider's type from fromApi. The cancelable returned by
 * login is cancelled through the emitter's cancellable.
 */
fun AuthProvider.login(resultHost: ResultHost?): Observable<ThirdpartyInfo> {
	return Observable.create { emitter ->
		val cancelable = this.login(
			resultHost,
			{ emitter.onNext(ThirdpartyInfo(ThirdPartyApiType.fromApi(this), it)) },
			{ emitter.onError(it) }
		)
		emitter.setCancellable { cancelable.cancel() }
	}
}

/**
 * Mirrors login, passing prevResult through to refresh.
 */
fun AuthProvider.refreshToken(
	prevResult: AuthProvider.AuthResult
): Observable<ThirdpartyInfo> {
	return Observable.create { emitter ->
		val cancelable = this.refresh(prevResult,
			{ emitter.onNext(ThirdpartyInfo(ThirdPartyApiType.fromApi(this), it)) },
			{ emitter.onError(it) }
		)
		emitter.setCancellable { cancelable.cancel() }
	}
}
