/*
 * Pairs a read of T from an okio Buffer with its matching write.
 */
package net.jt808

import okio.Buffer
import java.io.EOFException

interface Codec<T> {
    @Throws(EOFException::class)
    fun read(buffer: Buffer): T

    fun write(buffer: Buffer, value: T)
}
