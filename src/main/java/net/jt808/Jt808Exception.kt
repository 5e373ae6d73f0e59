/*
 * An IOException tagged with a numeric code, which toString appends in parentheses after the
 * message.
 */
package net.jt808

import java.io.IOException

class Jt808Exception(private val code: Int, message: String? = null, cause: Throwable? = null) :
    IOException(message, cause) {

    override fun toString(): String {
        return "${super.toString()}($code)"
    }
    
    companion object {
        const val DECODE_ERROR = 1003
    }

}
