package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.ui.account.LoginViewModel;

/**
 * Base binding for the login screen, exposing the button, the forgot text and both inputs.
 */
public abstract class LoginBinding
  extends ViewDataBinding
{
  protected LoginActivity activity;
  public final Button loginButton;
  public final TextView forgotText;
  public final EditText phoneInput;
  public final EditText passwordInput;
  protected LoginViewModel viewModel;
  
  /**
   * The two EditTexts are positional: the first becomes phoneInput and the second passwordInput.
   * Swapping them still compiles.
   */
  protected LoginBinding(Object paramObject, View paramView, int paramInt, Button paramButton, TextView paramTextView, EditText paramEditText1, EditText paramEditText2)
  {
    super(paramObject, paramView, paramInt);
    this.loginButton = paramButton;
    this.forgotText = paramTextView;
    this.phoneInput = paramEditText1;
    this.passwordInput = paramEditText2;
  }
}
