package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.viewmodel.DeviceItemViewModel;
import com.fentevik.motorcycle.widget.SingleLineTextView;

/**
 * Binding base for a device row: name, plate, subtitle and time texts plus icon, status and arrow
 * images, with a DeviceItemViewModel variable.
 */
public abstract class TitleItemBinding extends ViewDataBinding{
  public final SingleLineTextView nameText;

  public final ImageView icon;

  public final SingleLineTextView plateText;

  public final LinearLayout container;

  public final ImageView statusIcon;

  public final ImageView arrowIcon;

  public final SingleLineTextView subtitleText;

  public final TextView timeText;

  protected DeviceItemViewModel viewModel;

  /**
   * Each view is passed in by the subclass and kept final. No setter for viewModel is declared on
   * this class.
   */
  protected TitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SingleLineTextView nameText, ImageView icon, SingleLineTextView plateText,
      LinearLayout container, ImageView statusIcon, ImageView arrowIcon,
      SingleLineTextView subtitleText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.icon = icon;
    this.plateText = plateText;
    this.container = container;
    this.statusIcon = statusIcon;
    this.arrowIcon = arrowIcon;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }
}
