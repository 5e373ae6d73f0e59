package res;

import cn.selrora.tracker.R;

/**
 * Attribute sets read by the app's custom views, with their indexes.
 */
public final class Styleables {
    public static final int[] PREVIEW_FRAME_LAYOUT = R.styleable.PreviewFrameLayout;
    public static final int PREVIEW_FRAME_LAYOUT_LAYOUT = R.styleable.PreviewFrameLayout_layout;

    private Styleables() {
    }
}
