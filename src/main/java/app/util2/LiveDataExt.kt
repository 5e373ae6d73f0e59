/*
 * Adapters between LiveData and data-binding observables; the converters forward changes one way
 * through an observer or callback they register, alongside a builder for default-valued LiveData.
 */
package app.util2

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T : Any> mutableLiveData(initValue: T): DefaultValueLiveData<T> =
      DefaultValueLiveData(initValue).also { it.setValue(initValue) }

fun <T> LiveData<T>.observeChanges(includeInitial: Boolean, observer: Observer<T>) =
   run {
      // If the LiveData already holds a value, observeForever delivers it synchronously while
      // needMute is still true, so that first call is dropped unless includeInitial is set; later
      // calls always pass.
      var needMute = true
      observeForever {
         if (!needMute || includeInitial)
            observer.onChanged(it)
      }
      needMute = false
   }


fun ObservableBoolean.toLiveData(): LiveData<Boolean>
{
   val result = LiveDataFactory.liveDataOf(get())
   addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback()
   {
      override fun onPropertyChanged(sender: Observable, propertyId: Int)
      {
         result.setValue(get())
      }
   })
   return result
}

fun <T> LiveData<T>.toObservableField(): ObservableField<T>
{
   val field = object : ObservableField<T>()
   {
      override fun get(): T? = this@toObservableField.value
      override fun set(value: T?)
      {
         throw UnsupportedOperationException("unsupported set()")
      }
   }
   
   // Each emission only signals a change; binding then rereads the value through get(), and set()
   // is rejected.
   observeForever { field.notifyChange() }
   return field
}
