/*
 * A text view whose XML constructor passes singleLineTextViewStyle as the default style attribute.
 * No property, single-line or otherwise, is set in code; everything comes from the style the theme
 * assigns to that attribute.
 */
package com.fentevik.motorcycle.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.selrora.tracker.R;

/**
 * Single line text view, styled by the singleLineTextViewStyle theme attribute.
 */

public class SingleLineTextView extends AppCompatTextView {

    public SingleLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.singleLineTextViewStyle);
    }

    public SingleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
