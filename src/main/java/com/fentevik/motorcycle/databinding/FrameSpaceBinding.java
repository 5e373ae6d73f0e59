/*
 * Exposes the two views as final fields and stores nothing else until a subclass's setViewModel
 * fills the view model slot. The observed-field count passes straight to ViewDataBinding.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.report.ReportViewModel;

/**
 * Base holding a frame and a nested BaseBinding, bound to a ReportViewModel through
 * setViewModel.
 */
public abstract class FrameSpaceBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final BaseBinding includedLayout;

    protected ReportViewModel viewModel;

    protected FrameSpaceBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frame, BaseBinding includedLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        this.includedLayout = includedLayout;
    }

    public abstract void setViewModel(ReportViewModel viewModel);
}
