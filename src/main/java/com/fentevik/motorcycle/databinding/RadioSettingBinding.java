/*
 * Holds a settings layout of four buttons, a RadioGroup, three labels and a divider, plus a
 * bindable ui.command.ShakeFragment variable whose nullable setter a subclass implements. No
 * RadioButton fields are declared, so individual options are reachable from this class only
 * through radioGroup.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RadioSettingBinding extends ViewDataBinding{
    @NonNull
    public final android.widget.Button firstButton;
    @NonNull
    public final android.widget.Button secondButton;
    @NonNull
    public final android.widget.Button thirdButton;
    @NonNull
    public final android.widget.Button fourthButton;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final android.widget.TextView labelOne;
    @NonNull
    public final android.widget.TextView labelTwo;
    @NonNull
    public final android.widget.TextView labelThree;
    @NonNull
    public final android.view.View divider;
    @Bindable
    protected ui.command.ShakeFragment viewModel;

    /**
     * Arguments are positional. The four Buttons and the three TextViews share types, so a
     * mis-ordered subclass call compiles and wires the wrong views.
     */
    protected RadioSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button firstButton
        , android.widget.Button secondButton
        , android.widget.Button thirdButton
        , android.widget.Button fourthButton
        , android.widget.RadioGroup radioGroup
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.radioGroup = radioGroup;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.divider = divider;
    }
    /**
     * The parameter is nullable, so an implementation must accept the variable being cleared.
     */
    public abstract void setViewModel(@Nullable ui.command.ShakeFragment viewModel);
}
