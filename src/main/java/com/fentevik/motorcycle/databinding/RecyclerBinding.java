/*
 * Abstract binding base exposing a single RecyclerView and a DeviceActionMenu view model field;
 * nothing here assigns that field, and subclasses implement setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.motorcycle.viewmodel.DeviceActionMenu;

public abstract class RecyclerBinding extends ViewDataBinding {
    protected DeviceActionMenu mViewModel;
    public final RecyclerView recyclerView;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(DeviceActionMenu viewModel);
}
