/*
 * Abstract binding base for a password layout with a submit Button and a password EditText. It
 * holds a PasswordViewModel and a PasswordActivity that subclasses set through the two abstract
 * setters.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.account.PasswordActivity;
import com.fentevik.motorcycle.ui.account.PasswordViewModel;

public abstract class PasswordBinding extends ViewDataBinding {
    public final Button submitButton;
    public final EditText passwordInput;
    protected PasswordViewModel viewModel;
    protected PasswordActivity activity;

    /**
     * Only the two views pass through here; the two variables stay null until a subclass assigns
     * them.
     */
    protected PasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button submitButton
            , android.widget.EditText passwordInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
    }
    public abstract void setViewModel(PasswordViewModel ViewModel);
    public abstract void setActivity(PasswordActivity Activity);
}
