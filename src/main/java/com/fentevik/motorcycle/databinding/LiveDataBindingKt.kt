/*
 * Adds ViewDataBinding extensions. lifecycleOwnerFuck writes straight through to the binding's
 * lifecycle owner. bindLifecycle keeps one FuckLiveDataBinding per binding in a WeakMemo slot and
 * reattaches it to the given owner.
 */
package com.fentevik.motorcycle.databinding

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.Delegates
import app.util2.WeakMemo
import app.util2.propertySetter

private val lifecycleOwnerProperty = Delegates.propertySetter<ViewDataBinding, LifecycleOwner?> { thisRef, owner ->
    thisRef.lifecycleOwner = owner
}
val lifecycleOwnerFuckProperty = Delegates.propertySetter<ViewDataBinding, LifecycleOwner?> { binding, owner ->
    binding.lifecycleOwner = owner
}
private val fuckProperty = WeakMemo<ViewDataBinding, FuckLiveDataBinding?> { null }

private var ViewDataBinding.lifecycleOwner: LifecycleOwner? by lifecycleOwnerProperty

// Forwards to ViewDataBinding.setLifecycleOwner.
var ViewDataBinding.lifecycleOwnerFuck: LifecycleOwner? by lifecycleOwnerFuckProperty

/**
 * The slot reads null until the first bindLifecycle call creates and stores a helper. Later calls
 * on the same binding reuse that helper, which drops its previous owner.
 */
private var ViewDataBinding.fuck: FuckLiveDataBinding? by fuckProperty

/** Gives the binding [owner] as its lifecycle owner while the owner is started. */
fun ViewDataBinding.bindLifecycle(owner: LifecycleOwner) {
    (fuck ?: FuckLiveDataBinding().also { fuck = it }).attach(this, owner)
}
