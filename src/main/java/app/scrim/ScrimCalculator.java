/*
 * Tints colors that equal the theme's surface color with the theme's elevation overlay color, by
 * an amount that grows with a contrast value. The theme values and display density are read once
 * in the constructor, computeAlpha turns contrast into an overlay alpha, and scrimIfNeeded applies
 * it only when the overlay is enabled and the color matches.
 */
package app.scrim;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ScrimCalculator {
    private final boolean enabled;
    private final int scrimColor;
    private final int contrastColor;
    private final float density;

    public ScrimCalculator(Context context) {
        // Missing attributes fall back to false and 0.
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.scrimColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.contrastColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 不考虑alpha
     */
    private boolean matchesContrastColor(int color) {
        // Only an exact int match with contrastColor counts, after the input has gone through setAlphaComponent
        // with 255.
        return ColorUtils.setAlphaComponent(color, 255) == contrastColor;
    }

    public float computeAlpha(float contrast) {
        if (density <= 0 || contrast <= 0) {
            return 0f;
        }
        float px = contrast / density;
        // Contrast is divided by density first: density 2 and contrast 2 give 1, ln(2) is about
        // 0.693, and the alpha is (2 + 3.12) / 100, about 0.051, capped at 1.
        return Math.min((2f + (float) Math.log1p(px) * 4.5f) / 100, 1f);
    }

    /**
     * @param color 应用渐变磨砂的颜色
     * @param contrast 背景和color间的对比度
     * @return 应用渐变磨砂之后的颜色
     */
    public int applyScrim(int color, float contrast) {
        float a = computeAlpha(contrast);
        int originAlpha = Color.alpha(color);
        // Layering is done on the opaque color and the original alpha is put back afterwards, so
        // the result keeps the input's transparency.
        color = ColorUtils.setAlphaComponent(color, 255);
        color = MaterialColors.layer(color, scrimColor, a);
        return ColorUtils.setAlphaComponent(color, originAlpha);
    }

    /**
     *
     * @param color 要考虑的颜色
     * @param contrast 与背景的对比度
     * @return 可以直接使用的颜色
     */
    public int scrimIfNeeded(int color, float contrast) {
        return enabled && matchesContrastColor(color) ? applyScrim(color, contrast) : color;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
