/*
 * Abstract data-binding base for a device row; a generated subclass passes in the views it located
 * and binds the protected DeviceItemViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.viewmodel.DeviceItemViewModel;
import com.fentevik.motorcycle.widget.SingleLineTextView;

/**
 * Binding base for a device row: title, card, state and address texts, the device, card and detail
 * images and the IO status row, with a DeviceItemViewModel variable.
 */
public abstract class TitleItemBinding extends ViewDataBinding{
  public final SingleLineTextView titleText;

  public final ImageView deviceBackground;

  public final SingleLineTextView cardText;

  public final LinearLayout ioStatusLayout;

  public final ImageView cardIcon;

  public final ImageView detailButton;

  public final SingleLineTextView stateText;

  public final TextView addressText;

  /**
   * Starts null. No setter is declared here, so assigning it is left to subclasses.
   */
  protected DeviceItemViewModel viewModel;

  /**
   * Forwards the binding component, root view and number of watched observable slots to
   * ViewDataBinding. It then keeps each view argument unchanged in the public field of the same
   * name, so callers can reach the views directly.
   */
  protected TitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SingleLineTextView titleText, ImageView deviceBackground, SingleLineTextView cardText,
      LinearLayout ioStatusLayout, ImageView cardIcon, ImageView detailButton,
      SingleLineTextView stateText, TextView addressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.deviceBackground = deviceBackground;
    this.cardText = cardText;
    this.ioStatusLayout = ioStatusLayout;
    this.cardIcon = cardIcon;
    this.detailButton = detailButton;
    this.stateText = stateText;
    this.addressText = addressText;
  }
}
