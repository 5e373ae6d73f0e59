// Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): keeps data, axes and settings; draws nothing.
package com.github.mikephil.charting.animation;

/** Easing curves of chart animations. */
public class Easing {
    /** Maps the elapsed share of an animation (0..1) to its progress (0..1). */
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    /** Speeds up over the first half, slows down over the second. */
    public static final EasingFunction EaseInOutQuad = input ->
            input < 0.5f ? 2f * input * input : 1f - 2f * (1f - input) * (1f - input);
}
