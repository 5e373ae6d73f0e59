package app.ui;

import cn.selrora.tracker.R;

/**
 * Attribute sets read by the app's custom views.
 */
public final class StyleableAttrIds {
    /** Index 0: placeholder layout, index 1: tile (item) layout. */
    public static final int[] MULTI_VIDEO_VIEW = R.styleable.MultiVideoView;

    private StyleableAttrIds() {
    }
}
