/*
 * Holds final references to a form's widgets: four buttons, two EditTexts, a RadioGroup with three
 * RadioButtons, five labels and a root view, together with a protected view model field typed as
 * OutageFragment. The constructor only stores what it is given, so these fields are fixed for the
 * binding's life. Nothing here connects them to the view model; that is left to the subclass
 * implementing setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button firstTabButton;
    @NonNull
    public final android.widget.Button formButton;
    @NonNull
    public final android.widget.Button panelButton;
    @NonNull
    public final android.widget.Button secondTabButton;
    @NonNull
    public final android.widget.EditText inputOne;
    @NonNull
    public final android.widget.EditText inputTwo;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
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
    /**
     * Distinct from the _root argument handed to the superclass. The constructor stores each one
     * on its own, so callers must not assume they are the same view.
     */
    @NonNull
    public final android.view.View root;
    /**
     * Typed as a fragment class rather than a separate model. It is null until assigned through
     * the subclass setter.
     */
    protected ui.command.OutageFragment viewModel;

    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button firstTabButton
        , android.widget.Button formButton
        , android.widget.Button panelButton
        , android.widget.Button secondTabButton
        , android.widget.EditText inputOne
        , android.widget.EditText inputTwo
        , android.widget.RadioGroup radioGroup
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
        // The superclass must be initialised first. The assignments that follow only store
        // references and attach no listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTabButton = firstTabButton;
        this.formButton = formButton;
        this.panelButton = panelButton;
        this.secondTabButton = secondTabButton;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.radioGroup = radioGroup;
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
