package app.util2

import java.util.concurrent.atomic.AtomicInteger

/**
 * Range is inclusive. With min 1 and max 3, next yields 1, 2, 3, 1. If min > max, it always yields
 * min.
 */
class CyclicCounter(private val min: Int, private val max: Int) {

    private val counter = AtomicInteger(min)

    // Returns the current value and advances, wrapping back to min after max.
    fun next(): Int {
        do {
            val current = counter.get()
            var new = current + 1
            if (new > max)
                new = min
            // The CAS retry lets concurrent callers each receive a distinct step.
            if (counter.compareAndSet(current, new))
                return current
        } while (true)
    }

}
