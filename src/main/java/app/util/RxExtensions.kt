/*
 * Extension helpers that route RxJava errors to reporting and bridge streams to LiveData and
 * data-binding observables.
 */
package app.util

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable as RxObservable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

fun <T> RxObservable<T>.subscribeOnNext(onNext: (T) -> Unit): Disposable =
        subscribe(onNext, RxErrorUtil::reportError)

fun <T> RxObservable<T>.subscribeOnNextQuiet(onNext: (T) -> Unit): Disposable =
        subscribe(onNext, RxErrorUtil::reportError)

fun <T> Single<T>.subscribeOnSuccess(onSuccess: (T) -> Unit): Disposable =
        subscribe(onSuccess, RxErrorUtil::reportError)

fun <T> RxObservable<T>.subscribeToastOnError(onNext: (T) -> Unit): Disposable =
        subscribe(onNext, ErrorMessages::reportAndShowError)

/**
 * The Disposable is dropped, so the LiveData keeps receiving values for as long as the source
 * emits. Because setValue is used, emissions must arrive on the main thread.
 */
fun <T> RxObservable<T>.toLiveData(): LiveData<T> =
        MutableLiveData<T>().also {
            subscribeOnNext { value: T -> it.setValue(value) }
        }

/**
 * Each subscriber registers its own property callback, which is removed on dispose. The emitted
 * Int is the changed property id. The optional immediate emission uses 0, the data-binding id for
 * all properties.
 */
fun Observable.toObservable(fireImmediately: Boolean): RxObservable<Int> =
        RxObservable.create<Int> { emitter ->
            val callback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    emitter.onNext(propertyId)
                }
            }
            addOnPropertyChangedCallback(callback)
            emitter.setCancellable {
                removeOnPropertyChangedCallback(callback)
            }
            if (fireImmediately) {
                emitter.onNext(0)
            }
        }

/**
 * Ignores the property id and reads the current value, so every change, and the initial 0, yields
 * the current boolean.
 */
fun ObservableBoolean.toBooleanObservable(fireImmediately: Boolean): RxObservable<Boolean> =
        toObservable(fireImmediately).map { get() }
