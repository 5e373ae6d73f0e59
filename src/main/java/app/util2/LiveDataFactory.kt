package app.util2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object LiveDataFactory {
    /**
     * Passes value to setValue inside apply, right after construction.
     */
    fun <T> liveDataOf(value: T) = MutableLiveData<T>().apply { setValue(value) }
}

private class EmptyLiveData: LiveData<Any?>()

private val sentinel = EmptyLiveData()
