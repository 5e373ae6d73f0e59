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
 * container, title, and subclasses must pass them in that order. mViewModel starts null.
 */
public abstract class FormBinding2 extends ViewDataBinding {
    protected CmdFragment mViewModel;
    public final Button actionButton;
    public final EditText inputEdit;
    public final ConstraintLayout container;
    public final TextView titleText;

    protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, EditText inputEdit, ConstraintLayout container, TextView titleText
                           ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.inputEdit = inputEdit;
        this.container = container;
        this.titleText = titleText;
    }
    public abstract void setViewModel(CmdFragment viewModel);
}
