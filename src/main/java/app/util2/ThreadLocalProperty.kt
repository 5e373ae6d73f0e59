/*
 * Property delegate backed by a ThreadLocal: each thread gets its own value from the initializer
 * on its first read, and writes affect only the calling thread.
 */
package app.util2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ThreadLocalProperty<R, T>(initializer: () -> T) : ReadWriteProperty<R, T>
{
   private val threadLocal = object : ThreadLocal<T>()
   {
      override fun initialValue(): T = initializer()
   }
   
   override fun getValue(thisRef: R, property: KProperty<*>): T = threadLocal.get()
   override fun setValue(thisRef: R, property: KProperty<*>, value: T)
   {
      threadLocal.set(value)
   }
}
