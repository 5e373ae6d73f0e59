/*
 * Holds the views of a chart layout (a frame, spacer, divider, included BaseBinding, tab layout,
 * title and two icons) plus a TimeRangeViewModel slot. A concrete subclass supplies setViewModel
 * and the binding logic. The constructor stores each view once, after passing the observed-field
 * count to ViewDataBinding.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.report.TimeRangeViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class BaseChartBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final BaseBinding includedLayout;
    public final TabLayout tabLayout;
    public final TextView titleView;
	public final ImageView iconLeft;
	public final ImageView iconRight;
    public final Space spacer;
    public final View divider;
    protected TimeRangeViewModel viewModel;

    /**
     * Arguments arrive in a different order from the field declarations, so callers must match
     * this parameter list rather than the field order.
     */
    protected BaseChartBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer, Space spacer, View divider, BaseBinding includedLayout, TabLayout tabLayout, TextView titleView, ImageView iconLeft, ImageView iconRight
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.spacer = spacer;
        this.divider = divider;
        this.includedLayout = includedLayout;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
		this.iconLeft = iconLeft;
		this.iconRight = iconRight;
    }

    public abstract void setViewModel(TimeRangeViewModel viewModel);
}
