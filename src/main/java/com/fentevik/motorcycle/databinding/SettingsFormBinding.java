/*
 * Binds a form made of a title, a hint, an input field and a submit button inside a
 * ConstraintLayout to a HeartbeatMeiPage. The view fields are final and set in the constructor;
 * the page is assigned only through the abstract setter, which accepts null.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import mei.HeartbeatMeiPage;

public abstract class SettingsFormBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  /**
   * The setter is named setSettingsModel, without this field's m prefix.
   */
  @Bindable
  protected HeartbeatMeiPage mSettingsModel;

  protected SettingsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText inputField, ConstraintLayout formLayout, TextView titleText,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.formLayout = formLayout;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  public abstract void setSettingsModel(@Nullable HeartbeatMeiPage settingsModel);
}
