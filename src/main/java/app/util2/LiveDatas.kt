/*
 * Combines several LiveData sources into one MediatorLiveData: each source's latest value is
 * stored by index, and the combiner runs only once every source has emitted, then again on every
 * later emission.
 */
package app.util2

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import logging.LogForest

object LiveDatas
{
   fun <T1, T2, R> combineLatest(
      source1: LiveData<T1>, source2: LiveData<T2>,
      combiner: (T1, T2) -> R
   ): LiveData<R> =
         combineLatestArray(arrayOf(source1, source2)) { array ->
            combiner(array[0] as T1, array[1] as T2)
         }

   fun <R> combineLatestArray(
      sources: Array<LiveData<*>>,
      combiner: (Array<out Any?>) -> R
   ): LiveData<R>
   {
      val result = MediatorLiveData<R>()
      
      // Per-source flags; emitted latches true once all are set, after which only the else branch
      // runs.
      val emittedArray = BooleanArray(sources.size)
      
      var emitted = false
      val valueArray = arrayOfNulls<Any>(sources.size)
      
      for ((index, data) in sources.withIndex())
      {
         result.addSource(data) { value: Any? ->
            valueArray[index] = value
            
            if (!emitted)
            {
               emittedArray[index] = true
               emitted = emittedArray.all { it }
               
               val logger = LogForest.instance
               if (logger.isLoggable(Log.DEBUG, null))
                  logger.log(Log.DEBUG, null, null, "LiveDatas.combineLatest[${sources.hashCode()}]: emittedArray=${emittedArray.contentToString()}")
               if (emitted)
                  // Example with two sources: source 1 emits first, giving [false, true] and no
                  // output; source 0 then emits, giving [true, true] and the first combined value.
                  result.setValue(combiner(valueArray))
            }
            else
               result.setValue(combiner(valueArray))
         }
      }
      return result
   }
}
