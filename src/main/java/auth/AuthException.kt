package auth

/**
 * A failed or cancelled third-party sign-in. code: 0 unknown, 1 cancelled, 2 denied, 3 unsupported,
 * 998 authorization expired, 999 the provider's app is missing, 1000 other provider error.
 */
class AuthException(
    val code: Int = 0,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
