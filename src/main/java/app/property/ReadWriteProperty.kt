package app.property

import app.reflect.PropertyRef

/**
 * Adds a setter to the same delegate contract.
 */
interface ReadWriteProperty<in T, V> : ReadProperty<T, V> {
    operator fun set(thisRef: T, property: PropertyRef<*>, value: V)

    override operator fun get(thisRef: T, property: PropertyRef<*>): V
}
