/*
 * Tracks whether a fragment is actually seen and reports changes to one callback as onStart and
 * onStop calls. Visibility is recomputed on every view lifecycle event and on hint or hidden
 * changes, and the callback is only called when the value flips.
 */
package cn.selrora.common.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Fragment是否对用户可视.
 *
 * 只针对当前lifecycleowner.
 * 可视: lifecycle state >= STARTED, userVisibleHint为true且未隐藏.
 */
class UserVisibleLifecycle(
    private val fragment: BaseFragment
) : LifecycleObserver {

    /**
     * Reading viewLifecycleOwner throws when the fragment has no view, so this must be built after
     * the view exists.
     */
    private val lifecycle: Lifecycle = fragment.viewLifecycleOwner.lifecycle

    private var listener: VisibilityCallback? = null
    private var visible = false

    init {
        // Takes over the fragment's single listener slots, replacing any listeners set earlier.
        fragment.setVisibilityListener { _ -> dispatchVisibility(isUserVisible) }
        fragment.setHiddenListener { dispatchVisibility(isUserVisible) }
        lifecycle.addObserver(this)
    }

    private fun dispatchVisibility(visible: Boolean) {
        if (this.visible == visible)
            return
        this.visible = visible
        listener?.run { if (visible) onStart() else onStop() }
    }

    private val isUserVisible: Boolean
        get() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            && fragment.userVisibleHint && !fragment.isHidden

    fun setListener(listener: VisibilityCallback?) {
        if (this.listener == listener)
            return
        val prev = this.listener
        this.listener = listener
        // Swapping listeners while visible stops the old one and starts the new one, so each sees
        // balanced calls.
        if (visible) {
            prev?.onStop()
            listener?.onStart()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onLifecycleEvent() {
        dispatchVisibility(isUserVisible)
    }

    interface VisibilityCallback {
        fun onStart()
        fun onStop()
    }
}
