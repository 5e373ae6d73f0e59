/*
 * Gives typed access to a sign-in form and to the activity and view model its bindings use. The
 * form has username, password and verification code inputs, login and sign-up buttons, and three
 * dividers. Two abstract setters let subclasses replace mActivity and mViewModel, while the views
 * stay fixed from construction.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.account.SignInActivity;
import com.fentevik.motorcycle.ui.account.SignInViewModel;
import com.fentevik.motorcycle.widget.CursorSteadyEditText;

public abstract class SignInActivityBinding extends ViewDataBinding {

    protected SignInActivity mActivity;
    protected SignInViewModel mViewModel;

    public final CursorSteadyEditText etUsername;
    public final Button btnLogin;
    public final Button btnSignUp;
    public final EditText etPassword;
    public final CursorSteadyEditText etVerifyCode;

    public final View viewDividerOne;
    public final View viewDividerTwo;
    public final View viewDividerThree;

    /**
     * The arguments are positional. The two buttons, the two custom edit texts and the three
     * dividers each share a type, so a swapped pair still compiles but binds the wrong view.
     */
    protected SignInActivityBinding(Object component, View root, int localFieldCount
        , CursorSteadyEditText etUsername
        , Button btnLogin
        , Button btnSignUp
        , EditText etPassword
        , CursorSteadyEditText etVerifyCode
    , View viewDividerOne
    , View viewDividerTwo
    , View viewDividerThree
    ) {
        super(component, root, localFieldCount);
        this.etUsername = etUsername;
        this.btnLogin = btnLogin;
        this.btnSignUp = btnSignUp;
        this.etPassword = etPassword;
        this.etVerifyCode = etVerifyCode;
        this.viewDividerOne = viewDividerOne;
        this.viewDividerTwo = viewDividerTwo;
        this.viewDividerThree = viewDividerThree;
    }
    /**
     * Both setters take nullable values, so an implementation must cope with either variable being
     * cleared.
     */
    public abstract void setActivity(@Nullable SignInActivity Activity);

    public abstract void setViewModel(@Nullable SignInViewModel ViewModel);

}
