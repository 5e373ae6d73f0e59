/*
 * Exposes a per-thread reused Date, plus ImmutableDate helpers for the zero epoch and a fresh
 * instance.
 */
package app.util2

import java.util.Date

private val localDateDelegate = ThreadLocalProperty<Any?, Date> { Date() }

private val localDateValue by localDateDelegate

object LocalDates {
    @JvmStatic
    val localDate: Date get() = localDateValue

    val epoch = ImmutableDate(0L)

    fun newEpoch() = ImmutableDate()
}
