/*
 * Holds a single EditText and a bindable cmdspec.InputFieldModel, with setViewModel left abstract
 * for a subclass.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCmdTextParamBinding extends ViewDataBinding{
    @NonNull
    public final android.widget.EditText editText;
    @Bindable
    protected cmdspec.InputFieldModel viewModel;

    protected LayoutCmdTextParamBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText editText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }
    /**
     * The parameter is nullable, so an implementation must accept the model being cleared.
     */
    public abstract void setViewModel(@Nullable cmdspec.InputFieldModel viewModel);
}
