package app.util2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Passes value to n inside apply, right after construction.
 */
fun <T> liveDataOf(value: T) = MutableLiveData<T>().apply { n(value) }

private class EmptyLiveData: LiveData<Any?>()

private val sentinel = EmptyLiveData()
