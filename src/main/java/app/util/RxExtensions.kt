package app.util

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import d9.n_2
import app.rx.disposable.b_2

fun <T> n_2<T>.subscribeOnNext(onNext: (T) -> Unit): b_2 =
        x0(onNext, RxUtil::throwOrPrintException)

fun <T> n_2<T>.subscribeOnNextQuiet(onNext: (T) -> Unit): b_2 =
        x0(onNext, RxUtil::throwOrPrintException)

fun <T> d9.v_2<T>.subscribeOnSuccess(onSuccess: (T) -> Unit): b_2 =
        q(onSuccess, RxUtil::throwOrPrintException)

fun <T> n_2<T>.subscribeToastOnError(onNext: (T) -> Unit): b_2 =
        x0(onNext, ErrorUtil::toastOrError)

fun <T> n_2<T>.toLiveData(): LiveData<T> =
        MutableLiveData<T>().also {
            subscribeOnNext { value: T -> it.n(value) }
        }

/**
 * Emits the id of each changed property. The callback is registered before the optional initial
 * emit, so no change between the two is lost.
 */
fun Observable.toObservable(fireImmediately: Boolean): n_2<Int> =
        n_2.r<Int> { emitter ->
            val callback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    emitter.c(propertyId)
                }
            }
            addOnPropertyChangedCallback(callback)
            emitter.a {
                removeOnPropertyChangedCallback(callback)
            }
            if (fireImmediately) {
                // Property id 0 is the placeholder for the initial emit.
                emitter.c(0)
            }
        }

fun ObservableBoolean.toBooleanObservable(fireImmediately: Boolean): n_2<Boolean> =
        toObservable(fireImmediately).g0 { get() }
