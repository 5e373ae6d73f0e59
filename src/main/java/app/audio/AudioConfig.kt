/*
 * Describes one audio stream setup (codec, sample rate, channel count, PCM encoding) and derives
 * everything else from those four values: Android channel masks and sample sizes, the sink to
 * create, buffer sizes, and the bit layouts of the AAC ADTS header and AudioSpecificConfig written
 * through BitWriter. Derived getters throw UnsupportedOperationException when a value has no
 * mapping, so an unsupported rate or channel count fails only when that getter is read, not at
 * construction. equals and hashCode compare all four values.
 */
package app.audio

import android.media.AudioFormat
import okio.Buffer
import okio.ByteString
import net.jt808.BitWriter
import java.nio.ByteBuffer

class AudioConfig @JvmOverloads constructor(
    private val codec: Codec = Codec.AAC,
    private val sampleRate: Int = 22050,
    private val channelCount: Int = 1,
    private val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT,
) {
    enum class Codec(private val value: String) {
        PCM("pcm"),
        @Suppress("Unused")
        AAC("aac"),
        @Suppress("SpellCheckingInspection")
        AAC_ADTS("aac");

        val configValue get() = value
    }

    /**
     * Bytes in one sample of one channel; bytesForDuration multiplies by it.
     */
    val bytesPerSample: Int
        get() = when (audioFormat) {
            AudioFormat.ENCODING_PCM_16BIT -> 2
            AudioFormat.ENCODING_PCM_8BIT -> 1
            AudioFormat.ENCODING_PCM_FLOAT -> 4
            else -> throw UnsupportedOperationException()
        }

    val inputChannelMask: Int
        get() = when (channelCount) {
            1 -> AudioFormat.CHANNEL_IN_MONO
            2 -> AudioFormat.CHANNEL_IN_STEREO
            else -> throw UnsupportedOperationException()
        }

    val outputChannelMask: Int
        get() = when (channelCount) {
            1 -> AudioFormat.CHANNEL_OUT_MONO
            2 -> AudioFormat.CHANNEL_OUT_STEREO
            else -> throw UnsupportedOperationException()
        }

    fun getChannelCount() = channelCount

    fun getCodec(): Codec = codec

    fun getSampleRate(): Int = sampleRate

    fun getAudioFormat(): Int = audioFormat

    fun createEncoder(listener: AudioDataListener): AudioSink {
        return when (codec) {
            Codec.PCM -> PcmFileSink(false, listener)
            Codec.AAC, Codec.AAC_ADTS -> AacSink(false, this, listener)
        }
    }

    /**
     * Same codec choice as createEncoder, but passes true as the sink's first argument; for
     * PcmFileSink that tags the file name "in" instead of "out".
     */
    fun createFileEncoder(listener: AudioDataListener): AudioSink {
        return when (codec) {
            Codec.PCM -> PcmFileSink(true, listener)
            Codec.AAC, Codec.AAC_ADTS -> AacSink(true, this, listener)
        }
    }

    /**
     * Takes the larger of four input buffers and 250 ms of audio; at the defaults 250 ms is 11024
     * bytes, so an inBufferSize of 1000 gives max(4000, 11024) = 11024.
     */
    fun getBufferSize(inBufferSize: Int): Int {
        val outBufferSize = bytesForDuration(250)
        return maxOf(inBufferSize * 4, outBufferSize)
    }

    val isAdts get() = codec == Codec.AAC_ADTS

    fun wrapAdts(data: ByteBuffer): ByteString = Buffer().apply {
        // The header reads data.remaining() before write() consumes the buffer, so swapping these
        // two lines would record a zero payload length.
        writeAdtsHeader(this, data)
        write(data)
    }.snapshot()

    /**
     * sampleRate * durationMs is Long arithmetic, which avoids Int overflow; the division
     * truncates, e.g. 22050 * 250 / 1000 = 5512 frames, times 1 channel times 2 bytes = 11024.
     */
    private fun bytesForDuration(durationMs: Long) =
        (sampleRate * durationMs / 1000).toInt() * channelCount * bytesPerSample

    private fun writeAdtsHeader(stream: Buffer, aacData: ByteBuffer) =
        buildAdtsHeader(aacData.remaining()).writeTo(stream)

    /**
     * Seven-byte ADTS header with protect_absent set, so no CRC follows; the fields add up to
     * exactly 56 bits. The frame length counts the header, so a 100-byte payload is written as
     * 107.
     */
    fun buildAdtsHeader(dataLength: Int): BitWriter = BitWriter(7 * Byte.SIZE_BITS).apply {
        putBits(12, 0xfff) // syncword
        putBits(1, 1) // id
        putBits(2, 0) // layer
        putBits(1, 1) // protect_absent
        // ADTS stores the object type minus one, so AAC LC (2) is written as 1.
        putBits(2, aacObjectType - 1) // profile_objecttype
        putBits(4, sampleRateIndex)  // sample_frequency_index
        putBits(1, 0) // private_bit
        putBits(3, channelConfig) // channel_configuration
        putBits(1, 0) // original/copy
        putBits(1, 0) // home
        putBits(1, 0) // copyright_identification_bit
        putBits(1, 0) // copyright_identification_start
        putBits(13, dataLength + 7) // aac_frame_length
        putBits(11, 0x7ff) // adts_buffer_fullness
        putBits(2, 0) // number_of_raw_data_blocks_in_frame
    }

    /**
     * Two-byte AudioSpecificConfig: 5-bit object type, 4-bit frequency index, 4-bit channel
     * configuration, 3 zero bits. At the defaults (type 2, index 7, one channel) the bits are
     * 00010 0111 0001 000, i.e. 0x1388.
     */
    fun buildAudioSpecificConfig(): BitWriter = BitWriter(2 * Byte.SIZE_BITS).apply {
        // aacObjectType must stay below 4 to fit in the two low bits written next.
        putBits(3, 0) // audioObjectType, upper bits
        putBits(2, aacObjectType)
        putBits(4, sampleRateIndex)
        putBits(1, 0) // channelConfiguration, upper bit
        putBits(3, channelConfig)
        putBits(3, 0) // gaSpecificConfig
    }

    private val aacObjectType get() = 2

    /**
     * The channel configuration equals the channel count for mono (1) and stereo (2); the field is
     * 3 bits wide.
     */
    private val channelConfig get() = channelCount

    /**
     * Standard MPEG-4 sampling frequency indexes; any other rate throws as soon as a header or
     * config is built.
     */
    private val sampleRateIndex
        get() = when (sampleRate) {
            8000 -> 0xb
            16000 -> 0x8
            22050 -> 0x7
            44100 -> 0x4
            else -> throw UnsupportedOperationException()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioConfig) return false

        if (codec != other.codec) return false
        if (sampleRate != other.sampleRate) return false
        if (channelCount != other.channelCount) return false
        if (audioFormat != other.audioFormat) return false

        return true
    }

    override fun hashCode(): Int {
        var result = codec.hashCode()
        result = 31 * result + sampleRate
        result = 31 * result + channelCount
        result = 31 * result + audioFormat
        return result
    }

    override fun toString(): String {
        return "AudioConfig(codec=$codec, sampleRate=$sampleRate, channelCount=$channelCount, audioFormat=$audioFormat)"
    }

    companion object
}
