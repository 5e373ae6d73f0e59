/*
 * Abstract base for bindings that hold an ItemList.ItemViewModel. Subclasses receive it through
 * setItemViewModel and bind from the protected viewModel field.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import items.ItemList;

public abstract class ComponentBinding extends ViewDataBinding {

    protected ComponentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    protected ItemList.ItemViewModel viewModel;

    public abstract void setItemViewModel(ItemList.ItemViewModel ItemViewModel);
}
