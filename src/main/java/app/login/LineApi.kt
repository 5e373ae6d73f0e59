/*
 * Implements AuthProvider with the LINE SDK. login opens the LINE login screen through a
 * ResultHost and maps its activity result to onSuccess or onError. refresh renews the access token
 * on a BackgroundTask and keeps the other fields of the previous result. Both report only through
 * the callbacks; refresh returns the task's Cancellable, while login returns
 * Cancellable.UNSUPPORTED.
 */
package app.login

import android.app.Activity
import android.content.Context
import auth.AuthConfig
import auth.AuthException
import auth.AuthProvider
import auth.AuthProvider.AuthResult
import cn.selrora.common.ui.base.ResultHost
import cn.selrora.common.ui.base.startForResult
import line.response.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import logging.i
import logging.tagged
import task.BackgroundTask
import task.Cancellable

class LineApi(private val context: Context) : AuthProvider {
    /**
     * Read on every access; with no lineChannelId set it throws IllegalArgumentException, which
     * already happens while apiClient is built during construction.
     */
    private val channelId: String
        get() = requireNotNull(AuthConfig.lineChannelId) {
            "请设置line的channelId"
        }

    private val apiClient = LineApiClientBuilder(context.applicationContext, channelId)
        .build()

    override fun refresh(
        prevResult: AuthResult,
        onSuccess: (AuthResult) -> Unit,
        onError: (Exception) -> Unit,
    ): Cancellable = BackgroundTask<AuthResult> {
        // awaitResult throws AuthException on a failed response, and the task passes that
        // exception to onError.
        val accessToken = apiClient.refreshAccessToken().awaitResult().tokenString
        prevResult.copy(accessToken = accessToken)
    }.start(onSuccess, onError)

    override fun login(
        resultHost: ResultHost?,
        onSuccess: (AuthResult) -> Unit,
        onError: (Exception) -> Unit,
    ): Cancellable {
        val intent = LineLoginApi.getLoginIntent(
            context,
            channelId,
            LineAuthenticationParams.Builder()
                .scopes(listOf(Scope.PROFILE))
                .build()
        )
        // A null resultHost throws right here instead of going to onError.
        requireNotNull(resultHost) {
            "要调用login方法, 必须设置resultDispatcherOwner参数"
        }.startForResult(intent) { resultCode, data ->
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val loginResult = LineLoginApi.getLoginResultFromIntent(data)
                    logger.i { "login: $loginResult" }
                    when (loginResult.responseCode) {
                        LineApiResponseCode.SUCCESS -> {
                            // A missing profile or credential gives an empty string rather than a
                            // failure.
                            val nickname = loginResult.lineProfile?.displayName ?: ""
                            val accessToken = loginResult.lineCredential?.accessToken?.tokenString ?: ""
                            onSuccess(AuthResult(accessToken, nickname, ""))
                        }
                        LineApiResponseCode.CANCEL -> {
                            // Same AuthException(1) as RESULT_CANCELED below, so callers see both
                            // cancel paths alike.
                            onError(AuthException(1))
                        }
                        else -> {
                            val message = loginResult.errorData.toString()
                            onError(AuthException(message = message))
                        }
                    }
                }
                Activity.RESULT_CANCELED -> {
                    onError(AuthException(1))
                }
                else -> {
                    onError(AuthException())
                }
            }
        }
        return Cancellable.UNSUPPORTED
    }

    companion object {
        private val logger = tagged("LineApi")
    }
}
