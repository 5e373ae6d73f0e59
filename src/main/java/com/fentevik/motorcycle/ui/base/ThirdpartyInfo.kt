/*
 * Pairs a login provider's result with the type of provider that produced it.
 */
package com.fentevik.motorcycle.ui.base

import annotations.ApiMarker
import auth.AuthProvider

@ApiMarker
data class ThirdpartyInfo(
	val apiType: ThirdPartyApiType,
	val result: AuthProvider.AuthResult,
)
