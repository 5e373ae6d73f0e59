/*
 * Extends ReadProperty with a setter, making a read-write delegate keyed by KProperty.
 */
package app.property

import kotlin.reflect.KProperty

interface ReadWriteProperty<in T, V> : ReadProperty<T, V> {
    operator fun set(thisRef: T, property: KProperty<*>, value: V)

    override operator fun get(thisRef: T, property: KProperty<*>): V
}
