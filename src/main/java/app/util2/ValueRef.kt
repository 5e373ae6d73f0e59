/*
 * Minimal read and write access to one value of type T.
 */
package app.util2

interface ValueRef<T> {

    fun get(): T
    fun set(value: T)

}
