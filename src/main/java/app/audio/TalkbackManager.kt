/*
 * Runs a two-way voice session: it opens an AudioEncoder connection at construction, and startTalk
 * then spins up a recording thread and a playback thread plus two sinks. Microphone bytes go from
 * RecordThread to uplinkSink to sendToServer, which slices them onto the connection. Data from the
 * connection goes through downlinkSink into the bounded playQueue, which PlayThread drains into an
 * AudioTrack. The started flag gates the whole session, and stopTalk tears every part down and
 * reports once. Either thread ending on its own also ends the session, but only while it is still
 * the thread this manager currently holds.
 */
package app.audio

import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.NoiseSuppressor
import android.util.Log
import app.util2.NamedThread
import app.util2.closeQuietly
import okio.ByteString
import logging.LogForest
import logging.Logger
import net.jt808.toByteArray
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class TalkbackManager(private val connectionFactory: AudioEncoder.Factory, private val config: AudioConfig) {
    private var connection: AudioEncoder? = null
    @Volatile private var recordThread: RecordThread? = null
    @Volatile private var uplinkSink: AudioSink? = null
    @Volatile private var downlinkSink: AudioSink? = null
    @Volatile private var playThread: Thread? = null
    private var listener: TalkbackListener? = null
    /**
     * Capacity is the sample rate divided by 1024 with integer division, so 16000 gives 15 buffers
     * and 8000 gives 7; a rate below 1024 gives capacity 0, which the LinkedBlockingQueue
     * constructor rejects with an exception.
     */
    private val playQueue: LinkedBlockingQueue<ByteBuffer> = LinkedBlockingQueue(config.getSampleRate() / 1024)
    private val started = AtomicBoolean(false)
    private val connectionListener: EncoderListener = object : EncoderListener {
        override fun onData(conn: AudioEncoder, data: ByteString) {
            // While talk is stopped downlinkSink is null, so incoming audio is dropped rather than
            // played, though it is still logged.
            if (LOG.isLoggable(Log.VERBOSE, null)) LOG.log(Log.VERBOSE, null, null, "onReceiveAudio:$data")

            // Pass to playback
            downlinkSink?.offerBuffer(data.asByteBuffer())

            if (isStarted()) {
                listener?.onAudioReceived(conn, data)
            } else {
                if (LOG.isLoggable(Log.DEBUG, null)) LOG.log(Log.DEBUG, null, null, "onReceivePacket, but isStarted is false.")
            }
        }

        override fun onOpen(conn: AudioEncoder) {
            if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "onConnected")
            listener?.onConnected(conn)
        }

        override fun onError(conn: AudioEncoder, e: Throwable?) {
            if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "onClose: $e")
            // Only an error stops the talk session; a normal close arrives with a null error and
            // leaves recording and playback running.
            e?.let { stopTalk(e) }
            listener?.onClosed(conn, e)
        }
    }

    init {
        if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "playQueue: size=${playQueue.size}, remainingCapacity=${playQueue.remainingCapacity()}")

        // The connection is opened as soon as the manager is built, before any listener can be
        // set, so an early onOpen finds no listener to notify.
        reconnect()
    }

    private fun reconnect() {
        // Closes any previous connection so two connections never feed the same listener.
        connection?.closeQuietly()
        connection = connectionFactory.create(config, connectionListener)
    }

    private fun stopTalk(e: Throwable?) {
        // getAndSet makes teardown run once per session, so later calls from thread finally blocks
        // or sink errors return here without calling onTalkStop again.
        if(!started.getAndSet(false)) return

        // Fields are cleared right after interrupting, so each thread's own finally check finds
        // that it is no longer the current thread and skips calling stopTalk.
        recordThread?.interrupt(); recordThread = null
        playThread?.interrupt(); playThread = null
        uplinkSink?.closeQuietly(); uplinkSink = null
        downlinkSink?.closeQuietly(); downlinkSink = null
        // Leftover audio is discarded so the next session does not start by playing stale buffers.
        playQueue.clear()
        if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "onTalkStop: $e")
        listener?.onTalkStop(e)
    }

    private fun sendToServer(buffer: ByteBuffer) {
        // The original limit is saved so each slice can narrow the limit and then restore it.
        val limit = buffer.limit()

        // Split message frame
        while (buffer.remaining() > 0) {
            val position = buffer.position()
            // Slices are at most messageType bytes long; with a limit of 3000 and a messageType of
            // 1024, the slices cover bytes 0–1024, 1024–2048 and 2048–3000. With no connection,
            // the whole remainder forms a single slice.
            buffer.limit(minOf(limit, position + (connection?.messageType ?: Integer.MAX_VALUE)))
            // Reading the remaining bytes into the ByteString advances the position, which is what
            // moves the loop forward.
            val packet = ByteString.of(buffer)
            // A rejected or unsent slice is only logged and is not retried.
            val sent = connection?.offer(packet) ?: false
            if (LOG.isLoggable(Log.VERBOSE, null)) LOG.log(Log.VERBOSE, null, null, "sendToServer: $sent: $packet")
            buffer.limit(limit)
        }
    }

    fun isStarted() = started.get()

    fun close() {
        stop()
        connection?.closeQuietly()
    }

    fun setListener(listener: TalkbackListener) {
        this.listener = listener
    }

    fun startTalk() {
        // A second start while a session is running is ignored.
        if (started.getAndSet(true)) return
        if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "onTalkStart")
        listener?.onTalkStart()

        // Both threads start in their constructors, so they run as soon as they are assigned here.
        if (recordThread == null) recordThread = RecordThread()
        if (playThread == null) playThread = PlayThread()
        if (uplinkSink == null) {
            uplinkSink = config.createFileEncoder(object : AudioDataListener {
                override fun onBuffer(buffer: ByteBuffer) = sendToServer(buffer)
                override fun onError(e: Exception?) = stopTalk(e)
            })
        }
        if (downlinkSink == null) {
            downlinkSink = config.createEncoder(object : AudioDataListener {
                override fun onBuffer(buffer: ByteBuffer) {
                    // The data is copied into a new buffer before it is queued, so what is queued
                    // does not share storage with the buffer the sink passed in.
                    val output = ByteBuffer.wrap(buffer.toByteArray())
                    // When the queue is full, the oldest buffer is dropped to make room, so
                    // playback keeps the newest audio and the sink callback never blocks.
                    while (!playQueue.offer(output)) {
                        val removedOutput = playQueue.poll()
                        if (LOG.isLoggable(Log.WARN, null)) LOG.log(Log.WARN, null, null, "playQueue, poll: $removedOutput")
                    }
                }

                override fun onError(e: Exception?) = stopTalk(e)
            })
        }
    }

    fun stop() = stopTalk(null)

    //RecordThread
    inner class RecordThread(isDaemon: Boolean = true) : NamedThread("RecordThread", false) {
        private var audioRecord: AudioRecord? = null
        private var echoCanceler: AcousticEchoCanceler? = null
        private var noiseSuppressor: NoiseSuppressor? = null

        init {
            // The thread is started from init, so every field above must already be initialized,
            // and isDaemon must be set before start.
            this.isDaemon = isDaemon
            start()
        }

        override fun run() {
            var ex: Exception? = null
            var thrown: Throwable? = null
            try {
                val minBufferSize = AudioRecord.getMinBufferSize(
                    config.getSampleRate(),
                    config.inputChannelMask,
                    config.getAudioFormat()
                )
                // getMinBufferSize reports unsupported rate, channel or format combinations with
                // ERROR_BAD_VALUE.
                if (minBufferSize == AudioRecord.ERROR_BAD_VALUE) throw IllegalStateException("Invalid parameter!")

                val bufferSize = config.getBufferSize(minBufferSize)
                // Used only for logging; for example, 2 bytes per sample × 1024 × 1 channel gives
                // 2048.
                val accFrameSize =
                    config.bytesPerSample * 1024 * config.getChannelCount()
                if (LOG.isLoggable(Log.INFO, null))
                    LOG.log(Log.INFO, null, null, "AudioRecord minBufferSize=$minBufferSize, bufferSize=$bufferSize, accFrameSize=$accFrameSize")

                val audioRecord =
                    AudioRecord(
                        MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                        config.getSampleRate(),
                        config.inputChannelMask,
                        config.getAudioFormat(),
                        bufferSize
                    )

                if (AcousticEchoCanceler.isAvailable()) {
                    echoCanceler =
                        AcousticEchoCanceler.create(audioRecord.audioSessionId)?.apply {
                            if (!enabled) {
                                val result = setEnabled(true)
                                if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "AEC: setEnabled(true) -> $result")
                            }
                            if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "AEC: enabled=$enabled")
                        }
                }

                if (NoiseSuppressor.isAvailable()) {
                    noiseSuppressor = NoiseSuppressor.create(audioRecord.audioSessionId)?.apply {
                        if (!enabled) {
                            val result = setEnabled(true)
                            if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "NS: setEnabled(true) -> $result")
                        }
                        if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "NS: enabled=$enabled")
                    }
                }

                // The recorder is published under the monitor and waiters are woken, so
                // PlayThread's getRecord can obtain its session id. This happens before the state
                // check, so a waiter is released even if initialization then fails.
                synchronized(lock) {
                    this.audioRecord = audioRecord
                    lock.notifyAll()
                }

                if (audioRecord.state == AudioRecord.STATE_UNINITIALIZED) throw IllegalStateException("AudioRecord initialize failed!")

                audioRecord.startRecording()

                // The read buffer is sized to the minimum buffer size, not to the larger recorder
                // buffer.
                val buffer = ByteBuffer.allocateDirect(minBufferSize)
                if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "buffer.order() = ${buffer.order()}")
                while (!interrupted()) {
                    val size: Int = audioRecord.read(buffer, buffer.capacity())
                    // A negative read result is an AudioRecord error code and ends the loop
                    // normally, so the finally block then stops the session with no exception.
                    if (size < 0) {
                        if (LOG.isLoggable(Log.WARN, null)) LOG.log(Log.WARN, null, null, "read: Error($size)")
                        break
                    }
                    // The limit is set to the byte count actually read, so only those bytes are
                    // handed to the uplink sink.
                    buffer.limit(size)
                    if (LOG.isLoggable(Log.VERBOSE, null)) LOG.log(Log.VERBOSE, null, null, "read: $buffer")
                    uplinkSink?.offerBuffer(ByteBuffer.wrap(buffer.toByteArray()))
                    // clear resets position and limit so the same direct buffer can be reused for
                    // the next read.
                    buffer.clear()
                }
            } catch (e: Exception) {
                ex = e
                e.printStackTrace()
            } catch (e: Throwable) {
                thrown = e
            } finally {
                if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "AudioRecord.end: $audioRecord")
                // This releases the published field, so a failure before publication leaves
                // nothing here to release.
                audioRecord?.release()

                echoCanceler?.release()
                noiseSuppressor?.release()

                // Only the current record thread ends the session, and it passes along any
                // Exception; a thread already detached by stopTalk skips this step.
                if (recordThread === this) stopTalk(ex)
                // Throwables that are not Exceptions are rethrown only after the resources are
                // released and the session is stopped.
                if (thrown != null) throw thrown
            }
        }

        // The thread itself is the monitor used to wait for the record
        private val lock: java.lang.Object
            get() = this as java.lang.Object

        fun getRecord(): AudioRecord? {
            // A thread that is no longer running can never publish a recorder, so this returns
            // null without waiting.
            if (!isAlive) return null
            synchronized(lock) {
                while (isAlive && audioRecord == null) {
                    try {
                        // The wait is split into 5-second slices so the loop rechecks isAlive;
                        // interrupts are swallowed, so this returns only when a recorder appears
                        // or the thread dies.
                        lock.wait(5000)
                    } catch (e: InterruptedException) {
                    }
                }
            }
            return audioRecord
        }
    }

    //PlayThread
    inner class PlayThread(isDaemon: Boolean = true) : NamedThread("PlayThread", false) {
        init {
            this.isDaemon = isDaemon
            start()
        }

        override fun run() {
            var track: AudioTrack? = null
            var ex: Exception? = null
            var thrown: Throwable? = null
            try {
                val minBufferSize = AudioTrack.getMinBufferSize(
                    config.getSampleRate(),
                    config.outputChannelMask,
                    config.getAudioFormat()
                )
                // A rejected parameter set is turned into an exception, which ends playback and,
                // through the finally block, the session.
                if (minBufferSize == AudioRecord.ERROR_BAD_VALUE) throw IllegalStateException("Invalid parameter!")

                val bufferSize = config.getBufferSize(minBufferSize)
                if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "AudioTrack minBufferSize = $minBufferSize, bufferSize = $bufferSize")

                // The recorder's session id is reused when one is available, which can block until
                // RecordThread publishes its recorder; otherwise 0 is passed.
                val audioSessionId = recordThread?.getRecord()?.audioSessionId ?: 0

                track = AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    config.getSampleRate(),
                    config.outputChannelMask,
                    config.getAudioFormat(),
                    bufferSize,
                    AudioTrack.MODE_STREAM,
                    audioSessionId
                )
                if (track.state == AudioTrack.STATE_UNINITIALIZED) throw IllegalStateException("AudioTrack initialize failed!")
                track.play()

                // Each queued buffer is written in chunks no larger than this array; for example,
                // a 5000-byte buffer with a 2048-byte array is written as 2048, 2048 and 904
                // bytes.
                val bytes = ByteArray(minBufferSize)
                while (!interrupted()) {
                    // take blocks on an empty queue; the interrupt from stopTalk makes it throw,
                    // and that exception ends the loop.
                    val buffer = playQueue.take()
                    while (buffer.remaining() > 0) {
                        val min = minOf(buffer.remaining(), bytes.size)
                        buffer.get(bytes, 0, min)
                        if (LOG.isLoggable(Log.VERBOSE, null)) LOG.log(Log.VERBOSE, null, null, "write: $min, $bytes")
                        track.write(bytes, 0, min)
                    }
                }
            } catch (e: Exception) {
                ex = e
                e.printStackTrace()
            } catch (e: Throwable) {
                thrown = e
            } finally {
                if (LOG.isLoggable(Log.INFO, null)) LOG.log(Log.INFO, null, null, "AudioTrack.end: $track")
                track?.release()
                // As in RecordThread, only the thread still held by the manager stops the session.
                if (playThread === this) stopTalk(ex)
                if (thrown != null) throw thrown
            }
        }
    }

    companion object {
        private val LOG: Logger = LogForest.tagged("TalkbackManager")
    }
}
