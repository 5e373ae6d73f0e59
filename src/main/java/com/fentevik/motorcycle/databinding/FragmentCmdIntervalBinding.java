/*
 * Abstract binding base for an interval layout. It exposes four buttons, two EditTexts, four
 * TextViews and a divider as final fields, plus an IntervalFragment kept in viewModel. A subclass
 * supplies the views through the constructor and implements setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.command.IntervalFragment;

public abstract class FragmentCmdIntervalBinding extends ViewDataBinding {
    public final android.widget.Button firstButton;
    public final android.widget.Button secondButton;
    public final android.widget.Button thirdButton;
    public final android.widget.Button fourthButton;
    public final android.widget.EditText firstInput;
    public final android.widget.EditText secondInput;
    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;
    public final android.widget.TextView thirdText;
    public final android.widget.TextView fourthText;
    public final android.view.View divider;
    /**
     * This class never writes viewModel, so it is null until a subclass assigns it.
     */
    protected IntervalFragment viewModel;

    /**
     * Views are stored exactly as passed. Several parameters share a type, so a caller that swaps
     * two of them still compiles; argument order must match the field names.
     */
    protected FragmentCmdIntervalBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button firstButton
            , android.widget.Button secondButton
            , android.widget.Button thirdButton
            , android.widget.Button fourthButton
            , android.widget.EditText firstInput
            , android.widget.EditText secondInput
            , android.widget.TextView firstText
            , android.widget.TextView secondText
            , android.widget.TextView thirdText
            , android.widget.TextView fourthText
            , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.divider = divider;
    }
    public abstract void setViewModel(IntervalFragment ViewModel);
}
