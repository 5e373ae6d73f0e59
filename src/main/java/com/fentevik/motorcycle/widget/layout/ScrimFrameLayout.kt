/*
 * Draws a color scrim beneath its children and fades the scrim in or out. When autoShow is on,
 * each measure pass calls setShow based on whether any child is VISIBLE. setShow animates
 * scrimOpacity from its current value, and each change invalidates, so dispatchDraw repaints with
 * the new alpha.
 */
package com.fentevik.motorcycle.widget.layout

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import kotlin.math.abs
import cn.selrora.tracker.R

class ScrimFrameLayout(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {
    private val maxDuration = context.resources.getInteger(R.integer.scrimDuration)
    // 무조건 show/hide에 따라 변하게 할 것인지 외부에서 개별로 설정할 지 결정
    var autoShow = true
        set(value) {
            if (field == value) {
                return
            }
            field = value
            // Re-running measure lets onMeasure apply or drop automatic showing right away.
            requestLayout()
        }
    var scrimColor = ContextCompat.getColor(context, R.color.scrimColor)
        set(value) {
            if (field == value) {
                return
            }
            field = value
            invalidate()
        }
    var scrimOpacity = 0f
        set(value) {
            if (field == value) {
                return
            }
            field = value
            invalidate()
        }
    // 현재 스크림 애니메이션 보유여부
    var animator: Animator? = null
    private val scrimPaint = Paint()

    // 스크림 색의 알파에 불투명도를 곱해서 전체 영역에 그림
    private fun drawScrim(canvas: Canvas) {
        // The color's own alpha is scaled by the opacity: 0x80 (128) at opacity 0.5 gives alpha
        // 64, with RGB unchanged.
        val baseAlpha = (scrimColor and -0x1000000).ushr(24)
        val alpha = (baseAlpha * scrimOpacity).toInt()
        val color = alpha shl 24 or (scrimColor and 0xffffff)
        scrimPaint.color = color
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), scrimPaint)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The scrim is painted before the children, so it sits behind them.
        drawScrim(canvas)
        super.dispatchDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (autoShow) {
            var visibles = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // Only VISIBLE children count here; INVISIBLE ones hide the scrim just like GONE
                // ones.
                if (child.visibility == View.VISIBLE) {
                    visibles++
                }
            }
            setShow(visibles > 0)
        }
    }

    private var shown = false
    fun setShow(show: Boolean) {
        if (shown == show) {
            return
        }
        shown = show
        // Cancels any running fade so two animators don't fight over scrimOpacity.
        animator?.cancel()

        val opacityFrom = scrimOpacity
        val opacityTo = if (show) 1f else 0f
        // Starting from the current opacity lets a reversal continue smoothly. Duration scales
        // with the distance left: going from 0.25 to 1 with a 400 ms maximum takes 300 ms.
        animator = ObjectAnimator.ofFloat(this, "scrimOpacity", opacityFrom, opacityTo)
            ?.setDuration((abs(opacityTo - opacityFrom) * maxDuration).toLong())
            ?.also {
                it.start()
            }
    }
}
