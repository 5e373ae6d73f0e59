/*
 * Image view that spins without end in discrete jumps. The constructor reads the step count and
 * duration from XML attributes and builds a RotateAnimation about the view's center. Its
 * interpolator snaps progress down to multiples of 1/steps. The animation runs only while the view
 * is visible: setVisibility restarts it on VISIBLE and clears it for any other value.
 */
package cn.selrora.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import logging.LogForest
import logging.Logger
import cn.selrora.tracker.R
import kotlin.math.floor

@Suppress("MemberVisibilityCanBePrivate")
class AnimatedRotateImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    companion object {
        private val log: Logger = LogForest.tagged("AnimatedRotateImageView")

        // 按步数取整插值结果，使旋转分段跳动
        private fun snapRotation(steps: Int, input: Float): Float {
            // With steps=8, an input of 0.3 gives floor(2.4)/8 = 0.25, so the image holds at 90
            // degrees until progress reaches the next eighth.
            return floor(input * steps) / steps
        }
    }

    private var animation: RotateAnimation? = null

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.AnimatedRotateImageView, 0, 0)
        // The defaults are 8 jumps per turn and 1000 ms for a full 360-degree turn.
        val steps: Int = attributes.getInt(R.styleable.AnimatedRotateImageView_steps, 8)
        val duration: Int = attributes.getInt(R.styleable.AnimatedRotateImageView_duration, 1000)

        startRotation(steps, duration)

        attributes.recycle()
    }

    fun startRotation(steps: Int, duration: Int) {
        val rotation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )

        rotation.duration = duration.toLong()
        rotation.repeatCount = Animation.INFINITE
        rotation.interpolator = Interpolator { input: Float -> snapRotation(steps, input) }

        // The animation is kept in a field so setVisibility can restart the same one after the
        // view has been hidden.
        animation = rotation

        // The animation starts at once only if the view is already visible. Otherwise it starts
        // later, when setVisibility(VISIBLE) is called.
        if (super.getVisibility() == View.VISIBLE) {
            startAnimation(animation)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (log.isLoggable(Log.DEBUG, null)) {
            log.log(Log.DEBUG, null, null, "setVisibility($visibility)")
        }

        if (visibility == View.VISIBLE) {
            startAnimation(animation)
        } else {
            clearAnimation()
        }
    }
}
