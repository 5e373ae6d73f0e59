/*
 * Implements AuthProvider on the WeChat open SDK. Login sends an auth request through the SDK and
 * waits for the matching SendAuth.Resp via ApiEventDispatcher. It then exchanges the returned code
 * for tokens over HTTPS on a BackgroundTask. refresh swaps a saved refresh token for new tokens
 * the same way. Both HTTP paths go through parseBody, which turns WeChat error bodies into
 * WeChatApiException, and the shared OkHttp client logs full bodies with tokens and secrets
 * masked.
 */
package app.wechat.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import cn.selrora.common.ui.base.ResultHost
import cn.selrora.thirdparty.wechat.WeChatEntryActivity
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import logging.LogForest
import auth.AuthConfig
import auth.AuthException
import auth.AuthProvider
import auth.AuthProvider.AuthResult
import com.tencent.mm.opensdk.modelbase.BaseResp
import app.util2.AndroidUtils
import app.util2.DateUtils
import app.util2.unregisterSafely
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import task.BackgroundTask
import task.Cancellable
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.Request
import okhttp3.HttpUrl

class WeChatAuthClient(context: Context) : AuthProvider {

    private val appContext: Context = context

    private val api: IWXAPI = WXAPIFactory.createWXAPI(context, AuthConfig.appId)

    /**
     * Built on first use and shared by refresh and login; the interceptor logs whole request and
     * response bodies, so every line is routed through logHttpMessage for masking.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(
                HttpLoggingInterceptor { logHttpMessage(it) }
                    .setLevel(HttpLoggingInterceptor.Level.BODY)
            )
            .build()
    }

    private val gson: Gson by lazy {
        GsonBuilder().create()
    }

    init {
        api.registerApp(AuthConfig.appId)

        // 收到微信的刷新广播时重新注册应用
        context.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    api.registerApp(AuthConfig.appId)
                }
            },
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
            Context.RECEIVER_EXPORTED
        )

        // 校验是否继承 WeChatEntryActivity
        if (AndroidUtils.isDebuggable(context)) {
            val cls1 = WeChatEntryActivity::class.java
            // Class.forName throws if the entry activity class does not exist, so a debuggable
            // build fails at construction rather than later when WeChat tries to return.
            val cls2 = Class.forName(context.packageName + ".wxapi.WXEntryActivity")
            check(cls1.isAssignableFrom(cls2)) {
                "${cls2} 应该继承自 ${cls1}"
            }
        }
    }

    private fun logHttpMessage(message: String) {
        val log = LogForest.instance
        // The regex work is skipped entirely unless DEBUG logging is enabled for this tag.
        if (log.isLoggable(Log.DEBUG, "OkHttp.WeChatApi")) {
            // 日志中隐去密钥和令牌
            val safeMessage = message
                .replace(Regex("(secret|access_token|refresh_token)=[^&\\s]*"), "$1=***")
                .replace(Regex("\"(access_token|refresh_token)\"\\s*:\\s*\"[^\"]*\""), "\"$1\":\"***\"")
            log.log(Log.DEBUG, "OkHttp.WeChatApi", null, safeMessage)
        }
    }

    private fun <T> parseBody(call: Response, type: Type): T {
        // use closes the response on every exit path, including both throws below.
        call.use {
            val body = call.body()
            if (!call.isSuccessful || body == null) {
                throw IOException("network error.")
            }
            val jsonObject = gson.fromJson(body.string(), JsonObject::class.java)
            val errCode = jsonObject.get("errcode")
            val errMsg = jsonObject.get("errmsg")
            // Both fields must be present to count as an error; a body with only errcode is still
            // parsed into the requested type.
            if (errCode != null && errMsg != null) {
                throw WeChatApiException(errCode.asInt, errMsg.asString)
            }
            return gson.fromJson(jsonObject, type)
        }
    }

    override fun refresh(
        prevResult: AuthResult,
        onSuccess: (AuthResult) -> Unit,
        onError: (Exception) -> Unit,
    ): Cancellable {
        return BackgroundTask<AccessTokenResponse> {
            try {
                // The refresh token is appended as is, and !! turns a URL that fails to parse into
                // a NullPointerException that the catch rethrows.
                val url = HttpUrl.parse(
                    "https://api.weixin.qq.com/sns/oauth2/refresh_token" +
                            "?appid=${AuthConfig.appId}" +
                            "&grant_type=refresh_token" +
                            "&refresh_token=${prevResult.refreshToken}"
                )!!
                val request = Request.Builder().url(url).build()
                val call = httpClient.newCall(request).execute()
                parseBody(call, AccessTokenResponse::class.java)
            } catch (e: Exception) {
                if (e is WeChatApiException && e.errorCode == 40030) {
                    // 错误码 40030 转换为授权错误 998
                    throw AuthException(998, cause = e)
                }
                // Any other failure, including WeChatApiException with other codes, is rethrown
                // unchanged.
                throw e
            }
        }.start(
            {
                // A new AuthResult is built from the response, replacing all three values of
                // prevResult.
                onSuccess(AuthResult(it.accessToken, it.openId, it.refreshToken))
            },
            onError,
        )
    }

    override fun login(
        host: ResultHost?,
        onSuccess: (AuthResult) -> Unit,
        onError: (Exception) -> Unit,
    ): Cancellable {
        if (!api.isWXAppInstalled) {
            // 未安装微信
            onError(AuthException(999))
            // onError has already run synchronously, so the caller gets both the error and an
            // already-cancelled handle.
            return Cancellable.CANCELLED
        }
        val request = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // The package name plus the current time forms the state checked on the response, so a
            // response carrying another request's state goes to the error branch.
            state = "${appContext.packageName}_${DateUtils.currentTimeMillis()}"
        }
        // Captured by the listener and set only once the code exchange starts, so a cancel before
        // that only unregisters the listener.
        var task: BackgroundTask<AccessTokenResponse>? = null
        val listener = object : ApiCallbackBase() {
            override fun onResp(resp: BaseResp) {
                super.onResp(resp)
                // 类型 1 为授权回调
                if (resp.type == 1 && resp is SendAuth.Resp) {
                    if (resp.errCode == 0 && resp.state == request.state) {
                        // 用授权 code 换取 access_token
                        task = BackgroundTask<AccessTokenResponse> {
                            val url = HttpUrl.parse(
                                "https://api.weixin.qq.com/sns/oauth2/access_token" +
                                        "?appid=${AuthConfig.appId}" +
                                        "&secret=${AuthConfig.appSecret}" +
                                        "&code=${resp.code}" +
                                        "&grant_type=authorization_code"
                            )!!
                            // This request shadows the outer SendAuth.Req, whose state was already
                            // compared above.
                            val request = Request.Builder().url(url).build()
                            val call = httpClient.newCall(request).execute()
                            parseBody(call, AccessTokenResponse::class.java)
                        }.start(
                            {
                                onSuccess(AuthResult(it.accessToken, it.openId, it.refreshToken))
                            },
                            onError,
                        )
                    } else {
                        onError(AuthException(mapErrorCode(resp.errCode)))
                    }
                    // Runs after success or failure alike, so each login handles a single auth
                    // response; removal mid-dispatch works because ApiEventDispatcher iterates
                    // backward.
                    ApiEventDispatcher.unregisterSafely(this)
                }
            }
        }
        // Registering before sendReq ensures the listener is in place before any response can be
        // dispatched.
        ApiEventDispatcher.registerObserver(listener)
        api.sendReq(request)
        return object : Cancellable {

            private val cancelled = AtomicBoolean(false)

            override fun cancel() {
                // compareAndSet lets only the first cancel call do the work, even if called again
                // or from several threads.
                if (cancelled.compareAndSet(false, true)) {
                    ApiEventDispatcher.unregisterSafely(listener)
                    task?.cancel()
                }
            }
        }
    }

    companion object {
        // 微信错误码映射为授权错误码
        fun mapErrorCode(code: Int): Int {
            // For example, -2 maps to 1, and any unlisted code such as -1 maps to 1000.
            return when (code) {
                0 -> 0
                -2 -> 1
                -4 -> 2
                -5 -> 3
                else -> 1000
            }
        }
    }

}
