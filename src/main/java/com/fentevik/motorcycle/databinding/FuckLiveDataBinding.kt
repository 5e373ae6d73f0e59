/*
 * Gives a data binding its lifecycle owner only while that owner is started, and clears it again
 * on stop by observing the owner's lifecycle. The binding and the owner are both held weakly.
 * Lifecycle callbacks arrive only after attach has registered the observer and set the binding.
 */
package com.fentevik.motorcycle.databinding

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference

class FuckLiveDataBinding : LifecycleObserver {
    private var owner: WeakReference<LifecycleOwner>? = null
    private lateinit var binding: WeakReference<ViewDataBinding>

    fun attach(binding: ViewDataBinding, owner: LifecycleOwner) {
        this.binding = WeakReference(binding)
        // Unregisters from any earlier owner, so one instance follows only one lifecycle at a
        // time.
        this.owner?.get()?.lifecycle?.removeObserver(this)
        this.owner = WeakReference(owner)
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        // If the binding has been garbage-collected, get() returns null and nothing is set.
        binding.get()?.lifecycleOwner = owner
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        binding.get()?.lifecycleOwner = null
    }

    override fun toString(): String {
        return "FuckLiveDataBinding(owner=${owner?.get()}, binding=${binding.get()})"
    }
}
