package app.util2

import java.util.Date
import logging.LogForest

class ImmutableDate(
    millis: Long
): Date(millis) {

    constructor(): this(System.currentTimeMillis())

    /**
     * Logs at level 5, then still applies the new time.
     */
    override fun setTime(time: Long) {
        val logger = LogForest.instance
        if (logger.isLoggable(5, null))
            logger.log(5, null, null, "Don't change ImmutableDate's value!")
        super.setTime(time)
    }

}
