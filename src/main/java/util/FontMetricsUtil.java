package util;

import android.graphics.Paint;

/**
 * Text placement from font metrics.
 */
public final class FontMetricsUtil {
    private FontMetricsUtil() {
    }

    /**
     * Distance from the top of a block of text lines to the baseline of the given line (1 is the
     * first line).
     */
    public static int baselineOffset(Paint.FontMetricsInt metrics, int line) {
        return -metrics.ascent + (line - 1) * (metrics.descent - metrics.ascent);
    }
}
