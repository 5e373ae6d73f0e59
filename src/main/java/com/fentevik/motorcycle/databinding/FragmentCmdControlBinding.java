/*
 * Holds final references to four buttons, two TextViews and a root view for a command control
 * screen. An ActionViewModel is kept in a protected field whose setter is left abstract.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCmdControlBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button firstButton;
    @NonNull
    public final android.widget.Button secondButton;
    @NonNull
    public final android.widget.Button thirdButton;
    @NonNull
    public final android.widget.Button fourthButton;
    @NonNull
    public final android.widget.TextView textOne;
    @NonNull
    public final android.widget.TextView textTwo;
    /**
     * Separate from the _root passed to the superclass; the constructor stores each one
     * independently.
     */
    @NonNull
    public final android.view.View root;
    protected toggle.ActionViewModel viewModel;

    protected FragmentCmdControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button firstButton
        , android.widget.Button secondButton
        , android.widget.Button thirdButton
        , android.widget.Button fourthButton
        , android.widget.TextView textOne
        , android.widget.TextView textTwo
        , android.view.View root
    ) {
        // Only stores the supplied views; no listeners or bindings are attached at construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.root = root;
    }
    /**
     * Accepts null, so implementations must handle an absent view model.
     */
    public abstract void setViewModel(@Nullable toggle.ActionViewModel ViewModel);
}
