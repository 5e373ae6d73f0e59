package app.audio

import android.net.Uri
import android.util.Log
import hc.i_2
import logging.LogForest
import logging.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import vb.a0_2
import vb.c0_2
import vb.g0_2
import vb.h0_2
import vb.x_2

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
     * Despite the name, this is set on the first failure or close. It makes onError fire at most
     * once when both closing and closed arrive.
     */
    private val started = AtomicBoolean(false)

    /**
     * TalkbackManager uses this as the maximum packet size: 16777216 bytes.
     */
    override val messageType: Int
        get() = 16777216

    /**
     * Connects when constructed, to baseUrl/talk/<deviceId>?codec=…&sample_rate=…&chn=….
     */
    private val webSocket: g0_2 = httpClient.v(
        a0_2.a_2()
            .j(
                Uri.parse(baseUrl)
                    .buildUpon()
                    .appendPath("talk")
                    .appendPath(deviceId)
                    .appendQueryParameter("codec", config.codec.wireName())
                    .appendQueryParameter("sample_rate", config.sampleRate.toString())
                    .appendQueryParameter("chn", channels.toString())
                    .build()
                    .toString()
            )
            .b(),
        object : h0_2() {
            override fun f(webSocket: g0_2, response: c0_2) = listener.onOpen(this@WebSocketAudioConnection)
            override fun d(webSocket: g0_2, bytes: i_2) = listener.onData(this@WebSocketAudioConnection, bytes)
            override fun c(webSocket: g0_2, t: Throwable, response: c0_2?) {
                if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "onFailure: $t")
                handleFailure(t)
            }
            override fun a(webSocket: g0_2, code: Int, reason: String) {
                if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "onClosed: $code, $reason")
                handleClose(code, reason)
            }
            override fun b(webSocket: g0_2, code: Int, reason: String) {
                if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "onClosing: $code, $reason")
                handleClose(code, reason)
            }

            private fun handleClose(code: Int, reason: String?) {
                // 1000 is the WebSocket normal-closure code and is reported as no error. Any other
                // code becomes a WebSocketCloseException.
                handleFailure(if (code == 1000) null else WebSocketCloseException(code, reason))
            }

            private fun handleFailure(e: Throwable?) {
                if (started.getAndSet(true)) return
                listener.onError(this@WebSocketAudioConnection, e)
            }
        })

    override fun offer(data: i_2): Boolean = webSocket.b(data)

    override fun close() {
        webSocket.c(1000, null)
    }

    companion object {
        /**
         * One client is shared by every connection, with a 10000 ms timeout.
         */
        private val httpClient: x_2 = x_2.b_2()
            .f(10000L, TimeUnit.MILLISECONDS)
            .a(gc.a_2().d(gc.a_2.a_3.BODY))
            .b()

        private val LOG: Logger = LogForest.tagged("WebSocketAudioConnection")
    }
}
