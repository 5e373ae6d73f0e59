/*
 * Converts a Drawable to a Bitmap, reusing the bitmap behind a BitmapDrawable, or else drawing the
 * drawable onto a new ARGB_8888 bitmap.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap existing = ((BitmapDrawable)drawable).getBitmap();
            if (existing != null) {
                return existing;
            }
        }
        // Intrinsic sizes are -1 for drawables without one; clamping to 1 keeps createBitmap from
        // rejecting the size.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        // This changes the bounds of the passed drawable as a side effect.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bm;
    }
}
