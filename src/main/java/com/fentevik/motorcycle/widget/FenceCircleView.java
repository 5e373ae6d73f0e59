/*
 * Draws one circle centred in the view, with a translucent-style fill from a colour resource and a
 * 1dp outline from a second colour. The radius is in pixels and is set by callers through
 * setRadius, which redraws the view. The view's own size does not depend on the radius.
 */
package com.fentevik.motorcycle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.util2.DpUtil;

import cn.selrora.tracker.R;

/**
 * 围栏圆圈
 */

public class FenceCircleView extends View {
    private Paint fillPaint;
    private Paint strokePaint;
    private float radius;

    public float getRadius() {
        return radius;
    }

    /**
     * Only invalidate is needed, not requestLayout, because the radius does not affect the view's
     * measured size.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public FenceCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(getResources().getColor(R.color.fence_circle_fill));
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getResources().getColor(R.color.fence_circle_stroke));

        // The 1dp stroke is converted to pixels so the outline has the same physical width on
        // every screen density.
        strokePaint.setStrokeWidth(DpUtil.dpToPx(getContext(), 1));

        // Sample radius for the IDE layout preview
        if (isInEditMode()) {
            // Outside edit mode the radius starts at 0, so nothing is visible until setRadius is
            // called.
            radius = 200;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // The fill is drawn before the stroke so the outline stays on top; both circles are
        // centred on the view's midpoint.
        canvas.drawCircle(cx, cy, radius, fillPaint);
        canvas.drawCircle(cx, cy, radius, strokePaint);
    }
}
