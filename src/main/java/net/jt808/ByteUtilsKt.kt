/*
 * Byte-level helpers for the JT808 wire format: an XOR checksum over an okio Buffer range,
 * lowercase hex, BCD read and write, big-endian int-to-bytes, and ByteBuffer copying. The Buffer
 * helpers read or append in place, advancing the buffer as they go.
 */
package net.jt808

import app.util2.AndroidUtils
import okio.Buffer
import java.nio.ByteBuffer
import kotlin.math.min

/**
 * XORs count bytes from offset without consuming them; a count of 0 yields 0.
 */
internal fun Buffer.xorBytes(offset: Long = 0, count: Long = size()): Byte {
    return (offset until offset + count).fold(0.toByte()) { sum, i ->
        (sum.toInt() xor getByte(i).toInt()).toByte()
    }
}

private const val Hex = "0123456789abcdef"

internal fun ByteArray.toHex(): String {
    val result = StringBuilder(size * 2)

    forEach {
        // The byte is sign-extended, so each nibble is masked before the lookup; 0xAB gives "ab".
        val i = it.toInt()
        result
            .append(Hex[i shr 4 and 0x0f])
            .append(Hex[i and 0x0f])

    }
    return result.toString()
}

/**
 * 旧系统上只读的[ByteBuffer]逐字节复制, 其他情况直接整体写入
 */
internal fun ByteBuffer.copyInto(src: ByteBuffer): ByteBuffer {
    // Bulk put is used from Android N MR1 on or for writable sources; otherwise bytes are copied
    // one at a time.
    if (AndroidUtils.isAtLeastNMR1() || !src.isReadOnly) {
        put(src)
    } else {
        repeat(src.remaining()) {
            put(src.get())
        }
    }
    return this
}

/**
 * Consumes byteCount bytes as two decimal digits each, dropping leading zeros: 0x01 0x38 yields
 * "138", and all-zero bytes yield "".
 */
internal fun Buffer.readBcd(byteCount: Int): String {
    val result = StringBuilder(byteCount * 2)
    for (i in 0 until byteCount) {
        val pairValue = readByte().toInt() and 0xff
        val high = pairValue shr 4 and 0x0f
        if (result.isNotEmpty() || high != 0) {
            result.append(high)
        }
        val low = pairValue and 0x0f
        if (result.isNotEmpty() || low != 0) {
            result.append(low)
        }
    }
    return result.toString()
}

/**
 * Consumes the remaining bytes, advancing the buffer's position to its limit.
 */
internal fun ByteBuffer.toByteArray(): ByteArray {
    val byteArray = ByteArray(remaining())
    get(byteArray)
    return byteArray
}

/**
 * Big-endian low byteCount bytes of value: intToBytes(0x0102, 2) gives 01 02.
 */
internal fun intToBytes(value: Int, byteCount: Int): ByteArray {
    val bytes = ByteArray(byteCount)
    for (i in 0 until byteCount) {
        bytes[i] = (value shr ((byteCount - 1 - i) * 8)).toByte()
    }
    return bytes
}

internal fun Buffer.writeBcd(decimalString: String, byteCount: Int) = this.apply {
    var value = decimalString
    // Odd-length strings get a leading 0 so each byte holds a full digit pair.
    if (value.length % 2 != 0) {
        value = "0$value"
    }
    val byteValueCount = value.length / 2
    // 不足的高位字节补0
    repeat(byteCount - byteValueCount) {
        writeByte(0)
    }
    // Extra digit pairs beyond byteCount are dropped from the end. Example: "12345" with 4 bytes
    // becomes 00 01 23 45.
    val copyByteCount = min(byteValueCount, byteCount)
    for (index in 0 until copyByteCount) {
        val high = value[index * 2] - '0'
        val low = value[index * 2 + 1] - '0'
        writeByte((high shl 4) or low)
    }
}
