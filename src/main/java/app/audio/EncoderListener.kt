/*
 * Callbacks through which an encoder reports opening, output data and errors.
 */
package app.audio

import okio.ByteString

interface EncoderListener {
    fun onOpen(encoder: AudioEncoder)
    fun onData(encoder: AudioEncoder, data: ByteString)
    fun onError(encoder: AudioEncoder, error: Throwable?)
}
