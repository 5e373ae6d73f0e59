// Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): keeps data, axes and settings; draws nothing.
package com.github.mikephil.charting.renderer;

/** Draws an axis of a chart (nothing is drawn here). */
public class XAxisRenderer {
}
