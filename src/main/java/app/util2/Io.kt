/*
 * Small inline extensions for quiet closing, bit iteration, float search and UTF-8 byte streams.
 */
package app.util2

import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.IOException

inline fun Closeable.closeQuietly() {
    try {
        // Only IOException is caught and printed; other exceptions propagate.
        close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

// Calls action with the index of every set bit, lowest first.
@OptIn(ExperimentalUnsignedTypes::class)
inline fun Int.forEachBit(action: (Int) -> Unit) {
    // As a UInt, shr fills with zeros, so negative values end too; 0b1010 yields 1 and then 3.
    var bit = toUInt()
    var count = 0
    while (bit > 0U) {
        if (bit and 1U != 0U)
            action.invoke(count)
        bit = bit shr 1
        count++
    }
}

inline fun FloatArray.indexOfFloat(element: Float): Int {
    forEachIndexed { index, value ->
        if (value == element)
            // IEEE == is used, so NaN never matches.
            return index
    }
    return -1
}

inline fun String.toByteStream(): ByteArrayInputStream =
        toByteArray(charset = Charsets.UTF_8).inputStream()
