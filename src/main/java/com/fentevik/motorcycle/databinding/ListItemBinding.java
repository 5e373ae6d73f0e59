/*
 * Abstract data binding base for a list row with three icons, title, subtitle and value texts, two
 * spaces and a divider. Its variable is a SnapshotInfo.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.snapshot.SnapshotInfo;

public abstract class ListItemBinding extends ViewDataBinding {
    /**
     * Declared here without a setter, so assigning it is left to subclasses.
     */
    protected SnapshotInfo viewModel;
    public final TextView titleView;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final View divider;
    public final TextView subtitleView;
    public final Space firstSpace;
    public final Space secondSpace;
    public final TextView valueView;
    /**
     * Nine view arguments follow the parent's three in this fixed order, each copied into its
     * public final field. The three ImageViews and two Spaces sit side by side, so swapping them
     * at the call would compile unnoticed.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
            View divider, TextView subtitleView, Space firstSpace, Space secondSpace,
            TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.divider = divider;
        this.subtitleView = subtitleView;
        this.firstSpace = firstSpace;
        this.secondSpace = secondSpace;
        this.valueView = valueView;
    }
}
