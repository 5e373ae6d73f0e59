/*
 * Binds a row layout made of an icon and a single-line address text, and keeps a bindable
 * FragmentArgs value that the layout's expressions can read.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cmddown.FragmentArgs;

import com.fentevik.motorcycle.widget.SingleLineTextView;

public abstract class AddressRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final SingleLineTextView addressText;

  /**
   * No setter is declared here, so only subclasses or classes in this package can assign this
   * value.
   */
  @Bindable
  protected FragmentArgs imageModel;

  protected AddressRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, SingleLineTextView addressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.addressText = addressText;
  }
}
