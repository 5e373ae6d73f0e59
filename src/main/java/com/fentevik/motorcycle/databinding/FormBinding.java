package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the form's buttons, inputs, radio options and labels. Every view reference
 * is final and assigned once in the constructor.
 */
public abstract class FormBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonOne;
    @NonNull
    public final android.widget.Button buttonTwo;
    @NonNull
    public final android.widget.Button buttonThree;
    @NonNull
    public final android.widget.Button buttonFour;
    @NonNull
    public final android.widget.EditText inputOne;
    @NonNull
    public final android.widget.EditText inputTwo;
    @NonNull
    public final android.widget.RadioGroup optionGroup;
    @NonNull
    public final android.widget.RadioButton optionOne;
    @NonNull
    public final android.widget.RadioButton optionTwo;
    @NonNull
    public final android.widget.RadioButton optionThree;
    @NonNull
    public final android.widget.TextView labelOne;
    @NonNull
    public final android.widget.TextView labelTwo;
    @NonNull
    public final android.widget.TextView labelThree;
    @NonNull
    public final android.widget.TextView labelFour;
    @NonNull
    public final android.widget.TextView labelFive;
    @NonNull
    public final android.view.View root;
    /**
     * Holds a ui.command.OutageFragment; the concrete subclass stores it in setViewModel.
     */
    protected ui.command.OutageFragment viewModel;

    /**
     * Arguments must arrive in the declared order, since each is assigned to the field of the same
     * name. _localFieldCount is the number of observables the subclass may register.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonOne
        , android.widget.Button buttonTwo
        , android.widget.Button buttonThree
        , android.widget.Button buttonFour
        , android.widget.EditText inputOne
        , android.widget.EditText inputTwo
        , android.widget.RadioGroup optionGroup
        , android.widget.RadioButton optionOne
        , android.widget.RadioButton optionTwo
        , android.widget.RadioButton optionThree
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.TextView labelFour
        , android.widget.TextView labelFive
        , android.view.View root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.optionGroup = optionGroup;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.root = root;
    }
    public abstract void setViewModel(@Nullable ui.command.OutageFragment ViewModel);
}
