/*
 * Abstract binding base holding ten view references for a layout with four buttons, a nested
 * RadioGroupBinding, a ConstraintLayout parent, three text views and a divider. Every view field
 * is final and set once in the constructor. mViewModel is not assigned anywhere here, so it stays
 * null until a concrete subclass writes it from its setViewModel implementation.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ui.command.SensitivityFragment;

public abstract class ButtonGroupBinding extends ViewDataBinding {
    protected SensitivityFragment mViewModel;
    public final Button mButton;
    public final Button mButton9;
    public final Button mButton5;
    public final Button mButton2;
    public final RadioGroupBinding mChild;
    public final ConstraintLayout mParent;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final View divider;

    /**
     * Subclasses must pass the views in this parameter order, which differs from the field order:
     * mParent comes before mChild here.
     */
    protected ButtonGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button mButton, Button mButton9, Button mButton5, Button mButton2,
        ConstraintLayout mParent, RadioGroupBinding mChild, TextView titleText,
        TextView subtitleText, TextView valueText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mButton = mButton;
        this.mButton9 = mButton9;
        this.mButton5 = mButton5;
        this.mButton2 = mButton2;
        this.mParent = mParent;
        this.mChild = mChild;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.divider = divider;
    }
    public abstract void setViewModel(SensitivityFragment viewModel);
}
