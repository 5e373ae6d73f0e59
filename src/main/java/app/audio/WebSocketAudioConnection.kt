/*
 * Streams talk audio over an OkHttp WebSocket whose URL is built from the base URL, device id,
 * codec, sample rate and channel count. The socket begins connecting as the object is built.
 * Incoming binary messages and the open event are passed to the EncoderListener. Closing, closed
 * and failure events are merged into a single onError call, with a null error for a normal close.
 * All instances share one client.
 */
package app.audio

import android.net.Uri
import android.util.Log
import okio.ByteString
import logging.LogForest
import logging.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.OkHttpClient

/**
 * Websocket connection
 */
class WebSocketAudioConnection(
    private val config: AudioConfig,
    private val baseUrl: String,
    private val deviceId: String,
    private val channels: Int,
    private val listener: EncoderListener
) : AudioEncoder {
    /**
     * This is set on the first failure or close. It makes onError fire at most
     * once when both closing and closed arrive.
     */
    private val ended = AtomicBoolean(false)

    /**
     * A fixed value that TalkbackManager.sendToServer uses as the largest slice it hands to offer.
     */
    override val messageType: Int
        get() = 16777216

    /**
     * For example, a base URL plus device "d1" yields base/talk/d1?codec=…&sample_rate=…&chn=…,
     * with the query values taken from config and the channel count.
     */
    private val webSocket: WebSocket = httpClient.newWebSocket(
        Request.Builder()
            .url(
                Uri.parse(baseUrl)
                    .buildUpon()
                    .appendPath("talk")
                    .appendPath(deviceId)
                    .appendQueryParameter("codec", config.getCodec().configValue)
                    .appendQueryParameter("sample_rate", config.getSampleRate().toString())
                    .appendQueryParameter("chn", channels.toString())
                    .build()
                    .toString()
            )
            .build(),
        object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = listener.onOpen(this@WebSocketAudioConnection)
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) = listener.onData(this@WebSocketAudioConnection, bytes)
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "onFailure: $t")
                handleFailure(t)
            }
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "onClosed: $code, $reason")
                handleClose(code, reason)
            }
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "onClosing: $code, $reason")
                handleClose(code, reason)
            }

            private fun handleClose(code: Int, reason: String?) {
                // Code 1000 is the normal-closure code and maps to a null error; any other code,
                // such as 1001, becomes a WebSocketCloseException carrying the code and reason.
                handleFailure(if (code == 1000) null else WebSocketCloseException(code, reason))
            }

            private fun handleFailure(e: Throwable?) {
                if (ended.getAndSet(true)) return
                listener.onError(this@WebSocketAudioConnection, e)
            }
        })

    /**
     * OkHttp's send only enqueues the message; it returns false once the socket is closing or
     * closed.
     */
    override fun offer(data: ByteString): Boolean = webSocket.send(data)

    override fun close() {
        // The close uses the normal code 1000, so if the listener sees it, the error it gets is
        // null.
        webSocket.close(1000, null)
    }

    companion object {
        /**
         * One client is shared by every connection, pinging every 10000 ms.
         */
        private val httpClient: OkHttpClient = OkHttpClient.Builder()
            .pingInterval(10000L, TimeUnit.MILLISECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .build()

        private val LOG: Logger = LogForest.tagged("WebSocketAudioConnection")
    }
}
