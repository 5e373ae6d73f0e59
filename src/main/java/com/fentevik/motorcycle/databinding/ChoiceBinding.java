/*
 * Abstract binding for a choice screen that exposes four buttons, a radio group with two options,
 * three text views and a divider as public final references, plus a LowVoltageFragment variable.
 * The views are fixed once the constructor returns. A concrete subclass implements
 * setChoiceViewModel and decides how the stored variable feeds the views.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.command.LowVoltageFragment;

public abstract class ChoiceBinding extends ViewDataBinding
{
    /**
     * Holds the last value passed to setChoiceViewModel so subclass binding code can read it; it
     * is null until that setter runs.
     */
    protected LowVoltageFragment choiceViewModel;
    public final Button button9;
    public final Button button13;
    public final Button button11;
    public final Button button14;
    public final RadioGroup radioGroup4;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView hintText;
    public final View divider;

    /**
     * Each view argument is stored exactly as given, with no null check, so a null argument leaves
     * the matching field null. Four parameters share the Button type and three share TextView, so
     * a caller that passes them out of order gets swapped references with no compile error.
     */
    protected ChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button button9
            , Button button13
            , Button button11
            , Button button14
            , RadioGroup radioGroup4
            , RadioButton firstRadio
            , RadioButton secondRadio
            , TextView titleText
            , TextView contentText
            , TextView hintText
            , View divider
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.button9 = button9;
        this.button13 = button13;
        this.button11 = button11;
        this.button14 = button14;
        this.radioGroup4 = radioGroup4;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.titleText = titleText;
        this.contentText = contentText;
        this.hintText = hintText;
        this.divider = divider;
    }

    public abstract void setChoiceViewModel(LowVoltageFragment lowVoltageFragment);

}
