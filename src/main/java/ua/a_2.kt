/*
 * Attaches one exception as suppressed onto another through a reflectively found
 * Throwable.addSuppressed, and supplies a default c_2 as a b_2 instance.
 */
package ua

import collections.b_2
import collections.c_2
import java.lang.reflect.Method

open class a_2
{
   open fun a(cause: Throwable, exception: Throwable)
   {
      // The method lookup runs once, when a_3 is first used; if no single-Throwable addSuppressed
      // is found, this call does nothing.
      val m = a_3.b
      if (m != null)
         m.invoke(cause, exception)
   }
   
   open fun b(): c_2 = b_2()

   // Throwable's suppression methods, looked up by reflection
   private object a_3
   {
      @JvmField
      val b: Method?
      @JvmField
      val c: Method?
      
      init
      {
         val methods = Throwable::class.java.methods
         // Requires exactly one Throwable parameter so that only the addSuppressed(Throwable)
         // overload matches.
         b = methods.firstOrNull {
            it.name == "addSuppressed" &&
                  it.parameterTypes.singleOrNull() == Throwable::class.java
         }
         c = methods.firstOrNull { it.name == "getSuppressed" }
      }
   }
}
