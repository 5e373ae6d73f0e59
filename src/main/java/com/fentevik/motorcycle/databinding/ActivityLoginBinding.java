/*
 * Holds the resolved views of a login screen layout: a spinner, four buttons, two text views, a
 * plain EditText and a CursorSteadyEditText. It also has protected slots for a LoginViewModel and
 * a LoginActivity, which a concrete subclass fills and binds.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.ui.account.LoginViewModel;
import com.fentevik.motorcycle.widget.CursorSteadyEditText;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final Button fourthButton;

    @NonNull
    public final CursorSteadyEditText steadyInput;

    /**
     * Both variables start null and nothing in this class assigns them, so a subclass's setters
     * must store them before any binding reads them.
     */
    protected LoginViewModel viewModel;
    protected LoginActivity activity;

    /**
     * Each view argument is stored exactly as passed. _localFieldCount tells ViewDataBinding how
     * many observable slots the subclass will register.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner spinner, Button firstButton, Button secondButton, Button thirdButton, TextView titleView, TextView subtitleView, EditText inputEdit, Button fourthButton, CursorSteadyEditText steadyInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.inputEdit = inputEdit;
        this.fourthButton = fourthButton;
        this.steadyInput = steadyInput;
    }
}
