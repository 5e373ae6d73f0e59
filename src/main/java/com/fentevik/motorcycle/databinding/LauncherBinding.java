/*
 * Abstract base for a launcher screen binding that exposes the left and right icons and the title
 * text as public final fields, and holds protected fields for a LauncherActivity.LauncherViewModel
 * handler and the LauncherActivity, whose setters each subclass implements.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.view.activity.LauncherActivity;

abstract public class LauncherBinding extends ViewDataBinding {

    protected LauncherBinding(Object bindingComponent, View root, int localFieldCount,
                              ImageView iconLeft, ImageView iconRight, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleText = titleText;
    }

    public final ImageView iconLeft, iconRight;
    public final TextView titleText;

    public abstract void setHandler(LauncherActivity.LauncherViewModel handler);

    protected LauncherActivity.LauncherViewModel handler;
    public abstract void setActivity(LauncherActivity activity);

    protected LauncherActivity activity;
}
