/*
 * Abstract data binding base for the home layout. It exposes seven views as public final fields
 * fixed at construction and keeps two variables that subclasses fill through the abstract setters.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util.DisplayFormatter;

import com.fentevik.motorcycle.viewmodel.AlarmDetailViewModel;
import com.fentevik.motorcycle.widget.SingleLineTextView;

/**
 * Views for the home layout. Its variables are a DisplayFormatter and an AlarmDetailViewModel.
 */
public abstract class HomeBinding extends ViewDataBinding {
    /**
     * Set through setFormatter.
     */
    protected DisplayFormatter uiState;
    /**
     * Set through setViewModel.
     */
    protected AlarmDetailViewModel homeViewModel;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final FrameLayout contentFrame;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final SingleLineTextView singleLineText;
    public final TextView thirdLabel;
    /**
     * The seven view arguments follow the parent's three and are stored unchanged in their
     * matching fields. firstLabel and secondLabel share a type, so swapping them at the call still
     * compiles; the order must match the caller's.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, TextView titleView, FrameLayout contentFrame,
            TextView firstLabel, TextView secondLabel, SingleLineTextView singleLineText,
            TextView thirdLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.contentFrame = contentFrame;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.singleLineText = singleLineText;
        this.thirdLabel = thirdLabel;
    }
    public abstract void setFormatter(DisplayFormatter uiState);
    public abstract void setViewModel(AlarmDetailViewModel homeViewModel);
}
