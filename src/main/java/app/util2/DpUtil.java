/*
 * Turns dp or sp sizes into pixels through TypedValue.applyDimension, which scales dp by the
 * display density; at density 2.0, 16 dp gives 32 px.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dp and sp to pixels with the display metrics of a context, or of the system.
 */
public final class DpUtil {
    private DpUtil() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    /**
     * Uses the system display metrics, so a context's own configuration is not applied.
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float toPx(Context context, int dp) {
        // Same result as dpToPx with a context and an int.
        return dpToPx(context, (float) dp);
    }

    public static float spToPx(Context context, float sp) {
        // Sp is scaled by the scaled density, so it also follows the user's font size.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
