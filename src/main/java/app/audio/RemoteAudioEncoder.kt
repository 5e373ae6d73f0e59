/*
 * Encoder that relies on a remote peer over a Jt808Connection created together with the object.
 * Connection events become EncoderListener calls: connected maps to onOpen, closed maps to onError
 * (the error may be null), and matching pass-through packets map to onData. Outgoing data travels
 * the same way, so both directions use pass-through messages of one type.
 */
package app.audio

import okio.ByteString
import net.jt808.ConnectionListener
import net.jt808.Jt808Connection
import net.jt808.Jt808Packet
import net.jt808.body.OutgoingPassThrough
import net.jt808.body.ReceivedPassThrough

class RemoteAudioEncoder(
    private val hostName: String,
    private val port: Int,
    private val deviceId: String,
    private val listener: EncoderListener,
) : AudioEncoder {
    private val connection = Jt808Connection(
        hostName,
        port,
        deviceId,
        object : ConnectionListener {
            override fun onConnected(conn: Jt808Connection) = listener.onOpen(this@RemoteAudioEncoder)

            override fun onClosed(conn: Jt808Connection, error: Exception?) {
                listener.onError(this@RemoteAudioEncoder, error)
            }

            override fun onPacket(conn: Jt808Connection, packet: Jt808Packet) {
                val message = packet.body
                // Only pass-through bodies of type 0xf0 count as encoded output; every other
                // packet is ignored.
                if (message is ReceivedPassThrough && message.type == 0xf0)
                    listener.onData(this@RemoteAudioEncoder, message.data)
            }
        },
        10000
    )

    override val messageType = 1022

    /**
     * Wraps raw data in a 0xf0 pass-through and returns whatever sendIfConnected reports.
     */
    override fun offer(data: ByteString): Boolean = connection.sendIfConnected(OutgoingPassThrough(0xf0, data))

    override fun close() = connection.close()
}
