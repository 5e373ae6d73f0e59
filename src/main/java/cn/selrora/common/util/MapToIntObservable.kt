/*
 * ObservableInt whose get() recomputes its value by calling valueSource on every read.
 */
package cn.selrora.common.util

import androidx.databinding.ObservableInt

class MapToIntObservable(private val valueSource: () -> Int) : ObservableInt() {
    override fun get(): Int {
        return valueSource()
    }
}
