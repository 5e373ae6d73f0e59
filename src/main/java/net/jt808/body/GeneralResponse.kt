/*
 * Defines the platform's general response body and its public codec, which Jt808Packet uses to
 * decode message 0x8001. The body is five bytes: the answered serial number (2), the answered
 * message id (2) and a result byte.
 */
package net.jt808.body

import net.jt808.Codec
import net.jt808.Jt808Body
import okio.Buffer

/** Platform general response (0x8001): the serial and id of the message answered, and its result. */
class GeneralResponse(val replySerial: Int, val replyId: Int, val resultCode: Int) :
    Jt808Body<GeneralResponse>(ID, CODEC) {

    override fun toString() = "GeneralResponse(replySerial=$replySerial, replyId=$replyId, resultCode=$resultCode)"

    companion object {
        const val ID = 0x8001
        val CODEC = object : Codec<GeneralResponse> {
            // Each field is masked to unsigned, so a reply id of 0x8001 reads as 32769 rather than
            // a negative number.
            override fun read(buffer: Buffer) = GeneralResponse(
                buffer.readShort().toInt() and 0xffff,
                buffer.readShort().toInt() and 0xffff,
                buffer.readByte().toInt() and 0xff
            )

            override fun write(buffer: Buffer, value: GeneralResponse) {
                buffer.writeShort(value.replySerial).writeShort(value.replyId).writeByte(value.resultCode)
            }
        }
    }
}
