package com.fentevik.motorcycle.data.rx

import app.rx.disposable.b
import java.util.concurrent.atomic.AtomicReference
import k9.c

/**
 * The parameter default gives every container its own empty reference.
 */
class SingleDisposableContainer(
    private val resource: AtomicReference<b> = AtomicReference(),
) : b {
    fun replace(value: b?): Boolean {
        val old: b? = resource.getAndSet(value)
        if (old != c.DISPOSED) {
            old?.e()
        }
        // Returns true in every case, so the result never says whether a value was replaced.
        return true
    }

    override fun d(): Boolean = c.b(resource.get())

    override fun e() {
        c.a(this.resource)
    }
}
