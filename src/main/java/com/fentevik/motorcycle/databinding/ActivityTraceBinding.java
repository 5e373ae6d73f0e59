/*
 * Holds typed references to the views of a trace screen layout, plus two bound variables: a
 * TraceActivity and a TraceViewModel. The protected constructor passes the binding component, root
 * view and observable field count to ViewDataBinding. It then stores each view argument in its
 * final field, so the view references never change after construction. Concrete subclasses
 * implement setActivity and setViewModel to store and apply those variables.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fentevik.motorcycle.ui.trace.TraceActivity;
import com.fentevik.motorcycle.ui.trace.TraceViewModel;
import com.fentevik.motorcycle.widget.DrawableView;

import me.relex.circleindicator.CircleIndicator;

public abstract class ActivityTraceBinding extends ViewDataBinding {
    public final FloatingActionButton actionButton;
    public final DrawableView drawableView;
    public final FrameLayout containerFrame;
    public final View topDivider;
    public final CircleIndicator pageIndicator;
    public final FrameLayout topFrame;

    /**
     * Arguments arrive in the constructor's own order, not field order. bottomFrame,
     * constraintRoot, bottomDivider and viewPager are declared below, yet each is still assigned
     * exactly once here.
     */
    protected ActivityTraceBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton actionButton, DrawableView drawableView, FrameLayout containerFrame, View topDivider, CircleIndicator pageIndicator, FrameLayout topFrame, FrameLayout bottomFrame, ConstraintLayout constraintRoot, View bottomDivider, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.drawableView = drawableView;
        this.containerFrame = containerFrame;
        this.topDivider = topDivider;
        this.pageIndicator = pageIndicator;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.constraintRoot = constraintRoot;
        this.bottomDivider = bottomDivider;
        this.viewPager = viewPager;
    }

    public final FrameLayout bottomFrame;
    public final ConstraintLayout constraintRoot;
    public final View bottomDivider;
    public final ViewPager viewPager;
    /**
     * These start as null because the constructor leaves them unset; only the subclass setters
     * write them.
     */
    protected TraceActivity mActivity;
    protected TraceViewModel mViewModel;

    public abstract void setActivity(TraceActivity Activity);

    public abstract void setViewModel(TraceViewModel viewModel);
}
