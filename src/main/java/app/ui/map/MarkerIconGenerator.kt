/*
 * render stores name, icon resource, colour and heading, then returns this same generator, so
 * calls chain as render(...).toBitmap(anchor). toBitmap reads only those fields, so each bitmap
 * shows the most recent render call.
 */
package app.ui.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import androidx.core.content.ContextCompat
import com.fentevik.motorcycle.databinding.MapBindingAdapter
import com.fentevik.motorcycle.util.DeviceState
import com.fentevik.motorcycle.util.WarningFlags

/**
 * Draws a device's map marker: its type icon (MapBindingAdapter.getDeviceIconRes) turned by the
 * heading on a disc in its state colour, with its name under it. render sets what is drawn,
 * toBitmap draws it and writes the anchor (the disc's centre, as fractions of the bitmap).
 */
class MarkerIconGenerator(private val context: Context) {

    private val density = context.resources.displayMetrics.density
    private val discPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * density
        textAlign = Paint.Align.CENTER
    }
    private var name: String? = null
    private var iconRes = 0
    private var color = 0
    private var angle = 0

    fun render(name: String?, imgUrl: String?, state: DeviceState?, angle: Int,
               warningFlags: WarningFlags?): MarkerIconGenerator {
        this.name = name
        this.iconRes = MapBindingAdapter.getDeviceIconRes(context, imgUrl)
        this.color = MapBindingAdapter.getStateColor(context, state, warningFlags, 2)
        this.angle = angle
        return this
    }

    fun toBitmap(anchor: PointF): Bitmap {
        // The disc is 40dp; at density 2 that is 80px, and both its centre and radius are 40.
        val disc = (40 * density).toInt()
        val label = name.orEmpty()
        val textHeight = if (label.isEmpty()) 0 else (textPaint.fontSpacing + 0.5f).toInt()
        // The bitmap widens past the disc only for a longer label. A label measuring 120.3px gives
        // 121, so cx is 60.5.
        val width = maxOf(disc, (textPaint.measureText(label) + 0.5f).toInt() + 1)
        val bitmap = Bitmap.createBitmap(width, disc + textHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val cx = width / 2f
        val cy = disc / 2f
        discPaint.color = color
        canvas.drawCircle(cx, cy, cy, discPaint)
        ContextCompat.getDrawable(context, iconRes)?.let { icon ->
            val half = disc / 3
            icon.setBounds((cx - half).toInt(), (cy - half).toInt(), (cx + half).toInt(), (cy + half).toInt())
            canvas.save()
            // Rotates about the disc centre so the icon turns in place. restore then keeps the
            // label unrotated.
            canvas.rotate(angle.toFloat(), cx, cy)
            icon.draw(canvas)
            canvas.restore()
        }
        if (label.isNotEmpty()) {
            // ascent is negative, so this baseline puts the top of the text at the disc's bottom
            // edge.
            canvas.drawText(label, cx, disc - textPaint.ascent(), textPaint)
        }
        // The anchor's y is the disc centre over the full height. 40 over 96 (with a 16px label)
        // gives about 0.42, and 0.5 without a label.
        anchor.set(0.5f, cy / bitmap.height)
        return bitmap
    }

    companion object {
        /**
         * Gives Java callers a new PointF to pass to toBitmap, which fills it in.
         */
        @JvmStatic
        fun createAnchor() = PointF()
    }
}
