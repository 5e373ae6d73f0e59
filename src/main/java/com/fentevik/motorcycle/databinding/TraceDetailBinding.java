/*
 * Holds a detail layout: a LinearLayout plus timeView, locationView, positionView, accStateView,
 * temperatureView, communicationTimeView, gpsStateView, stateView and addressView. It also holds a
 * bindable TraceItemViewModel. No setter is declared for that variable, so only a subclass or code
 * in this package can assign it.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TraceDetailBinding extends ViewDataBinding{
    @NonNull
    public final android.widget.LinearLayout detailLayout;
    @NonNull
    public final android.widget.TextView timeView;
    /**
     * locationView is the only SingleLineTextView; the other eight text views are plain TextViews.
     */
    @NonNull
    public final com.fentevik.motorcycle.widget.SingleLineTextView locationView;
    @NonNull
    public final android.widget.TextView positionView;
    @NonNull
    public final android.widget.TextView accStateView;
    @NonNull
    public final android.widget.TextView temperatureView;
    @NonNull
    public final android.widget.TextView communicationTimeView;
    @NonNull
    public final android.widget.TextView gpsStateView;
    @NonNull
    public final android.widget.TextView stateView;
    @NonNull
    public final android.widget.TextView addressView;
    @Bindable
    protected com.fentevik.motorcycle.ui.trace.TraceItemViewModel viewModel;

    /**
     * Arguments are positional and eight of them are TextViews, so passing them out of order still
     * compiles but binds the wrong views.
     */
    protected TraceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout detailLayout
        , android.widget.TextView timeView
        , com.fentevik.motorcycle.widget.SingleLineTextView locationView
        , android.widget.TextView positionView
        , android.widget.TextView accStateView
        , android.widget.TextView temperatureView
        , android.widget.TextView communicationTimeView
        , android.widget.TextView gpsStateView
        , android.widget.TextView stateView
        , android.widget.TextView addressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailLayout = detailLayout;
        this.timeView = timeView;
        this.locationView = locationView;
        this.positionView = positionView;
        this.accStateView = accStateView;
        this.temperatureView = temperatureView;
        this.communicationTimeView = communicationTimeView;
        this.gpsStateView = gpsStateView;
        this.stateView = stateView;
        this.addressView = addressView;
    }
}
