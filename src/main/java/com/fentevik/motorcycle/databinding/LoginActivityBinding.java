/*
 * Abstract data binding base for the login layout: a spinner, login and register buttons, title
 * and hint texts, a plain input and a CursorSteadyEditText password field. It also has two
 * variables, a LoginActivity and a LoginViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.ui.account.LoginViewModel;
import com.fentevik.motorcycle.widget.CursorSteadyEditText;

public abstract class LoginActivityBinding extends ViewDataBinding {
    /**
     * Neither variable has a setter declared here; subclasses assign them.
     */
    protected LoginActivity loginActivity;
    protected LoginViewModel accountViewModel;
    public final Spinner spinner;
    public final Button loginButton;
    public final Button registerButton;
    public final TextView titleText;
    public final TextView hintText;
    public final EditText inputEdit;
    public final CursorSteadyEditText passwordEdit;
    /**
     * Seven view arguments follow the parent's three and are stored unchanged, in this order, as
     * public final fields. The adjacent Button pair and TextView pair mean a positional swap still
     * compiles.
     */
    protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Spinner spinner, Button loginButton, Button registerButton, TextView titleText,
            TextView hintText, EditText inputEdit, CursorSteadyEditText passwordEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.titleText = titleText;
        this.hintText = hintText;
        this.inputEdit = inputEdit;
        this.passwordEdit = passwordEdit;
    }
}
