package auth

/**
 * The third-party sign-in keys of this build: WeChat app id and secret, LINE channel id and the
 * login keys of the V1 and V2 servers. None are set here, so those sign-ins stay hidden.
 */
object AuthConfig {
    @JvmField
    val appId: String = ""

    @JvmField
    val appSecret: String = ""

    @JvmField
    val lineChannelId: String? = null

    object Keys {
        @JvmStatic
        fun v1Key(): String? = null

        @JvmStatic
        fun v2Key(): String? = null
    }
}
