/*
 * Abstract binding whose layout takes one Integer variable, kept in value for a subclass; it
 * declares no views and no setter.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IntegerBinding extends ViewDataBinding {

    protected Integer value;

    protected IntegerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
