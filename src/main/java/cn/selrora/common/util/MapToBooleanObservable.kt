/*
 * ObservableBoolean whose get() recomputes its value by calling valueSource on every read.
 */
package cn.selrora.common.util

import androidx.databinding.ObservableBoolean

class MapToBooleanObservable(private val valueSource: () -> Boolean) : ObservableBoolean() {
    override fun get(): Boolean {
        return valueSource()
    }
}
