package net.jt808

import hc.f_2
import java.io.EOFException

/**
 * Reads and writes one value type over the same buffer type; only read declares EOFException.
 */
interface Codec<T> {
    @Throws(EOFException::class)
    fun read(buffer: f_2): T

    fun write(buffer: f_2, value: T)
}
