/*
 * Holds the view references and bound variables for the fence editing screen: twelve views passed
 * in by a concrete subclass are stored in public final fields, and the subclass implements the
 * setters that fill the FenceViewModel and EditFenceActivity variables.
 */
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

import com.fentevik.motorcycle.ui.fence.FenceViewModel;

public abstract class EditFenceBinding extends ViewDataBinding {
  public final Button addButton;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TextView thirdActionText;

  public final ImageView iconImage;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final FrameLayout mapContainer;

  public final SeekBar progressSeekBar;

  public final TextView progressText;

  public final TextView secondActionText;

  public final TextView firstActionText;

  /**
   * Both variables are null until their setter is called.
   */
  protected FenceViewModel viewModel;

  protected EditFenceActivity activity;

  /**
   * A subclass must pass views in exactly this order; several neighbouring parameters share a type
   * (two TextViews after the layout, two LinearLayouts, three TextViews at the end), so a swapped
   * argument still compiles but binds the wrong view.
   */
  protected EditFenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, ConstraintLayout rootLayout, TextView titleText,
      TextView thirdActionText, ImageView iconImage, LinearLayout leftPanel,
      LinearLayout rightPanel, FrameLayout mapContainer, SeekBar progressSeekBar,
      TextView progressText, TextView secondActionText, TextView firstActionText) {
    // _localFieldCount sizes the base class's slots for observables the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.thirdActionText = thirdActionText;
    this.iconImage = iconImage;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.mapContainer = mapContainer;
    this.progressSeekBar = progressSeekBar;
    this.progressText = progressText;
    this.secondActionText = secondActionText;
    this.firstActionText = firstActionText;
  }

  public abstract void setViewModel(FenceViewModel viewModel);

  public abstract void setActivity(EditFenceActivity activity);
}
