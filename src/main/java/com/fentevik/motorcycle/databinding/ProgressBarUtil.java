/*
 * Converts a ProgressBar's integer progress to a float range and back, linearly.
 */
package com.fentevik.motorcycle.databinding;

import android.widget.ProgressBar;

public class ProgressBarUtil {

    /**
     * Example: with max 100, a range of 10 to 30 and progress 50, the result is 0.5 * 20 + 10 =
     * 20. The 1f forces float division.
     */
    public static float progressToValue(ProgressBar progressBar, float minValue, float maxValue, int progress) {
        return 1f * progress / progressBar.getMax() * (maxValue - minValue) + minValue;
    }

    /**
     * This is the inverse, rounded to the nearest step: value 20 gives 50.
     */
    public static int valueToProgress(ProgressBar progressBar, float minValue, float maxValue, float value) {
        return Math.round((value - minValue) / (maxValue - minValue) * progressBar.getMax());
    }

}
