package app.util2

import android.os.SystemClock
import logging.LogForest

/**
 * Times a named section of code on the calling thread; end logs the time taken when it reached
 * the threshold given to begin (in ms, 0 logs every time).
 */
object TimeTrace {
    private class Section(val start: Long, val threshold: Long)

    private val sections = ThreadLocal<MutableMap<String, Section>>()

    @JvmStatic
    @JvmOverloads
    fun begin(name: String, thresholdMs: Long = 0L) {
        val map = sections.get() ?: HashMap<String, Section>().also { sections.set(it) }
        map[name] = Section(SystemClock.elapsedRealtime(), thresholdMs)
    }

    @JvmStatic
    fun end(name: String) {
        val section = sections.get()?.remove(name) ?: return
        val elapsed = SystemClock.elapsedRealtime() - section.start
        if (elapsed >= section.threshold) {
            LogForest.shared.debug("TimeTrace %s: %d ms", name, elapsed)
        }
    }
}
