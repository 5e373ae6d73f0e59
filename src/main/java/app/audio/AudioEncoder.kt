package app.audio

import hc.i_2
import java.io.Closeable

interface AudioEncoder : Closeable {
    val messageType: Int
    /**
     * Returns whether the data was sent; false means it was dropped.
     */
    fun offer(data: i_2): Boolean

    interface Factory {
        fun create(config: AudioConfig, listener: EncoderListener): AudioEncoder
    }
}
