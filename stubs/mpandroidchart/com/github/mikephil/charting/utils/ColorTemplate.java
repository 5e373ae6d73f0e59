// Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): keeps data, axes and settings; draws nothing.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Colour palettes for data sets. */
public class ColorTemplate {
    /**
     * These palettes hold their own RGB values, not the library's, so charts coloured from them
     * differ from the library's.
     */
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(200, 220, 230), Color.rgb(150, 190, 210), Color.rgb(100, 150, 180),
            Color.rgb(60, 110, 150), Color.rgb(30, 70, 110)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(230, 60, 90), Color.rgb(250, 150, 40), Color.rgb(250, 210, 60),
            Color.rgb(100, 190, 90), Color.rgb(50, 150, 220)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(180, 160, 200), Color.rgb(200, 170, 160), Color.rgb(170, 200, 170),
            Color.rgb(160, 190, 210), Color.rgb(220, 200, 150)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(190, 40, 60), Color.rgb(240, 170, 0), Color.rgb(110, 160, 40),
            Color.rgb(30, 120, 170), Color.rgb(150, 60, 160)};
    public static final int[] MATERIAL_COLORS = {
            Color.rgb(30, 150, 240), Color.rgb(240, 80, 60), Color.rgb(70, 180, 90),
            Color.rgb(250, 190, 20)};
}
