package net.jt808.body

import net.jt808.Codec
import net.jt808.Jt808Body
import okio.Buffer

/** Terminal heartbeat (0x0002), an empty body; the platform answers with a general response. */
class Heartbeat : Jt808Body<Heartbeat>(0x0002, CODEC) {

    /** The general response result that acknowledges a message. */
    object Ack {
        fun code() = 0
    }

    override fun toString() = "Heartbeat"

    companion object {
        private val CODEC = object : Codec<Heartbeat> {
            override fun read(buffer: Buffer) = Heartbeat()
            override fun write(buffer: Buffer, value: Heartbeat) {}
        }
    }
}
