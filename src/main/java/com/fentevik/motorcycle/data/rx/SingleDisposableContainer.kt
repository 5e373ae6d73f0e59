/*
 * Keeps at most one Disposable in an atomic slot: replace swaps in the new value and disposes the
 * previous one, while dispose puts the shared disposed marker in the slot.
 */
package com.fentevik.motorcycle.data.rx

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

class SingleDisposableContainer(
    private val resource: AtomicReference<Disposable> = AtomicReference(),
) : Disposable {
    fun replace(value: Disposable?): Boolean {
        val old: Disposable? = resource.getAndSet(value)
        // The disposed marker is skipped, and a null previous value is simply ignored.
        if (old != DisposableHelper.DISPOSED) {
            old?.dispose()
        }
        return true
    }

    override fun isDisposed(): Boolean = DisposableHelper.isDisposed(resource.get())

    override fun dispose() {
        DisposableHelper.dispose(this.resource)
    }
}
