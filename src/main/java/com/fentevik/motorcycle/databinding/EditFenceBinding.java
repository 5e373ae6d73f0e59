package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.fence.EditFenceActivity;

import app.ui.map.FenceViewModel;

/**
 * Binding for the fence editor screen. All twelve view references are final and set once in the
 * constructor, in the argument order given.
 */
public abstract class EditFenceBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView iconImage;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final FrameLayout mapContainer;

  public final SeekBar radiusSeekBar;

  public final TextView radiusValueText;

  public final TextView addressText;

  public final TextView hintText;

  protected FenceViewModel mViewModel;

  protected EditFenceActivity mActivity;

  /**
   * Arguments are positional. Swapping two of the same type, such as the TextViews, still compiles
   * but wires the wrong view.
   */
  protected EditFenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, ConstraintLayout rootLayout, TextView titleText,
      TextView subtitleText, ImageView iconImage, LinearLayout leftPanel,
      LinearLayout rightPanel, FrameLayout mapContainer, SeekBar radiusSeekBar,
      TextView radiusValueText, TextView addressText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.mapContainer = mapContainer;
    this.radiusSeekBar = radiusSeekBar;
    this.radiusValueText = radiusValueText;
    this.addressText = addressText;
    this.hintText = hintText;
  }

  public abstract void setViewModel(FenceViewModel viewModel);

  public abstract void setActivity(EditFenceActivity activity);
}
