/*
 * A Date whose setTime logs a warning, if the logger allows it, and still changes the value; the
 * no-argument constructor uses the current time.
 */
package app.util2

import android.util.Log
import java.util.Date
import logging.LogForest

class ImmutableDate(
    millis: Long
): Date(millis) {

    constructor(): this(System.currentTimeMillis())

    /**
     * Logs a warning, then still applies the new time.
     */
    override fun setTime(time: Long) {
        val logger = LogForest.instance
        if (logger.isLoggable(Log.WARN, null))
            logger.log(Log.WARN, null, null, "Don't change ImmutableDate's value!")
        super.setTime(time)
    }

}
