/*
 * Wraps a layout whose only referenced view is a frame container and passes the construction
 * arguments on to ViewDataBinding; it declares no binding variables.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {

    public final FrameLayout flContainer;

    protected FrameLayoutBinding(Object component, View root, int localFieldCount
        , FrameLayout flContainer
    ) {
        super(component, root, localFieldCount);
        this.flContainer = flContainer;
    }

}
