/*
 * Static view helpers that each take a view and a value: background tint, size, click and touch
 * listeners, tooltip, visibility and checkbox text colour.
 */
package com.fentevik.motorcycle.databinding;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.view.ViewGroup;

import androidx.appcompat.widget.TooltipCompat;

public class ViewBindingAdapter {

    /**
     * Runs the action only on ACTION_DOWN and returns false, so the touch is not consumed and
     * normal click and scroll handling still happens.
     */
    private static boolean runOnTouch(Runnable runnable, View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            runnable.run();
        }
        return false;
    }

    public static void setBackgroundTint(View view, int color) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            // mutate gives this view its own drawable state, so recolouring does not change other
            // views sharing the same background.
            GradientDrawable drawable = (GradientDrawable) background.mutate();
            drawable.setColor(color);
        } else {
            // Any other background type is replaced by a plain colour fill.
            view.setBackgroundColor(color);
        }
    }

    public static void setSize(View view, Integer height, Integer width) {
        // The view must already have layout params. A null height or width leaves that dimension
        // as it was, and requestLayout applies the change.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (height != null) {
            params.height = height;
        }
        if (width != null) {
            params.width = width;
        }
        view.requestLayout();
    }

    public static void setOnClick(View view, View.OnClickListener onClick) {
        // A null listener leaves any existing click listener in place instead of clearing it.
        if (onClick != null) {
            view.setOnClickListener(onClick);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setOnTouch(View view, final Runnable runnable) {
        view.setOnTouchListener((v, event) -> runOnTouch(runnable, v, event));
    }

    public static void setText(View view, CharSequence text) {
        // Sets the tooltip, not the displayed text.
        TooltipCompat.setTooltipText(view, text);
    }

    public static void setVisible(View view, Boolean visible) {
        // A null value counts as false, so the view is GONE unless visible is exactly true.
        view.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
    }

    public static void setColor(CheckBox view, int color) {
        view.setTextColor(color);
    }
}
