/*
 * Holds typed references to a settings layout: four buttons, a displacement EditText, a RadioGroup
 * with four RadioButtons, four labels and a divider. It also holds one bindable variable typed as
 * ui.command.DisplacementFragment. Beyond these final references and that variable it keeps no
 * state, and a subclass supplies the views and implements setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceSettingBinding extends ViewDataBinding{
    @NonNull
    public final android.widget.Button firstButton;
    @NonNull
    public final android.widget.Button secondButton;
    @NonNull
    public final android.widget.Button thirdButton;
    @NonNull
    public final android.widget.Button fourthButton;
    @NonNull
    public final android.widget.EditText displacementInput;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final android.widget.RadioButton optionOne;
    @NonNull
    public final android.widget.RadioButton optionTwo;
    @NonNull
    public final android.widget.RadioButton optionThree;
    @NonNull
    public final android.widget.RadioButton optionFour;
    @NonNull
    public final android.widget.TextView labelOne;
    @NonNull
    public final android.widget.TextView labelTwo;
    @NonNull
    public final android.widget.TextView labelThree;
    @NonNull
    public final android.widget.TextView labelFour;
    @NonNull
    public final android.view.View divider;
    /**
     * The field is protected, so it changes only through setViewModel or from a subclass.
     */
    @Bindable
    protected ui.command.DisplacementFragment viewModel;

    /**
     * Views are bound by position. There are four Buttons, four RadioButtons and four TextViews of
     * the same type, so a mis-ordered argument list in a subclass compiles and silently wires the
     * wrong view.
     */
    protected DeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button firstButton
        , android.widget.Button secondButton
        , android.widget.Button thirdButton
        , android.widget.Button fourthButton
        , android.widget.EditText displacementInput
        , android.widget.RadioGroup radioGroup
        , android.widget.RadioButton optionOne
        , android.widget.RadioButton optionTwo
        , android.widget.RadioButton optionThree
        , android.widget.RadioButton optionFour
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.TextView labelFour
        , android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.displacementInput = displacementInput;
        this.radioGroup = radioGroup;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.divider = divider;
    }
    /**
     * The parameter is nullable, so an implementation must cope with the variable being cleared.
     */
    public abstract void setViewModel(@Nullable ui.command.DisplacementFragment viewModel);
}
