/*
 * Passes each Event's content to the callback only if no earlier reader has already taken it
 * through contentIfNotHandled.
 */
package app.util

import androidx.lifecycle.Observer
import app.function.ItemConsumer

class EventObserver<T>(private val onEventUnhandledData: (T) -> Unit) : Observer<Event<out T>> {

    constructor(c: ItemConsumer<T>) : this({ c.accept(it) })

    override fun onChanged(event: Event<out T>) {
        event.contentIfNotHandled?.let(onEventUnhandledData)
    }
}
