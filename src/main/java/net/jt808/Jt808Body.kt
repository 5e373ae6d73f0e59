package net.jt808

import okio.Buffer

/**
 * The body of one JT/T 808 message; [messageId] goes into the packet header and [codec] writes
 * the body's bytes.
 */
abstract class Jt808Body<T : Jt808Body<T>>(val messageId: Int, private val codec: Codec<T>) {

    @Suppress("UNCHECKED_CAST")
    fun writeTo(buffer: Buffer) = codec.write(buffer, this as T)
}
