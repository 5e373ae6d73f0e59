/*
 * Abstract binding base that keeps a button, an edit field, a constraint-layout root and two text
 * views as final fields. It also holds a RoundMeiPage slot that only a subclass fills and binds,
 * through setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import mei.RoundMeiPage;

public abstract class DialogInputBinding extends ViewDataBinding {
  public final Button mConfirmButton;

  public final EditText mInputEdit;

  public final ConstraintLayout mRootLayout;

  public final TextView mTitleText;

  public final TextView mMessageText;

  /**
   * Stays null here until a subclass's setViewModel stores a model.
   */
  protected RoundMeiPage mViewModel;

  protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button mConfirmButton, EditText mInputEdit, ConstraintLayout mRootLayout,
      TextView mTitleText, TextView mMessageText) {
    // The superclass keeps the component, the root view and the count of observed local fields;
    // the child views below are fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.mConfirmButton = mConfirmButton;
    this.mInputEdit = mInputEdit;
    this.mRootLayout = mRootLayout;
    this.mTitleText = mTitleText;
    this.mMessageText = mMessageText;
  }

  public abstract void setViewModel(RoundMeiPage viewModel);
}
