/*
 * Wraps a value that contentIfNotHandled yields once and then returns null for; content always
 * reads it.
 */
package app.util

open class Event<T>(val content: T) {
    var isHandled = false
        private set

    val contentIfNotHandled: T?
        get() = if (isHandled) null else {
            isHandled = true
            content
        }
}
