/*
 * Reports changes made through setVisibility to a single listener, passing the new value. The
 * check compares against this layout's own previous visibility, so setting the same value again is
 * silent. A flag stops calls made from inside the listener from being reported again.
 * setVisibilityInternal changes visibility without any notification.
 */
package com.fentevik.motorcycle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that notifies a listener when its visibility changes.
 */

public class VisibilityAwareFrameLayout extends FrameLayout {

    public VisibilityAwareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnVisibilityChangedListener visibilityListener;

    /**
     * True while the listener runs; a setVisibility call from inside the listener still applies
     * but is not reported.
     */
    boolean dispatching = false;

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.visibilityListener = listener;
    }
    @Override
    public void setVisibility(int visibility) {
        int originVis = this.getVisibility();
        super.setVisibility(visibility);
        // The previous value is read before the super call, so the comparison sees the real
        // change.
        if (originVis != visibility) {
            if (dispatching) {
                return;
            }
            dispatching = true;
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(this, visibility);
            }
            dispatching = false;
        }
    }

    /**
     * Applies visibility without notifying the listener.
     */
    public void setVisibilityInternal(int visibility) {
        super.setVisibility(visibility);
    }

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(VisibilityAwareFrameLayout layout, int visibility);
    }
}
