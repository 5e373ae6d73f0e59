// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (data binding runtime, not on Maven Central).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Background, padding and click handling of any view. */
public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setPadding(View view, float paddingFloat) {
        // 0.3 gives 0 here and below; the library turns nonzero sub-pixel values into 1 or -1.
        int padding = Math.round(paddingFloat);
        view.setPadding(padding, padding, padding, padding);
    }

    public static void setPaddingStart(View view, float paddingFloat) {
        view.setPaddingRelative(Math.round(paddingFloat), view.getPaddingTop(), view.getPaddingEnd(),
                view.getPaddingBottom());
    }

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
