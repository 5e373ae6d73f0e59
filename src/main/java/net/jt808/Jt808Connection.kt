/*
 * Keeps one TCP session to a JT808 server. A background thread connects and then blocks writing
 * queued packets, while a second thread splits incoming bytes on the 0x7E delimiter and decodes
 * packets. A scheduler sends heartbeats and closes the session if no heartbeat acknowledgement
 * arrives within one interval. Every failure path, and close(), ends in closeWithError, which
 * tears down exactly once. The session is never reopened afterwards.
 */
package net.jt808

import android.util.Log
import app.util2.closeQuietly
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Okio
import java.io.Closeable
import java.io.EOFException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import logging.LogForest
import net.jt808.body.GeneralResponse
import net.jt808.body.Heartbeat

/**
 * With autoStart false nothing connects; a heartbeatIntervalMs of 0 or less disables heartbeats.
 */
class Jt808Connection(
    private val hostName: String,
    private val port: Int,
    private val phoneNumber: String,
    private val listener: ConnectionListener,
    private val heartbeatIntervalMs: Long = 10_000,
    autoStart: Boolean = true
) : Closeable {

    companion object {
        private val logger = LogForest.tagged("Jt808Connection").withMinLevel(Log.INFO)
    }

    @Volatile
    private var socket: Socket? = null

    @Volatile
    private var heartbeatThread: Thread? = null

    @Volatile
    private var scheduler: ScheduledExecutorService? = null

    @Volatile
    private var heartbeatMissed = false

    @Volatile
    private var connected = false

    /**
     * Bounded to 100 packets; enqueue uses offer, so a full queue rejects the packet instead of
     * blocking.
     */
    private val sendQueue = LinkedBlockingQueue<Jt808Packet>(100)
    private val closed = AtomicBoolean(false)

    private var started = false

    init {
        if (autoStart) {
            started = true
            startHeartbeat()
        }
    }

    private fun markConnected() {
        connected = true
        listener.onConnected(this)
    }

    /**
     * A GeneralResponse carrying the heartbeat ack code only clears the missed flag and is not
     * passed on. Every other packet reaches the listener on the reader thread.
     */
    private fun dispatchPacket(packet: Jt808Packet) {
        val body = packet.body
        if (body is GeneralResponse) {
            if (body.resultCode == Heartbeat.Ack.code()) {
                heartbeatMissed = false
                return
            }
        }
        listener.onPacket(this, packet)
    }

    private fun readLoop(source: BufferedSource) {
        val readBuffer = Buffer()
        // Reads up to this many bytes at a time. More than twice this amount buffered without a
        // complete frame is treated as a decode error.
        val bufferUnitSize = 4164L
        while (source.read(readBuffer, bufferUnitSize) != -1L) {
            if (readBuffer.size() > bufferUnitSize * 2) {
                throw Jt808Exception(
                    Jt808Exception.DECODE_ERROR,
                    "读取到的字节超过上限(${readBuffer.size()})"
                )
            }
            // Decodes every complete frame already buffered; a trailing partial frame waits for
            // the next read.
            while (readBuffer.size() > 0) {
                // 每个包以分隔符0x7E开始并以0x7E结束
                val firstByte = readBuffer.getByte(0)
                // Each consumed frame includes its closing delimiter, so the next buffered byte
                // must open a new frame.
                if (firstByte != 126.toByte()) {
                    throw Jt808Exception(Jt808Exception.DECODE_ERROR, "buffer的第一个字符应该为分隔符")
                }
                // The search starts at 1 so the opening delimiter is not taken as the closing one.
                // Example: delimiters at 0 and 9 move 10 bytes into packetBuffer.
                val endIndex = readBuffer.indexOf(126.toByte(), 1)
                if (endIndex == -1L) {
                    break
                }
                val packetBuffer = Buffer()
                readBuffer.read(packetBuffer, endIndex + 1)
                val packet = Jt808Packet.decode(packetBuffer)
                if (logger.isLoggable(Log.VERBOSE, null)) {
                    logger.log(
                        Log.VERBOSE, null, null,
                        "recv: 0x${intToBytes(packet.messageId, 2).toHex()} $packet"
                    )
                }
                dispatchPacket(packet)
            }
        }
        // read returning -1 means the peer closed, which is reported as an error so the session
        // closes.
        throw EOFException("Socket的InputStream不能读取到数据")
    }

    private fun startReader(source: BufferedSource) {
        thread {
            var exception: Exception? = null
            try {
                readLoop(source)
            } catch (e: Exception) {
                e.printStackTrace()
                exception = e
            } finally {
                closeWithError(exception)
            }
        }
    }

    private fun writeLoop(sink: BufferedSink) {
        while (true) {
            val packet = sendQueue.take()
            val sendBuffer = Buffer()
            Jt808Packet.encode(sendBuffer, packet)
            if (logger.isLoggable(Log.VERBOSE, null)) {
                logger.log(Log.VERBOSE, null, null, "send: ${sendBuffer.snapshot().hex()}")
            }
            sink.write(sendBuffer, sendBuffer.size())
            sink.flush()
        }
    }

    private fun connect() {
        // Assigned before connecting so closeWithError can close the socket and abort a pending
        // connect. use closes it on any exit.
        socket = Socket()
        socket?.use { socket ->
            val address = InetSocketAddress(hostName, port)
            // Connect times out after 5000 ms.
            socket.connect(address, 5000)
            val source = Okio.buffer(Okio.source(socket))
            val sink = Okio.buffer(Okio.sink(socket))
            if (logger.isLoggable(Log.INFO, null)) {
                logger.log(Log.INFO, null, null, "connected: $address")
            }
            markConnected()
            val scheduler = Executors.newSingleThreadScheduledExecutor()
            if (heartbeatIntervalMs > 0) {
                scheduler.scheduleAtFixedRate(
                    {
                        onHeartbeatTick()
                    },
                    heartbeatIntervalMs,
                    heartbeatIntervalMs,
                    TimeUnit.MILLISECONDS
                )
            }
            this.scheduler = scheduler
            // If closeWithError ran before scheduler was assigned it could not shut it down, so
            // that is done here.
            if (isClosed()) {
                scheduler.shutdown()
            }
            startReader(source)
            val blockingSink = sink
            // Runs on the connecting thread until interrupted by closeWithError or until a write
            // fails.
            writeLoop(blockingSink)
        }
    }

    private fun onHeartbeatTick() {
        // The flag is set when a heartbeat is sent and cleared by its ack. If it is still set at
        // the next tick, a whole interval passed unanswered: with 10000 ms, a beat at 10 s with no
        // ack closes the session at 20 s.
        if (heartbeatMissed) {
            // 发送心跳时就判断上次有没有收到响应, 如果心跳周期内没有收到心跳响应就断开连接
            closeWithError(SocketTimeoutException("heart beat timeout within $heartbeatIntervalMs"))
        } else {
            heartbeatMissed = true
            sendBody(Heartbeat())
        }
    }

    /**
     * Despite its name, this thread connects and then becomes the writer thread.
     */
    private fun startHeartbeat(delayMs: Long = 0) {
        heartbeatThread = thread {
            var exception: Exception? = null
            try {
                Thread.sleep(delayMs)
                connect()
            } catch (e: Exception) {
                e.printStackTrace()
                exception = e
            } finally {
                closeWithError(exception)
            }
        }
    }

    private fun closeWithError(e: Exception?) {
        // getAndSet lets only the first caller, whichever thread it is on, perform teardown.
        if (closed.getAndSet(true)) {
            return
        }
        connected = false
        socket?.closeQuietly()
        this.socket = null
        // Interrupting unblocks sendQueue.take in writeLoop so the writer thread ends.
        heartbeatThread?.interrupt()
        this.heartbeatThread = null
        scheduler?.shutdown()
        // e is null when closing through close().
        listener.onClosed(this, e)
    }

    override fun close() {
        closeWithError(null)
    }

    fun isClosed(): Boolean {
        return closed.get()
    }

    /**
     * Returns false once closed or when the queue is full. Packets queued before the connection
     * completes are sent when writeLoop starts.
     */
    fun enqueue(packet: Jt808Packet): Boolean {
        if (isClosed()) {
            return false
        }
        return sendQueue.offer(packet).apply {
            if (!this) {
                if (logger.isLoggable(Log.WARN, null)) {
                    logger.log(Log.WARN, null, null, "发送队列已满, packet($packet)入队失败")
                }
            }
        }
    }

    fun sendBody(body: Jt808Body<*>) = enqueue(
        Jt808Packet(
            body,
            phoneNumber
        )
    )

    /**
     * connected is true only from markConnected until teardown, so nothing is queued while
     * connecting.
     */
    fun sendIfConnected(body: Jt808Body<*>): Boolean {
        return if (connected) {
            sendBody(body)
        } else {
            false
        }
    }
}
