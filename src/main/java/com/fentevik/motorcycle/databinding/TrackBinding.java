/*
 * Abstract binding for the back-track screen: it exposes the root and info layouts, a content
 * container, a divider and two included-layout bindings, and keeps the four layout variables in
 * protected fields. Each setter is abstract, so storing the value and refreshing views is up to a
 * concrete subclass.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.view.activity.BackTrackActivity;
import com.fentevik.motorcycle.viewmodel.TrackViewModel;

import app.util.DisplayFormatter;
import app.util.PlaceholderFormatter;

/**
 * mileage and carInfo are bindings of included layouts, not plain views. The layout
 * takes four variables: the track, route and timeline view models and the BackTrackActivity.
 */
public abstract class TrackBinding extends ViewDataBinding {

    public final CarInfoBinding mileage;
    public final FrameLayout contentContainer;
    public final TrackLayoutBinding carInfo;
    public final ConstraintLayout infoLayout;
    public final View divider;
    public final ConstraintLayout rootLayout;
    /**
     * These variable fields stay null until the matching setter runs.
     */
    protected TrackViewModel viewModel;
    protected DisplayFormatter routeViewModel;
    protected PlaceholderFormatter timelineViewModel;
    protected BackTrackActivity activity;

    /**
     * Views are passed in parameter order and stored in final fields, so the references are fixed
     * for the binding's lifetime.
     */
    protected TrackBinding(Object bindingComponent, View root, int localFieldCount, CarInfoBinding mileage, FrameLayout contentContainer, TrackLayoutBinding carInfo, ConstraintLayout infoLayout, View divider, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.mileage = mileage;
        this.contentContainer = contentContainer;
        this.carInfo = carInfo;
        this.infoLayout = infoLayout;
        this.divider = divider;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(TrackViewModel ViewModel);

    public abstract void setRouteViewModel(DisplayFormatter RouteViewModel);

    public abstract void setTimelineViewModel(PlaceholderFormatter TimelineViewModel);

    public abstract void setActivity(BackTrackActivity Activity);
}
