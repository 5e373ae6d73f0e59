/*
 * Holds the views of a login screen (a submit button, two text links, an account field and a
 * password field) as final references. It also keeps a LoginActivity and a LoginViewModel variable
 * for a concrete subclass to bind.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.ui.account.LoginViewModel;
import com.fentevik.motorcycle.widget.CursorSteadyEditText;

public abstract class ActivityLogin4IstsBinding extends ViewDataBinding {

    public final Button submitButton;
    public final TextView forgotView;
    public final TextView registerView;
    public final EditText accountInput;
    public final CursorSteadyEditText passwordInput;
    protected LoginActivity activity;
    protected LoginViewModel viewModel;

    /**
     * The view arguments come in the same order as the fields and are fixed for the binding's
     * lifetime; localFieldCount is the number of observed objects the parent class tracks.
     */
    protected ActivityLogin4IstsBinding(Object bindingComponent, View root, int localFieldCount, Button submitButton, TextView forgotView, TextView registerView, EditText accountInput, CursorSteadyEditText passwordInput) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.forgotView = forgotView;
        this.registerView = registerView;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
    }
}
