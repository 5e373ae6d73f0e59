/*
 * Binding with no view references of its own, only a protected CheckItemModel field and a
 * constructor that forwards to ViewDataBinding.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import checkitem.CheckItemModel;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {
    protected CheckItemModel itemModel;

    protected PlainBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
