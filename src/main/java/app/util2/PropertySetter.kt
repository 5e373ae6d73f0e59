/*
 * Write-only property delegate: propertySetter wraps a (receiver, value) lambda, and reading the
 * property throws UnsupportedOperationException.
 */
package app.util2

import kotlin.properties.Delegates
import kotlin.reflect.KProperty

fun interface PropertySetter<R, T> {

    operator fun setValue(receiver: R, property: KProperty<*>, value: T)

    /** Write-only: there is nothing to read back. */
    operator fun getValue(receiver: R, property: KProperty<*>): T =
        throw UnsupportedOperationException("${property.name} is write-only")

}

fun <R, T> Delegates.propertySetter(setter: (R, T) -> Unit) =
    PropertySetter<R, T> { receiver, _, value -> setter(receiver, value) }
