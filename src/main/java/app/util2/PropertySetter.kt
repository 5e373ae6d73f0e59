package app.util2

import kotlin.properties.Delegates
import kotlin.reflect.KProperty

fun interface PropertySetter<R, T> {

    operator fun set(receiver: R, property: KProperty<*>, value: T)

}

/**
 * The property argument is ignored. Only the receiver and value reach setter.
 */
fun <R, T> Delegates.propertySetter(setter: R.(T) -> Unit) =
    PropertySetter<R, T> { receiver, _, value -> receiver.setter(value) }
