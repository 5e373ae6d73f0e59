/*
 * Abstract ViewDataBinding that adds nothing; its constructor passes component, root and local
 * field count straight up.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class BaseDataBinding extends ViewDataBinding {
    protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
