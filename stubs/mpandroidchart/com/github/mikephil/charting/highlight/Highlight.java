// Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): keeps data, axes and settings; draws nothing.
package com.github.mikephil.charting.highlight;

/** A highlighted value of a chart. */
public class Highlight {
}
