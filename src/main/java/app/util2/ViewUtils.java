package app.util2;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers for Java callers (the Kotlin extensions of ViewUtils.kt compile to ViewUtilsKt).
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Puts every SurfaceView in the tree (or not) above the window as a media overlay.
     *
     * @return how many SurfaceViews were set
     */
    public static int setZOrderRecursive(View view, boolean mediaOverlay) {
        if (view instanceof SurfaceView) {
            ((SurfaceView) view).setZOrderMediaOverlay(mediaOverlay);
            return 1;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += setZOrderRecursive(group.getChildAt(i), mediaOverlay);
            }
        }
        return count;
    }

    /**
     * Sets the visibility of the view and of every view below it.
     */
    public static void setVisibilityRecursive(View view, int visibility) {
        view.setVisibility(visibility);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setVisibilityRecursive(group.getChildAt(i), visibility);
            }
        }
    }

    /**
     * Lets the view group and the groups below it draw into their padding.
     */
    public static void disableClipToPadding(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.setClipToPadding(false);
            for (int i = 0; i < group.getChildCount(); i++) {
                disableClipToPadding(group.getChildAt(i));
            }
        }
    }
}
