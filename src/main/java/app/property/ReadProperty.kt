package app.property

import kotlin.reflect.KProperty

/**
 * Read side of a property delegate, keyed by a KProperty.
 */
interface ReadProperty<in T, out V> {
    operator fun get(thisRef: T, property: KProperty<*>): V
}
