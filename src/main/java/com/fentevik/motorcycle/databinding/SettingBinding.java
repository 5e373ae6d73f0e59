/*
 * Holds final references to the settings screen's views, each assigned once in the constructor in
 * parameter order, so callers reach the logout button, the rows and the version text without
 * looking them up. Each bindable variable is supplied through an abstract setter that accepts
 * null.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fentevik.motorcycle.view.activity.SettingActivity;

/**
 * Binding for the settings screen, holding a logout button, nine row containers and the version
 * text. The activity and the rows' click listener are bound as variables.
 */
public abstract class SettingBinding extends ViewDataBinding {
  @NonNull
  public final Button logoutButton;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final LinearLayout rowSix;

  @NonNull
  public final LinearLayout rowSeven;

  @NonNull
  public final LinearLayout rowEight;

  @NonNull
  public final LinearLayout rowNine;

  @NonNull
  public final TextView versionText;

  /**
   * Bound as LiveData, so the layout follows changes to the Boolean only while the binding has a
   * lifecycle owner set.
   */
  @Bindable
  protected LiveData<Boolean> flagLiveData;

  @Bindable
  protected SettingActivity activity;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The nine row parameters map one to one onto rowOne through rowNine; because they share the
   * LinearLayout type, swapped arguments would compile and bind the wrong container.
   */
  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button logoutButton, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree,
      LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix, LinearLayout rowSeven,
      LinearLayout rowEight, LinearLayout rowNine, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.rowEight = rowEight;
    this.rowNine = rowNine;
    this.versionText = versionText;
  }

  public abstract void setFlagLiveData(@Nullable LiveData<Boolean> flagLiveData);

  public abstract void setActivity(@Nullable SettingActivity activity);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
