package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.command.LowVoltageFragment;

/**
 * The layout variable is named choiceViewModel but its type is LowVoltageFragment, and
 * setChoiceViewModel takes that fragment.
 */
public abstract class ChoiceBinding extends ViewDataBinding
{
    protected LowVoltageFragment choiceViewModel;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final RadioGroup radioGroup;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView hintText;
    public final View divider;

    /**
     * Four Buttons, two RadioButtons and three TextViews share types, so argument order alone
     * decides which view lands in which field.
     */
    protected ChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button firstButton
            , Button secondButton
            , Button thirdButton
            , Button fourthButton
            , RadioGroup radioGroup
            , RadioButton firstRadio
            , RadioButton secondRadio
            , TextView titleText
            , TextView contentText
            , TextView hintText
            , View divider
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.radioGroup = radioGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.titleText = titleText;
        this.contentText = contentText;
        this.hintText = hintText;
        this.divider = divider;
    }

    public abstract void setChoiceViewModel(LowVoltageFragment lowVoltageFragment);

}
