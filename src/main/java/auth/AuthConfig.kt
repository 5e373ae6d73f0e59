package auth

/**
 * The third-party sign-in keys of this build: WeChat app id and secret, LINE channel id and the
 * login keys of the V1 and V2 servers. PLACEHOLDERS: these are no real keys, only non-empty values
 * so that the WeChat and LINE sign-ins show and reach their SDKs; a release puts its own keys here.
 */
object AuthConfig {
    @JvmField
    val appId: String = "wx_placeholder_app_id"

    @JvmField
    val appSecret: String = "placeholder_app_secret"

    @JvmField
    val lineChannelId: String? = "placeholder_line_channel_id"

    object Keys {
        @JvmStatic
        fun v1Key(): String? = "placeholder_v1_key"

        @JvmStatic
        fun v2Key(): String? = "placeholder_v2_key"
    }
}
