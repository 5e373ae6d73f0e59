// Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): keeps data, axes and settings; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/** A blank view that holds a chart's data and settings. */
public abstract class Chart<T extends ChartData<?>> extends FrameLayout {
    protected T mData;
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final XAxis mXAxis = new XAxis();
    protected IMarker mMarker;
    protected OnChartGestureListener mGestureListener;
    protected Highlight[] mIndicesToHighlight;
    protected final float[] mExtraOffsets = new float[4];
    protected int mAnimationMillis;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Takes up changed data: the legend is built again from the data sets. */
    public void notifyDataSetChanged() {
        mLegend.computeEntries(mData);
        invalidate();
    }

    public void animateX(int durationMillis) {
        mAnimationMillis = durationMillis;
        invalidate();
    }

    /**
     * The easing is ignored and nothing animates; only the duration is kept, whereas the library
     * runs an animator with that easing.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        mAnimationMillis = durationMillis;
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /**
     * Stored as given, whereas the library converts these offsets from dp to pixels.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }
}
