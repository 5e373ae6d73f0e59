/*
 * Receives output chunks; onError marks the end, null meaning no failure.
 */
package app.audio

import java.nio.ByteBuffer

/**
 * 音频流数据接收器
 */
interface AudioDataListener {

    fun onBuffer(buffer: ByteBuffer)

    fun onError(e: Exception?)
}
