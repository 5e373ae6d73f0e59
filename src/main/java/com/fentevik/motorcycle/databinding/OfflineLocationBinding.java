/*
 * Holds the views of a location layout: text views for latitude and longitude, angle, address,
 * speed and time, plus a container FrameLayout and an info LinearLayout. Two bindable variables
 * feed them: a DisplayFormatter as viewModel, and an OfflineLocationActivity.Presenter. Their
 * setters are abstract and are implemented in OfflineLocationBindingImpl.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class OfflineLocationBinding extends ViewDataBinding{
    @NonNull
    public final android.widget.TextView latLngText;
    @NonNull
    public final android.widget.TextView angleText;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.TextView addressText;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.TextView speedText;
    @NonNull
    public final android.widget.TextView timeText;
    @Bindable
    protected app.util.DisplayFormatter viewModel;
    @Bindable
    protected com.fentevik.motorcycle.ui.offline.OfflineLocationActivity.Presenter presenter;

    /**
     * Arguments are positional and five of them are TextViews, so a subclass must keep this exact
     * order; OfflineLocationBindingImpl fills them from slots 5, 3, 6, 1, 7, 2 and 4.
     */
    protected OfflineLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView latLngText
        , android.widget.TextView angleText
        , android.widget.FrameLayout container
        , android.widget.TextView addressText
        , android.widget.LinearLayout infoLayout
        , android.widget.TextView speedText
        , android.widget.TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.latLngText = latLngText;
        this.angleText = angleText;
        this.container = container;
        this.addressText = addressText;
        this.infoLayout = infoLayout;
        this.speedText = speedText;
        this.timeText = timeText;
    }
    public abstract void setViewModel(@Nullable app.util.DisplayFormatter viewModel);
    public abstract void setPresenter(@Nullable com.fentevik.motorcycle.ui.offline.OfflineLocationActivity.Presenter presenter);
}
