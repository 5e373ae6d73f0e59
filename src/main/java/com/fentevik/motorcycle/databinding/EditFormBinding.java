/*
 * Abstract data-binding base for a form layout with four buttons, two text inputs, four text views
 * and a divider; a generated subclass supplies the views it located and binds a ConfigViewModel
 * assigned through setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import mei.ConfigViewModel;

public abstract class EditFormBinding extends ViewDataBinding{
  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final Button fourthButton;

  public final EditText firstEditText;

  public final EditText secondEditText;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final View divider;

  /**
   * Starts null and is assigned by the subclass through setViewModel.
   */
  protected ConfigViewModel viewModel;

  /**
   * Passes the binding component, root view and count of watched observable slots to
   * ViewDataBinding. Each view argument is kept as-is in its same-named public field, so callers
   * reach the views without looking them up.
   */
  protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton, Button fourthButton,
      EditText firstEditText, EditText secondEditText, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.divider = divider;
  }

  public abstract void setViewModel(ConfigViewModel viewModel);
}
