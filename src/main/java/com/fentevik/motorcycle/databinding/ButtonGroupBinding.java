package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import motorcycle.MotorcycleViewModel;

/**
 * Base binding for four buttons, three text views, a divider and a nested RadioGroupBinding.
 * mViewModel is left null until setViewModel.
 */
public abstract class ButtonGroupBinding extends ViewDataBinding {
    protected MotorcycleViewModel mViewModel;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final RadioGroupBinding innerBinding;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final View divider;

    /**
     * The parameter order differs from the field order: rootLayout comes before innerBinding, and
     * divider is last. Subclasses must pass the views in this parameter order.
     */
    protected ButtonGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button firstButton, Button secondButton, Button thirdButton, Button fourthButton,
        ConstraintLayout rootLayout, RadioGroupBinding innerBinding, TextView titleText,
        TextView subtitleText, TextView valueText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.rootLayout = rootLayout;
        this.innerBinding = innerBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.divider = divider;
    }
    public abstract void setViewModel(MotorcycleViewModel viewModel);
}
