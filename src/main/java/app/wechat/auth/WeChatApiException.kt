/*
 * Carries the errcode and errmsg from a WeChat API error body.
 */
package app.wechat.auth

import java.io.IOException

class WeChatApiException(val errorCode: Int, message: String) : IOException(message) {
    companion object {
    }
}
