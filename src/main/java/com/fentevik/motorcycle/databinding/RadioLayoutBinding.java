/*
 * Holds a radio-button row's root layout, RadioButton and title TextView, along with a
 * TitleViewModel variable.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import model.TitleViewModel;

public abstract class RadioLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final RadioButton radioButton;

  public final TextView titleText;

  /**
   * No setter is declared here, so this field can be assigned only from subclasses and classes in
   * this package.
   */
  protected TitleViewModel viewModel;

  protected RadioLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RadioButton radioButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.radioButton = radioButton;
    this.titleText = titleText;
  }
}
