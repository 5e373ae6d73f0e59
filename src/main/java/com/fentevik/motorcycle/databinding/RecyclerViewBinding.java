/*
 * Holds one RecyclerView and a protected LanguageSettings variable; LanguageSettingBindingImpl
 * extends this class and supplies the setter.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerViewBinding extends ViewDataBinding{
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * No setter is declared here; LanguageSettingBindingImpl.setViewModel assigns it without
     * rebinding.
     */
    @Bindable
    protected settings.LanguageSettings viewModel;

    protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
