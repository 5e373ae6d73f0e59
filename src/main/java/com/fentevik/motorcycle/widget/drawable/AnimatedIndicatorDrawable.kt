/*
 * Draws a row of dots that pulse in a staggered wave, or a static pair in edit mode. Each inner
 * Dot owns a lazily built ObjectAnimator that drives its alpha and radius together through
 * setScale. The outer start() and stop() guard on the running flag and forward to the private
 * controller, which starts or stops every dot. When the repeating attribute is set, the controller
 * also starts and stops a FrameTimer, and draw() notifies that timer on every frame. The
 * FrameTimer's lambda ends all dots.
 */
package com.fentevik.motorcycle.widget.drawable

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import app.util.LogUtil
import app.util2.DpUtil
import cn.selrora.tracker.R
import com.fentevik.motorcycle.widget.isEditMode
import timer.FrameTimer

class AnimatedIndicatorDrawable(context: Context, attrs: AttributeSet?) : Drawable(), Animatable {
    companion object {
        private const val TAG = "AnimatedIndicatorDrawable"
    }

    constructor(context: Context) : this(context, null)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotRadius: Float
    private val repeating: Boolean
    /**
     * Three dots, each with a start offset 160 ms apart (0, 160, 320), so their pulses are out of
     * phase.
     */
    private val dots = mutableListOf<Dot>().apply {
        for (i in 0..2) {
            add(Dot(startOffset = 160L * i))
        }
    }
    /**
     * Lazy, so the FrameTimer is only built once a repeating path first touches handler; its
     * lambda ends every dot's animator.
     */
    private val handlerLazy = lazy {
        FrameTimer(this, 16L) {
            for (dot in dots) {
                dot.stop()
            }
        }
    }
    // 도트 애니메이션 시작/중지
    private val controller = object : Animatable {
        override fun start() {
            if (this@AnimatedIndicatorDrawable.isEditMode) {
                return
            }
            // In repeating mode the timer starts alongside the dots; in either mode every dot is
            // (re)started.
            if (isRepeating) {
                // 수동타이머가 ON이면, 수동타이머도 ON
                handler.start()
            }
            for (dot in dots) {
                dot.start()
            }
        }

        override fun stop() {
            if (this@AnimatedIndicatorDrawable.isEditMode) {
                return
            }
            // In repeating mode only the timer is stopped and the dots keep animating here; ending
            // them is left to the FrameTimer's lambda.
            if (isRepeating) {
                // 수동타이머가 ON이면, 수동타이머만 OFF
                handler.stop()
            } else {
                for (dot in dots) {
                    // 수동타이머가 OFF면, 애니메이션만 OFF
                    dot.stop()
                }
            }
        }

        override fun isRunning(): Boolean {
            // 도트0만 체크
            return dots[0].isRunning
        }
    }
    /*
    *  점이 동작중이지 않으면 각각의 위치에 그려줌
    *  동작중이면 [애니메이션]에 의한 위치에 그려줌
    * */
    // Edit모드에서는 2개의 점 그려줌
    private val idleDots: List<Dot> = if (!this.isEditMode) mutableListOf() else listOf(Dot(), Dot())
    private val handler get() = handlerLazy.value

    init {
        // Index 0 is the dot color (default black), 1 the repeating flag (default false), 2 the
        // dot radius (default 4.5dp); recycle() must follow the reads.
        val array = context.obtainStyledAttributes(attrs, R.styleable.AnimatedIndicatorDrawable)
        paint.color = array.getColor(0, Color.BLACK)
        dotRadius = array.getDimension(2, DpUtil.dpToPx(context, 4.5f))
        repeating = array.getBoolean(1, false)
        array.recycle()
    }

    private fun drawDots(canvas: Canvas, list: List<Dot>) {
        if (list.isEmpty()) {
            return
        }
        val restore = canvas.save()
        try {
            // 그릴 위치로 이동
            canvas.translate(bounds.exactCenterX() - (list.size - 1) * (dotRadius * 3) / 2, bounds.exactCenterY())
            for (dot in list) {
                dot.draw(canvas)
                // 다음 위치로 점 옮겨줌
                canvas.translate(dotRadius * 3, 0f)
            }
        } finally {
            // Undoes the per-dot translations, so the canvas reaches later drawing untouched.
            canvas.restoreToCount(restore)
        }
    }

    override fun draw(canvas: Canvas) {
        // The timer is told about each frame only in repeating mode, matching the controller,
        // which only starts it then.
        if (repeating) {
            handler.onDraw()
        }
        // 애니메이션 동작 중이면 애니메이션 리스트 그려주고, 아니면 idle 리스트 그려줌
        drawDots(canvas, if (isRunning) dots else idleDots)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        LogUtil.logDebug(TAG, "setVisible($visible, $restart)")
        // Only a drawable that start() has put in the running state resumes or pauses its dots
        // with visibility changes.
        if (isRunning) {
            if (visible) {
                controller.start()
            } else {
                controller.stop()
            }
        }
        return super.setVisible(visible, restart)
    }

    /**
     * Guards start() and stop(), so repeated calls don't restart the dots or stop them twice.
     */
    private var running = false
    override fun start() {
        LogUtil.logDebug(TAG, "start()")
        if (!running) {
            running = true
            controller.start()
        }
    }

    override fun stop() {
        LogUtil.logDebug(TAG, "stop()")
        if (running) {
            running = false
            controller.stop()
        }
    }

    override fun isRunning(): Boolean = running
    val isRepeating: Boolean get() = repeating

    inner class Dot(
        private var alpha: Float = 1f,
        private var radiusFactor: Float = 1f,
        private val startOffset: Long = 0
    ) : Animatable {
        private val animatorLazy = lazy {
            // The "scale" property resolves to setScale below; with REVERSE and INFINITE repeat,
            // the value swings 0→1→0 every 1200 ms.
            ObjectAnimator.ofFloat(this, "scale", 0f, 1f).also {
                it.interpolator = AccelerateDecelerateInterpolator()
                it.repeatCount = ObjectAnimator.INFINITE
                it.repeatMode = ObjectAnimator.REVERSE
                it.duration = 600 // 0 ~ 600ms 호출
            }
        }
        val animator: ValueAnimator get() = animatorLazy.value

        /** The animator's "scale" property: the dot fades and shrinks with it. */
        fun setScale(scale: Float) {
            // Alpha and size follow the same value, so a dot at scale 0 is invisible and has zero
            // radius.
            alpha = scale
            radiusFactor = scale
            invalidateSelf()
        }

        fun draw(canvas: Canvas) {
            // The paint is shared by all dots, so each dot sets its alpha right before drawing;
            // for example, alpha 0.5 gives 127.
            paint.alpha = (alpha * 255).toInt()
            canvas.drawCircle(0f, 0f, dotRadius * radiusFactor, paint)
        }

        override fun isRunning(): Boolean = animator.isStarted

        override fun start() {
            // Cancelling first lets start() restart a running dot from the beginning instead of
            // being ignored.
            if (animator.isStarted) {
                animator.cancel()
            }
            animator.start()
            // Jumps ahead by the dot's offset, so dot 2 begins 320 ms into its cycle, which keeps
            // the wave staggered.
            animator.setCurrentPlayTime(startOffset)
        }

        override fun stop() {
            // end() finishes the animator, so isStarted turns false and draw() falls back to
            // idleDots.
            animator.end()
        }
    }
}
