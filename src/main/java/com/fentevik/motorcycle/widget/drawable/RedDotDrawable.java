/*
 * Paints a filled red circle in the top-right corner of its bounds, only while count is above
 * zero. setCount redraws only when the value changes. createIcon puts this drawable over an icon
 * in a LayerDrawable, so both share the same bounds. Alpha and color filter apply to the dot's
 * paint only.
 */
package com.fentevik.motorcycle.widget.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * A red dot in the top end corner of an icon, shown while the count is above zero.
 */
public class RedDotDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;

    public RedDotDrawable(Context context) {
        paint.setColor(Color.RED);
        // Four dp in pixels: at density 2.0 the radius is 8 px, a dot 16 px across.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setCount(int count) {
        if (this.count != count) {
            this.count = count;
            // Asks the drawable's callback, such as the LayerDrawable holding it, to redraw.
            invalidateSelf();
        }
    }

    /**
     * The icon with this dot layered over it.
     */
    public Drawable createIcon(Context context, @DrawableRes int iconRes) {
        Drawable icon = ContextCompat.getDrawable(context, iconRes);
        return new LayerDrawable(new Drawable[]{icon, this});
    }

    @Override
    public void draw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        Rect b = getBounds();
        // The center is inset by the radius so the circle touches the right and top edges: bounds
        // 0..48 with radius 8 give center (40, 8).
        canvas.drawCircle(b.right - radius, b.top + radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because only the dot's pixels are painted.
        return PixelFormat.TRANSLUCENT;
    }
}
