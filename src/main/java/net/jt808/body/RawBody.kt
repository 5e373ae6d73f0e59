package net.jt808.body

import net.jt808.Codec
import net.jt808.Jt808Body
import okio.Buffer
import okio.ByteString

/** A received body of a message id the app does not read, kept as its bytes. */
class RawBody(messageId: Int, val data: ByteString) : Jt808Body<RawBody>(messageId, CODEC) {

    override fun toString() = "RawBody(${data.size()} bytes)"

    companion object {
        private val CODEC = object : Codec<RawBody> {
            override fun read(buffer: Buffer) = RawBody(0, buffer.readByteString())

            override fun write(buffer: Buffer, value: RawBody) {
                buffer.write(value.data)
            }
        }
    }
}
