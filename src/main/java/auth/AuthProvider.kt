package auth

import cn.selrora.common.ui.base.ResultHost
import task.Cancellable

/**
 * A third-party sign-in (WeChat, LINE): login asks the user, refresh renews an earlier result.
 * Each reports once, through onSuccess or onError.
 */
interface AuthProvider {

    fun login(
        resultHost: ResultHost?,
        onSuccess: (AuthResult) -> Unit,
        onError: (Exception) -> Unit,
    ): Cancellable

    fun refresh(
        prevResult: AuthResult,
        onSuccess: (AuthResult) -> Unit,
        onError: (Exception) -> Unit,
    ): Cancellable

    /**
     * userId is the provider's id of the user (WeChat's openid); refreshToken is empty where the
     * provider has none.
     */
    data class AuthResult(
        val accessToken: String,
        val userId: String,
        val refreshToken: String,
    )
}
