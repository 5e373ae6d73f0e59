/*
 * Yields a value of type T each time get is called.
 */
package net.jt808

internal interface Supplier<T> {
    fun get(): T
}
