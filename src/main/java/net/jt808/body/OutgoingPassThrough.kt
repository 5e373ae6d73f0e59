/*
 * Encodes the terminal's upstream pass-through body as one type byte followed by the raw data.
 * There is no length field, so the data runs to the end of the body, whose length the packet
 * header records.
 */
package net.jt808.body

import net.jt808.Codec
import net.jt808.Jt808Body
import okio.Buffer
import okio.ByteString

/** Upstream data pass-through (0x0900): a pass-through type byte and the data. */
class OutgoingPassThrough(val type: Int, val data: ByteString) : Jt808Body<OutgoingPassThrough>(0x0900, CODEC) {

    override fun toString() = "OutgoingPassThrough(type=$type, ${data.size()} bytes)"

    companion object {
        private val CODEC = object : Codec<OutgoingPassThrough> {
            override fun read(buffer: Buffer) = OutgoingPassThrough(buffer.readByte().toInt() and 0xff, buffer.readByteString())

            override fun write(buffer: Buffer, value: OutgoingPassThrough) {
                buffer.writeByte(value.type).write(value.data)
            }
        }
    }
}
