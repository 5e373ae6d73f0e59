package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.view.activity.BackTrackActivity;
import com.fentevik.motorcycle.viewmodel.TrackViewModel;

import common.RouteViewModel;
import common.TimelineViewModel;

/**
 * headerBinding and footerBinding are bindings of included layouts, not plain views. The layout
 * takes four variables: the track, route and timeline view models and the BackTrackActivity.
 */
public abstract class TrackBinding extends ViewDataBinding {

    public final BackTrackBinding3 headerBinding;
    public final FrameLayout contentContainer;
    public final TrackLayoutBinding footerBinding;
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final ConstraintLayout mapLayout;
    protected TrackViewModel viewModel;
    protected RouteViewModel routeViewModel;
    protected TimelineViewModel timelineViewModel;
    protected BackTrackActivity activity;

    protected TrackBinding(Object bindingComponent, View root, int localFieldCount, BackTrackBinding3 headerBinding, FrameLayout contentContainer, TrackLayoutBinding footerBinding, ConstraintLayout rootLayout, View divider, ConstraintLayout mapLayout) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.contentContainer = contentContainer;
        this.footerBinding = footerBinding;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.mapLayout = mapLayout;
    }

    public abstract void setViewModel(TrackViewModel ViewModel);

    public abstract void setRouteViewModel(RouteViewModel RouteViewModel);

    public abstract void setTimelineViewModel(TimelineViewModel TimelineViewModel);

    public abstract void setActivity(BackTrackActivity Activity);
}
