/*
 * Unwraps a LINE API response's data, or throws AuthException carrying its error data.
 */
package app.login

import auth.AuthException
import line.response.LineApiResponse

private fun <R> LineApiResponse<R>.awaitOrThrow(): R {
    if (isSuccess) {
        return responseData
    }

    throw AuthException(message = errorData.toString())
}

internal fun <R> LineApiResponse<R>.awaitResult(): R = awaitOrThrow()
