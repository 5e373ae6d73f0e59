// Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): keeps data, axes and settings; draws nothing.
package com.github.mikephil.charting.listener;

/** Touch handling of a chart (none here); names the gestures. */
public abstract class ChartTouchListener {
    public enum ChartGesture {
        SINGLE_TAP
    }
}
