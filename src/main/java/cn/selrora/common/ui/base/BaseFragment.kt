/*
 * Base fragment that routes results through its own dispatcher and offers an onBeforeInflate hook
 * and a once-per-instance onFirstStart hook. It forwards user-visible-hint and hidden changes to
 * one listener each, and UserVisibleLifecycle installs those listeners.
 */
package cn.selrora.common.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment(), ResultHost {
    private var started = false
    override val resultDispatcher: ActivityResultDispatcher by lazy {
        ActivityResultDispatcher()
    }

    protected open fun onBeforeInflate(savedInstanceState: Bundle?) {
    }

    protected open fun onFirstStart() {
    }

    fun interface VisibilityListener {
        fun onUserVisibleHintChanged(visible: Boolean)
    }

    fun interface HiddenListener {
        fun onHiddenChanged2(hidden: Boolean)
    }

    /**
     * Single slots: each setter call replaces the previous listener, and null clears it.
     */
    private var visibilityListener: VisibilityListener? = null
    private var hiddenListener: HiddenListener? = null

    fun setHiddenListener(listener: HiddenListener?) {
        hiddenListener = listener
    }

    fun setVisibilityListener(listener: VisibilityListener?) {
        visibilityListener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultDispatcher.onActivityResult(requestCode, resultCode, data))
            return
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Calls the hook once the inflater exists, before the view is inflated with it, passing the
     * same saved state.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        onBeforeInflate(savedInstanceState)
        return inflater
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // isHidden already holds the new value here, and UserVisibleLifecycle relies on that when
        // it recomputes.
        hiddenListener?.onHiddenChanged2(hidden)
    }

    override fun onStart() {
        super.onStart()
        // onFirstStart runs on the first onStart of this instance only.
        if (!started) {
            started = true
            onFirstStart()
        }
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwarded after super, so userVisibleHint already returns the new value.
        visibilityListener?.onUserVisibleHintChanged(isVisibleToUser)
    }
}
