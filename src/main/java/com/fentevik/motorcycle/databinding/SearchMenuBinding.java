/*
 * Holds a SearchView and a DeviceListViewModel for a search menu layout. Its static methods attach
 * a binding to a view that already exists.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SearchMenuBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;
    protected com.fentevik.motorcycle.ui.device.DeviceListViewModel mViewModel;

    protected SearchMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SearchView searchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
    }
    public abstract void setViewModel(@Nullable com.fentevik.motorcycle.ui.device.DeviceListViewModel ViewModel);
    @NonNull
    public static SearchMenuBinding inflate(@NonNull android.view.View view) {
        // Uses the default binding component from DataBindingUtil, so callers need not supply one.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchMenuBinding inflate(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds the given, already inflated view against layout_menu_search instead of inflating a
        // new one, then casts the result to this type.
        return (SearchMenuBinding)bind(bindingComponent, view, cn.selrora.tracker.R.layout.layout_menu_search);
    }
}
