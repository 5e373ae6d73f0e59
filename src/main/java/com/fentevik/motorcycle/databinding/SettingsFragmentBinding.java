/*
 * Abstract data binding base for a settings layout with four buttons, a ConstraintLayout named
 * enabledLayout, and a radio group with two radio buttons. It also holds three labels and a
 * divider, and is bound to an ApnFragment through setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ui.command.ApnFragment;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
    /**
     * Typed as ApnFragment and set through setViewModel.
     */
    protected ApnFragment viewModel;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final ConstraintLayout enabledLayout;
    public final RadioGroup optionGroup;
    /**
     * firstRadio and secondRadio are passed separately from optionGroup; the constructor does not
     * check that they sit inside it.
     */
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final View divider;
    /**
     * Twelve view arguments follow the parent's three. Runs of the same type, four Buttons, two
     * RadioButtons and three TextViews, mean a positional swap still compiles, so the order here
     * must match the caller's.
     */
    protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button firstButton, Button secondButton, Button thirdButton, Button fourthButton,
            ConstraintLayout enabledLayout, RadioGroup optionGroup, RadioButton firstRadio,
            RadioButton secondRadio, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
            View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.enabledLayout = enabledLayout;
        this.optionGroup = optionGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.divider = divider;
    }
    public abstract void setViewModel(ApnFragment viewModel);
}
