package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.fentevik.motorcycle.ui.device.DeviceListViewModel;
import com.fentevik.motorcycle.view.activity.CarListActivity;

/**
 * Base type for the car list layout. It holds the tab strip, the included toolbar binding and the
 * content frame. Subclasses bind activity and deviceListViewModel, and only the view model has
 * an abstract setter.
 */
public abstract class CarListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RefreshListBinding toolbarLayout;
    // variables
    protected CarListActivity activity;
    protected DeviceListViewModel deviceListViewModel;
    @NonNull
    public final FrameLayout contentFrame;

    protected CarListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabLayout
        , RefreshListBinding toolbarLayout
        , FrameLayout contentFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.contentFrame = contentFrame;
    }
    public abstract void setDeviceListViewModel(@Nullable DeviceListViewModel DeviceListViewModel);

}
