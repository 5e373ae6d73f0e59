/*
 * Abstract data-binding base for a layout with four buttons, one text input, three text views and
 * a divider; a generated subclass passes in the views it located and binds an IntervalBsjPage
 * assigned through setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import bsj.IntervalBsjPage;

public abstract class ButtonsTextBinding extends ViewDataBinding{
  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final Button fourthButton;

  public final EditText editText;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final View divider;

  /**
   * Starts null and is assigned by the subclass through setViewModel.
   */
  protected IntervalBsjPage viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass watches; each
   * view argument is stored unchanged in the field of the same name.
   */
  protected ButtonsTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton, Button fourthButton,
      EditText editText, TextView firstText, TextView secondText, TextView thirdText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.editText = editText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.divider = divider;
  }

  public abstract void setViewModel(IntervalBsjPage viewModel);
}
