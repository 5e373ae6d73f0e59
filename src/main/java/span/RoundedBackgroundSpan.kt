package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text inside a rounded box: filled with [bgColor] when given, outlined with
 * [strokeColor] when given; the text in [textColor], or the paint's own colour when null.
 */
class RoundedBackgroundSpan(
    private val radius: Float,
    private val textColor: Int? = null,
    private val bgColor: Int? = null,
    private val strokeColor: Int? = null
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        Math.round(paint.measureText(text, start, end) + 2 * radius)

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int,
                      x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val oldColor = paint.color
        val oldStyle = paint.style
        val rect = RectF(x, top.toFloat(), x + getSize(paint, text, start, end, null), bottom.toFloat())
        bgColor?.let {
            paint.style = Paint.Style.FILL
            paint.color = it
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
        strokeColor?.let {
            paint.style = Paint.Style.STROKE
            paint.color = it
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
        paint.style = Paint.Style.FILL
        paint.color = textColor ?: oldColor
        canvas.drawText(text, start, end, x + radius, y.toFloat(), paint)
        paint.color = oldColor
        paint.style = oldStyle
    }

    /** Carries the full label of the text it covers, for whoever reads the spans back. */
    class LabelSpan(val label: String)
}
