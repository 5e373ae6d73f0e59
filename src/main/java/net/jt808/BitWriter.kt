/*
 * Packs bit fields most-significant-bit first into a fixed byte array of maxBitCount / 8 bytes.
 * putBits appends fields of any width, splitting a field across byte boundaries when needed.
 * toByteBuffer and writeTo then hand out the bytes written so far. Both require the bit count
 * written to be a whole number of bytes.
 */
package net.jt808

import okio.Buffer
import java.nio.ByteBuffer
import kotlin.experimental.or
import kotlin.math.min

class BitWriter(private val maxBitCount: Int) {

    /**
     * Capacity is measured in bits but stored in whole bytes, so it must divide evenly.
     */
    init {
        require(maxBitCount % 8 == 0) {
            "maxBitCount($maxBitCount)需要是8的倍数"
        }
    }

    private val data = ByteArray(maxBitCount / 8)
    /**
     * dataIndex is the byte being filled and bitIndex the number of bits already used in it
     * (0..7).
     */
    private var dataIndex = 0
    private var bitIndex = 0

    private fun checkByteComplete() {
        check(bitIndex == 0) {
            "bitIndex=$bitIndex, 没有填满字节"
        }
    }

    /**
     * A positive shift moves the value left; a negative one moves it right without sign extension.
     */
    private fun shiftBits(value: Int, shift: Int): Int {
        return if (shift >= 0) {
            value shl shift
        } else {
            value ushr -shift
        }
    }

    fun toByteBuffer(): ByteBuffer {
        checkByteComplete()
        // Wraps the backing array without copying, limited to the completed bytes.
        return ByteBuffer.wrap(data, 0, dataIndex)
    }

    fun putBits(bitCount: Int, value: Int): BitWriter {
        var remainingBitCount = bitCount
        while (remainingBitCount > 0) {
            // 填充数据, 填充一个byte
            val byteRemainingBits = 8 - bitIndex
            val takeBitCountInByte = min(byteRemainingBits, remainingBitCount)
            // Shifting by this amount lands the field's top remaining bits on the free bits of the
            // current byte. Example: putBits(3, 0b101) on an empty writer gives 8 - 3 = 5, so 0xA0
            // is ORed in. A 13-bit field after that sees 5 - 13 = -8, so its top 5 bits go into
            // the low 5 bits.
            val leftMoveCount = byteRemainingBits - remainingBitCount
            val shiftValue = shiftBits(value, leftMoveCount)
            // OR relies on the array starting zeroed; writing past maxBitCount bits indexes beyond
            // data and throws.
            data[dataIndex] = (data[dataIndex] or shiftValue.toByte())
            remainingBitCount -= takeBitCountInByte
            bitIndex += takeBitCountInByte
            if (bitIndex == 8) {
                dataIndex++
                bitIndex = 0
            }
        }
        return this
    }

    fun writeTo(buffer: Buffer) {
        checkByteComplete()
        buffer.write(data,0,dataIndex)
    }

}
