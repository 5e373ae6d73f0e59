/*
 * Binds a CursorSteadyEditText to a NumberParam view model, keeping the widget reference final and
 * leaving setViewModel to a concrete subclass.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {
    @NonNull
    public final com.fentevik.motorcycle.widget.CursorSteadyEditText editText;
    /**
     * Null until assigned. It is protected so the implementing subclass can store the argument of
     * setViewModel into it.
     */
    protected cmdspec.NumberParam mViewModel;

    protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fentevik.motorcycle.widget.CursorSteadyEditText editText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }
    public abstract void setViewModel(@Nullable cmdspec.NumberParam ViewModel);
}
