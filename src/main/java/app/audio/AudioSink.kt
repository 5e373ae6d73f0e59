/*
 * Closeable input end of an audio pipeline that accepts buffers.
 */
package app.audio

import java.io.Closeable
import java.nio.ByteBuffer

interface AudioSink : Closeable {
    fun offerBuffer(buffer: ByteBuffer): Boolean
}
