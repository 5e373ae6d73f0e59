package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cmddown.CmdFragment;

/**
 * Base binding for a form bound to a CmdFragment. Views arrive in the order action button, input,
 * virtualInputLayout, title, and subclasses must pass them in that order. mViewModel starts null.
 */
public abstract class FragmentCmdCustomBinding extends ViewDataBinding {
    protected CmdFragment mViewModel;
    public final Button virtualAddButton;
    public final EditText virtualInput;
    public final ConstraintLayout virtualInputLayout;
    public final TextView titleText;

    protected FragmentCmdCustomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button virtualAddButton, EditText virtualInput, ConstraintLayout virtualInputLayout, TextView titleText
                           ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.virtualAddButton = virtualAddButton;
        this.virtualInput = virtualInput;
        this.virtualInputLayout = virtualInputLayout;
        this.titleText = titleText;
    }
    public abstract void setViewModel(CmdFragment viewModel);
}
