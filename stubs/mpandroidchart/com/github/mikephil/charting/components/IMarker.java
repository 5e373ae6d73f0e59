// Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): keeps data, axes and settings; draws nothing.
package com.github.mikephil.charting.components;

/** What a chart shows at a highlighted value. */
public interface IMarker {
}
