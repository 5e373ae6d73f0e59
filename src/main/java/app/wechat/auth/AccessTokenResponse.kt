package app.wechat.auth

import com.google.gson.annotations.SerializedName

/**
 * WeChat's answer to the code-for-token and refresh-token requests (sns/oauth2).
 */
data class AccessTokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("openid") val openId: String,
    @SerializedName("refresh_token") val refreshToken: String,
)
