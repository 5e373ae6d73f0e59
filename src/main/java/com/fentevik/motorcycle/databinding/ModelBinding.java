/*
 * Abstract binding whose only state is a CheckItemModel variable kept for a subclass; it exposes
 * no views and declares no setter.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import checkitem.CheckItemModel;

public abstract class ModelBinding extends ViewDataBinding {

    protected CheckItemModel viewModel;

    protected ModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
