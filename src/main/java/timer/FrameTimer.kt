package timer

import android.graphics.drawable.Drawable
import android.os.SystemClock

/**
 * Drives a drawable's frames by hand: while started, each drawn frame schedules the next one
 * [interval] ms later; the first frame drawn after [stop] runs [onStopped] instead.
 */
class FrameTimer(private val drawable: Drawable, private val interval: Long, private val onStopped: () -> Unit) {
    private var running = false
    private var stopping = false
    private val nextFrame = Runnable { drawable.invalidateSelf() }

    fun start() {
        running = true
        stopping = false
        drawable.invalidateSelf()
    }

    fun stop() {
        if (running) {
            running = false
            stopping = true
            drawable.invalidateSelf()
        }
    }

    fun onDraw() {
        if (running) {
            drawable.unscheduleSelf(nextFrame)
            drawable.scheduleSelf(nextFrame, SystemClock.uptimeMillis() + interval)
        } else if (stopping) {
            stopping = false
            onStopped()
        }
    }
}
