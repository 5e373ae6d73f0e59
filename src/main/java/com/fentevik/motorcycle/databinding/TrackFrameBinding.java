/*
 * Holds a frame layout, its content ConstraintLayout and a title TextView, plus a DeviceActionMenu
 * variable in the protected viewModel field.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.viewmodel.DeviceActionMenu;

public abstract class TrackFrameBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  /**
   * No setter is declared here, so only subclasses and classes in this package can assign it; it
   * stays null until they do.
   */
  protected DeviceActionMenu viewModel;

  protected TrackFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ConstraintLayout contentLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }
}
