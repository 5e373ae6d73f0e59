/*
 * Base binding for a layout with a single LinearLayout container, plus a CommandSpec presenter
 * that subclasses store through setListPresenter.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import cmdspec.CommandSpec;

public abstract class ListContainerBinding extends ViewDataBinding {
    protected CommandSpec listPresenter;
    public final LinearLayout containerLayout;

    protected ListContainerBinding(Object object, View view, int localFieldCount, LinearLayout containerLayout) {
        super(object, view, localFieldCount);
        this.containerLayout = containerLayout;
    }

    public abstract void setListPresenter(CommandSpec listPresenter);
}
