package app.audio

import android.content.Context
import app.util2.CodedError
import app.util2.ResourceUtils
import java.io.IOException

/**
 * A WebSocket close with a non-normal code. The code picks the label.
 */
class WebSocketCloseException(
    override val code: Int = 1000,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause), CodedError{
    /**
     * The label is the "ws_code" string indexed by the close code.
     */
    override fun getLabel(context: Context): String = ResourceUtils.getIndexedString(context, "ws_code", code)

    override fun toString() = "${super.toString()}(${code})"

    companion object
}
