/*
 * Runs an AAC encode or decode session around a MediaCodec on its own thread. Callers hand chunks
 * to offerBuffer, which puts them on a queue. run takes them one at a time, fills one codec input
 * slot, then drains every ready output buffer to the listener before taking the next chunk, so all
 * codec access stays on this thread. The thread starts in the constructor. It stops when
 * interrupted by close or when the codec emits end of stream, then releases the codec and reports
 * once through listener.onError, with null for a normal end.
 */
package app.audio

import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaCodec.BUFFER_FLAG_CODEC_CONFIG
import android.media.MediaCodec.BUFFER_FLAG_END_OF_STREAM
import android.media.MediaCodec.BufferInfo
import android.media.MediaCodecInfo
import android.media.MediaFormat
import app.util2.NamedThread
import app.util2.LocalDates.newEpoch
import com.fentevik.motorcycle.App
import logging.i
import logging.tagged
import logging.w
import net.jt808.copyInto
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue

class AacSink(
    private val encoder: Boolean,
    private val config: AudioConfig,
    private val listener: AudioDataListener,
    daemon: Boolean = true
) : AudioSink, NamedThread("AudioCodecThread(${if (encoder) "Encoder" else "Decoder"})", false) {

    private val outputFile by lazy {
        File(
            App.getComponent().context.externalCacheDir,
            SimpleDateFormat("yyyy-MM-dd-HHmmss", Locale.US).format(newEpoch()) +
                    "." +
                    if (isEncoder) "aac" else "pcm"
        )
    }
    private val logger = tagged(name)
    private val queue = LinkedBlockingQueue<ByteBuffer>()

    companion object {
        private val emptyBuffer = ByteBuffer.allocate(0)
    }

    val isEncoder: Boolean
        get() = encoder

    override fun close() {
        interrupt()
    }

    /**
     * Placed after queue and logger, so both exist before start() lets run() use them; isDaemon
     * must be set before start(), because Thread rejects it on a running thread.
     */
    init {
        require(config.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) { "只支持16BIT" }
        isDaemon = daemon
        start()
    }

    override fun run() {
        var exception: Exception? = null
        var codecRef: MediaCodec? = null
        try {
            val audioFormat = MediaFormat.createAudioFormat(
                MediaFormat.MIMETYPE_AUDIO_AAC,
                config.getSampleRate(),
                config.getChannelCount()
            )
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000)
            audioFormat.setInteger(
                MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC
            )
            // The decoder gets the AudioSpecificConfig built from config as csd-0, and KEY_IS_ADTS
            // when its input frames carry ADTS headers.
            if (!encoder) {
                if (config.isAdts) {
                    audioFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1)
                }
                audioFormat.setByteBuffer(
                    "csd-0",
                    config.buildAudioSpecificConfig().toByteBuffer()
                )
            }
            val codec = if (encoder)
                MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            else
                MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            codecRef = codec
            codec.configure(
                audioFormat,
                null,
                null,
                if (encoder) MediaCodec.CONFIGURE_FLAG_ENCODE else 0
            )
            codec.start()
            var inputBuffers: Array<ByteBuffer> = codec.inputBuffers
            var outputBuffers: Array<ByteBuffer> = codec.outputBuffers
            val bufferInfo = BufferInfo()
            var outputFormat: MediaFormat? = null
            var inputCount = 0L
            var inputBytes = 0L

            var isWaitToEnd = false
            var pendingInput: ByteBuffer? = null
            while (!interrupted()) {
                // A chunk left over when no input slot was free is retried before anything new is
                // taken, which keeps the order; take() blocks until data arrives and throws
                // InterruptedException after close(), so that close ends in onError with the
                // exception.
                val inputBuffer = pendingInput ?: queue.take()
                pendingInput = null
                val inputBufferIndex = codec.dequeueInputBuffer(10_000)
                if (inputBufferIndex >= 0) {
                    // fill inputBuffers[inputBufferIndex] with valid data
                    val buffer = inputBuffers[inputBufferIndex]
                    // The slot's current position is the data offset. Timestamps come from totals
                    // fed so far: the encoder counts PCM bytes, so 176400 bytes at 44100 Hz stereo
                    // 16-bit give 1_000_000 * 176400 / (2 * 2 * 44100) = 1,000,000 µs; the decoder
                    // counts 1024-sample frames, so frame 43 at 44100 Hz gets 1024 * 43 *
                    // 1_000_000 / 44100 = 998458 µs.
                    val inputIndex = buffer.position()
                    // In every second of encoding, the bytes it generates should be
                    // channelCount * (bitsPerSample / 8) * sampleRate
                    val ptsMicro = if (encoder)
                        (1_000_000 * inputBytes / (config.getChannelCount() * config.bytesPerSample * config.getSampleRate()))
                    else
                        (1024 * inputCount * 1_000_000 / config.getSampleRate())
                    // Only the emptyBuffer instance itself, compared by identity, marks end of
                    // stream; afterwards isWaitToEnd keeps the output loop polling until the
                    // end-of-stream output arrives.
                    if (inputBuffer === emptyBuffer) {
                        codec.queueInputBuffer(
                            inputBufferIndex,
                            inputIndex,
                            0,
                            ptsMicro,
                            BUFFER_FLAG_END_OF_STREAM
                        )
                        isWaitToEnd = true
                    } else {
                        // Read before copying; it is both the queued length and the amount added
                        // to inputBytes for the next timestamp.
                        val size = inputBuffer.remaining()
                        buffer.copyInto(inputBuffer)

                        codec.queueInputBuffer(
                            inputBufferIndex,
                            inputIndex,
                            size,
                            ptsMicro,
                            0
                        )
                        inputBytes += size
                        inputCount++
                    }
                } else {
                    logger.w { "inputBuffer not available" }
                    // Kept in pendingInput rather than dropped; draining output below may free an
                    // input slot for the retry.
                    pendingInput = inputBuffer
                }

                // 将编码数据输出完成才能进入下次循环, 处理逻辑保持单线程安全
                outputLoop@ while (!isInterrupted) {
                    val outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 10_000)
                    when {
                        // Normally no output ends the drain so the next input can be fed; once end
                        // of stream is queued it keeps waiting, since only the end-of-stream
                        // output returns from run.
                        outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                            if (isWaitToEnd) {
                                logger.i { "INFO_TRY_AGAIN_LATER, outputLoop无限循环, wait to end" }
                            } else {
                                // no output available yet
                                break@outputLoop
                            }
                        }
                        outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                            // not expected for an encoder
                            outputBuffers = codec.outputBuffers
                        }
                        outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                            // should happen before receiving buffers, and should only happen once
                            if (outputFormat == null) {
                                outputFormat = codec.outputFormat
                                logger.i { "INFO_OUTPUT_BUFFERS_CHANGED: $outputFormat" }
                            } else {
                                // Caught below and reported through onError.
                                throw IllegalArgumentException("不支持中途改变格式")
                            }
                        }
                        outputBufferIndex >= 0 -> {
                            val outputBuffer = outputBuffers[outputBufferIndex]
                            // Codec config data is not forwarded: a zero size skips the listener,
                            // but the buffer is still released.
                            if ((bufferInfo.flags and BUFFER_FLAG_CODEC_CONFIG) == BUFFER_FLAG_CODEC_CONFIG) {
                                logger.i { "ignore BUFFER_FLAG_CODEC_CONFIG" }
                                bufferInfo.size = 0
                            }

                            if (bufferInfo.size != 0) {
                                // Narrowed to the valid bytes; an unwrapped buffer is released
                                // right after onBuffer returns, so the listener must use it within
                                // the call.
                                outputBuffer.position(bufferInfo.offset)
                                outputBuffer.limit(bufferInfo.offset + bufferInfo.size)
                                val finalOutputBuffer =
                                    if (config.isAdts && encoder) {
                                        config.wrapAdts(outputBuffer).asByteBuffer()
                                    } else {
                                        outputBuffer
                                    }

                                listener.onBuffer(finalOutputBuffer)
                            }
                            codec.releaseOutputBuffer(
                                outputBufferIndex,
                                false
                            )
                            if ((bufferInfo.flags and BUFFER_FLAG_END_OF_STREAM) == BUFFER_FLAG_END_OF_STREAM) {
                                logger.i { "BUFFER_FLAG_END_OF_STREAM, isWaitToEnd = $isWaitToEnd" }
                                // finally still runs, so the codec is stopped and released and
                                // onError(null) is reported.
                                return
                            }
                        }
                        else -> {
                            logger.w { "unexpected result from codec.dequeueOutputBuffer: $outputBufferIndex" }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            exception = e
        } finally {
            // stop() is wrapped because it can throw if configure or start never completed, and
            // release() must still run; onError is reached on every exit.
            codecRef?.let {
                runCatching { it.stop() }
                it.release()
            }
            listener.onError(exception)
        }
    }

    override fun offerBuffer(buffer: ByteBuffer): Boolean {
        // The queue has no explicit capacity, so offer does not wait; the reference itself is
        // queued, so its contents must not change until run has copied it.
        return queue.offer(buffer)
    }
}
