package app.audio

import hc.i_2

interface EncoderListener {
    fun onOpen(encoder: AudioEncoder)
    fun onData(encoder: AudioEncoder, data: i_2)
    /**
     * error can be null when there is no cause to report.
     */
    fun onError(encoder: AudioEncoder, error: Throwable?)
}
