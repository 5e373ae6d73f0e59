/*
 * Routes an activity result to the registered listeners, newest first, and stops at the first one
 * that claims it. registerForResult adds a one-shot listener that fires for a single request code
 * and then removes itself.
 */
package cn.selrora.common.ui.base

import android.content.Intent

class ActivityResultDispatcher : ActivityResultListener {
    private val listeners = ArrayList<ActivityResultListener>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Walks backwards so the latest registration gets the first chance. Returning right after
        // a claim keeps the index valid even when that listener has just removed itself.
        for (i in listeners.indices.reversed()) {
            if (listeners[i].onActivityResult(requestCode, resultCode, data))
                return true
        }
        return false
    }

    /**
     * Registering an equal listener again is ignored, so each listener is asked at most once per
     * result.
     */
    fun register(listener: ActivityResultListener) {
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    fun registerForResult(requestCode: Int, onResult: (Int, Intent?) -> Unit) {
        register(RequestCodeListener(requestCode, onResult, this))
    }

    fun unregister(listener: ActivityResultListener) {
        listeners.remove(listener)
    }

    /**
     * 请求码匹配时回调，之后移除自身
     */
    internal class RequestCodeListener(
        private val expectedCode: Int,
        private val onResult: (Int, Intent?) -> Unit,
        private val dispatcher: ActivityResultDispatcher
    ) : ActivityResultListener {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            val received = expectedCode == requestCode
            if (received) {
                onResult.invoke(resultCode, data)
                // Removed once its own result came; a result for another code leaves it waiting.
                dispatcher.unregister(this)
            }
            return received
        }
    }
}
