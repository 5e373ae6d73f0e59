/*
 * Decodes the platform's downstream pass-through body, which Jt808Packet selects by ID through the
 * public CODEC. The first byte is the type, read unsigned (0 to 255), and every remaining byte of
 * the body is the data.
 */
package net.jt808.body

import net.jt808.Codec
import net.jt808.Jt808Body
import okio.Buffer
import okio.ByteString

/** Downstream data pass-through (0x8900): a pass-through type byte and the data. */
class ReceivedPassThrough(val type: Int, val data: ByteString) : Jt808Body<ReceivedPassThrough>(ID, CODEC) {

    override fun toString() = "ReceivedPassThrough(type=$type, ${data.size()} bytes)"

    companion object {
        const val ID = 0x8900
        val CODEC = object : Codec<ReceivedPassThrough> {
            override fun read(buffer: Buffer) = ReceivedPassThrough(buffer.readByte().toInt() and 0xff, buffer.readByteString())

            override fun write(buffer: Buffer, value: ReceivedPassThrough) {
                buffer.writeByte(value.type).write(value.data)
            }
        }
    }
}
