/*
 * Abstract data-binding holder for a constraint-layout screen with a confirm button, a radio group
 * and three text views. A concrete subclass passes each view to this constructor, which stores it
 * in a public final field after handing the binding component, root and local field count to
 * ViewDataBinding. The page object lives in viewModel and is set through the abstract
 * setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCmdMeiSleepModeBinding extends ViewDataBinding {

  protected FragmentCmdMeiSleepModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, ConstraintLayout rootLayout, RadioGroup radioGroup, TextView titleView,
      TextView subtitleView, TextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
    this.radioGroup = radioGroup;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.descriptionView = descriptionView;
  }

  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  public final RadioGroup radioGroup;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  public final TextView descriptionView;

  protected mei.SleepModeMeiPage viewModel;

  public abstract void setViewModel(@Nullable mei.SleepModeMeiPage viewModel);
}
