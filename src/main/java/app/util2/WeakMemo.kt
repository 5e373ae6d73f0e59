/*
 * Weakly keyed per-receiver cache for a delegated property, so it does not keep receivers alive.
 */
package app.util2

import java.util.WeakHashMap
import kotlin.reflect.KProperty

class WeakMemo<R, T>(
    private val initializer: (R) -> T
) {

    private val cache = WeakHashMap<R, T>()

    operator fun getValue(thisRef: R, property: KProperty<*>): T =
        if (cache.containsKey(thisRef)) cache[thisRef] as T else initializer(thisRef).also { cache[thisRef] = it }

    operator fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        cache[thisRef] = value
    }
}
