/*
 * Abstract data binding base with a single ChoiceParam variable named viewModel, set through the
 * abstract setViewModel, and no view fields.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cmdspec.ChoiceParam;

public abstract class ViewModelBinding extends ViewDataBinding {
    protected ChoiceParam viewModel;
    protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(ChoiceParam viewModel);
}
