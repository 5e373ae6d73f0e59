/*
 * Frames JT/T 808 messages. Encode builds the header and body, appends an XOR check byte and
 * escapes the content between 0x7E delimiters. Decode reverses these steps, verifies the check
 * byte and picks a body codec by message id. Serial numbers come from one process-wide
 * AtomicInteger, masked to 16 bits.
 */
package net.jt808

import net.jt808.body.GeneralResponse
import net.jt808.body.RawBody
import net.jt808.body.ReceivedPassThrough
import okio.Buffer
import java.io.EOFException
import java.util.concurrent.atomic.AtomicInteger

/**
 * One JT/T 808 packet: 0x7E, header (message id, body attributes, 6-byte BCD phone number, serial
 * number), body, XOR check code, 0x7E, with 0x7E and 0x7D escaped in between.
 */
class Jt808Packet(
    val body: Jt808Body<*>,
    val phoneNumber: String,
    val serialNumber: Int = nextSerial.getAndIncrement() and 0xffff
) {
    val messageId: Int get() = body.messageId

    override fun toString() = "Jt808Packet(id=0x${intToBytes(messageId, 2).toHex()}, phone=$phoneNumber, serial=$serialNumber, body=$body)"

    companion object {
        private const val DELIMITER = 0x7e
        private const val ESCAPE = 0x7d
        private val nextSerial = AtomicInteger()

        /** Bodies the platform sends, by message id; any other id is kept as a [RawBody]. */
        private val decoders: Map<Int, Codec<out Jt808Body<*>>> = mapOf(
            GeneralResponse.ID to GeneralResponse.CODEC,
            ReceivedPassThrough.ID to ReceivedPassThrough.CODEC
        )

        fun encode(sink: Buffer, packet: Jt808Packet) {
            val bodyBuffer = Buffer()
            packet.body.writeTo(bodyBuffer)
            val content = Buffer()
            content.writeShort(packet.messageId)
            // The body attributes word is six zero bits followed by the 10-bit body length, which
            // holds 0 to 1023; for example, a 300-byte body gives 0x012C.
            BitWriter(16).putBits(6, 0).putBits(10, bodyBuffer.size().toInt()).writeTo(content)
            // The phone number is packed into 6 BCD bytes, which hold 12 digits.
            content.writeBcd(packet.phoneNumber, 6)
            content.writeShort(packet.serialNumber)
            content.writeAll(bodyBuffer)
            // The check byte is the XOR of every byte from the message id through the body. It is
            // computed before escaping, which is the form decode checks.
            content.writeByte(content.xorBytes().toInt())
            sink.writeByte(DELIMITER)
            // Escaping turns 0x7E into 7D 02 and 0x7D into 7D 01, so 0x7E appears only at the two
            // ends; for example, content 30 7E is written as 30 7D 02.
            while (!content.exhausted()) {
                val b = content.readByte().toInt() and 0xff
                when (b) {
                    DELIMITER -> sink.writeByte(ESCAPE).writeByte(0x02)
                    ESCAPE -> sink.writeByte(ESCAPE).writeByte(0x01)
                    else -> sink.writeByte(b)
                }
            }
            sink.writeByte(DELIMITER)
        }

        /** [buffer] holds exactly one packet, both delimiters included. */
        fun decode(buffer: Buffer): Jt808Packet {
            try {
                val content = Buffer()
                // Drops the opening 0x7E. The loop then stops with one byte left, the closing
                // 0x7E, which clear discards.
                buffer.readByte()
                while (buffer.size() > 1) {
                    val b = buffer.readByte().toInt() and 0xff
                    if (b == ESCAPE) {
                        // After 0x7D, a following 0x02 restores 0x7E, and any other value restores
                        // 0x7D.
                        content.writeByte(if (buffer.readByte().toInt() == 0x02) DELIMITER else ESCAPE)
                    } else {
                        content.writeByte(b)
                    }
                }
                buffer.clear()
                // The last unescaped byte is the check code. The 12-byte header (2 + 2 + 6 + 2)
                // must come before it, so unescaped content shorter than 13 bytes is rejected.
                val checked = content.size() - 1
                if (checked < 12 || content.xorBytes(0, checked) != content.getByte(checked)) {
                    throw Jt808Exception(Jt808Exception.DECODE_ERROR, "check code mismatch")
                }
                val messageId = content.readShort().toInt() and 0xffff
                val attributes = content.readShort().toInt() and 0xffff
                val phoneNumber = content.readBcd(6)
                val serialNumber = content.readShort().toInt() and 0xffff
                // Bit 13 of the attributes marks a sub-package, whose header carries 4 more bytes
                // for the total count and the index; these are skipped.
                if (attributes and 0x2000 != 0) {
                    // sub-package: total count and index
                    content.skip(4)
                }
                val bodyBuffer = Buffer()
                // The low 10 bits give the body length; at most that many bytes are read, and any
                // bytes after them are ignored.
                content.read(bodyBuffer, (attributes and 0x3ff).toLong())
                // Ids listed in decoders get a typed body; any other id keeps its bytes in a
                // RawBody that still carries the message id.
                val body = decoders[messageId]?.read(bodyBuffer) ?: RawBody(messageId, bodyBuffer.readByteString())
                return Jt808Packet(body, phoneNumber, serialNumber)
            } catch (e: EOFException) {
                throw Jt808Exception(Jt808Exception.DECODE_ERROR, "packet too short", e)
            }
        }
    }
}
