package app.property

import app.reflect.PropertyRef

/**
 * Read side of a property delegate, keyed by a PropertyRef.
 */
interface ReadProperty<in T, out V> {
    operator fun get(thisRef: T, property: PropertyRef<*>): V
}
