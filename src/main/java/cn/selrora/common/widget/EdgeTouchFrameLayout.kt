/*
 * Frame layout that keeps touches starting in its middle for itself and its children. The parent
 * may still intercept gestures that begin within 20dp of the left or right edge.
 */
package cn.selrora.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.util2.DpUtil
import kotlin.math.roundToInt

class EdgeTouchFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val edgeSlop = DpUtil.toPx(context, 20).roundToInt()

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 按下点不在两侧边缘区域时，禁止父布局拦截
        if (ev.action == MotionEvent.ACTION_DOWN && ev.x > edgeSlop && ev.x < width - edgeSlop) {
            // For example, with edgeSlop at 60px and width at 1080px, a down at x=500 blocks
            // parent interception for the gesture, while a down at x=30 or x=1050 does not.
            parent?.requestDisallowInterceptTouchEvent(true)
        }

        return super.onInterceptTouchEvent(ev)
    }
}
