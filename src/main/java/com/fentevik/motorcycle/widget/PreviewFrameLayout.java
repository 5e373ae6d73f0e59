/*
 * Inflates the layout named by an XML attribute into itself when constructed and keeps the inflate
 * result for getLayout. When the attribute is absent, nothing is inflated and getLayout returns
 * null.
 */
package com.fentevik.motorcycle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import res.Styleables;

/**
 * 内嵌预览布局
 */

public class PreviewFrameLayout extends FrameLayout {

    private View layoutView;

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    private void inflateLayout(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.PREVIEW_FRAME_LAYOUT);
        // A default of -1 stands for "attribute not set", which skips inflation.
        int resId = typedArray.getResourceId(Styleables.PREVIEW_FRAME_LAYOUT_LAYOUT, -1);
        if (resId != -1) {
            // With attachToRoot true, the inflated views become children of this layout, and
            // inflate returns the root passed in.
            layoutView = LayoutInflater.from(context).inflate(resId, this, true);
        }
        typedArray.recycle();
    }

    public View getLayout() {
        return layoutView;
    }
}
