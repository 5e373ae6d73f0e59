/*
 * Sink that hands every buffer to the listener unchanged and always reports it accepted; close has
 * nothing to release.
 */
package app.audio

import app.util2.LocalDates
import com.fentevik.motorcycle.App
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Locale

@Suppress("Unused")
class PcmFileSink(
    val isInput: Boolean,
    private val listener: AudioDataListener,
) : AudioSink {
    /**
     * Computed only on first access: a timestamped name in the external cache directory, tagged
     * "in" or "out" by isInput.
     */
    private val file by lazy {
        val ctx = App.getComponent().context
        val date = SimpleDateFormat("yyyy-MM-dd-HHmmss", Locale.US).format(LocalDates.newEpoch())
        val type = if (isInput) "in" else "out"
        File(ctx.externalCacheDir, "$date.$type.pcm")
    }

    override fun offerBuffer(data: ByteBuffer): Boolean {
        listener.onBuffer(data)
        return true
    }

    override fun close() {}
}
