/*
 * Closeable encoder contract: offer takes data; a Factory builds one from an AudioConfig and
 * EncoderListener.
 */
package app.audio

import okio.ByteString
import java.io.Closeable

interface AudioEncoder : Closeable {
    val messageType: Int
    fun offer(data: ByteString): Boolean

    interface Factory {
        fun create(config: AudioConfig, listener: EncoderListener): AudioEncoder
    }
}
