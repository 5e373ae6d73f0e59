package app.audio

import android.content.Context
import app.util2.ChannelProvider
import app.util2.ResourceUtils
import java.io.IOException

/**
 * A WebSocket close with a non-normal code. The code doubles as the priority and picks the label.
 */
class WebSocketCloseException(
    private val code: Int = 1000,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause), ChannelProvider{
    override val priority get() = code

    /**
     * The label is the "ws_code" string indexed by the close code.
     */
    override fun getLabel(context: Context): String = ResourceUtils.getIndexedString(context, "ws_code", priority)

    override fun toString() = "${super.toString()}(${priority})"

    companion object
}
