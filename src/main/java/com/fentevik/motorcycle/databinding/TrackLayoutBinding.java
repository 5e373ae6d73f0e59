/*
 * Abstract binding holding sixteen views of a constraint-layout screen: check boxes, a play image,
 * panels, a seek bar, several text views and a divider. A concrete subclass passes the views in,
 * and the constructor stores them one for one in public final fields, in parameter order. Three
 * model slots, userInfo, viewModel and activity, each have an abstract setter for subclasses to
 * implement.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TrackLayoutBinding extends ViewDataBinding {

  protected TrackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView toggleButton, CheckBox trackCheckBox, CheckBox markersCheckBox, ImageView playButton,
      LinearLayout controlLayout, RelativeLayout startPanel, RelativeLayout endPanel,
      SeekBar progressBar, TextView durationText, ConstraintLayout rootLayout, TextView speedText,
      TextView mileageText, TextView timeText, TextView btTrackSpeed, TextView labelText,
      View divider) {
    // The superclass receives only the binding component, the root and the local field count; no
    // view is passed up.
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleButton = toggleButton;
    this.trackCheckBox = trackCheckBox;
    this.markersCheckBox = markersCheckBox;
    this.playButton = playButton;
    this.controlLayout = controlLayout;
    this.startPanel = startPanel;
    this.endPanel = endPanel;
    this.progressBar = progressBar;
    this.durationText = durationText;
    this.rootLayout = rootLayout;
    this.speedText = speedText;
    this.mileageText = mileageText;
    this.timeText = timeText;
    this.btTrackSpeed = btTrackSpeed;
    this.labelText = labelText;
    this.divider = divider;
  }

  public final TextView toggleButton;

  public final CheckBox trackCheckBox;

  public final CheckBox markersCheckBox;

  public final ImageView playButton;

  public final LinearLayout controlLayout;

  public final RelativeLayout startPanel;

  public final RelativeLayout endPanel;

  public final SeekBar progressBar;

  public final TextView durationText;

  @NonNull
  public final ConstraintLayout rootLayout;

  public final TextView speedText;

  public final TextView mileageText;

  public final TextView timeText;

  public final TextView btTrackSpeed;

  public final TextView labelText;

  public final View divider;

  /**
   * The three protected slots hold a DisplayFormatter, a TrackViewModel and a BackTrackActivity.
   * Subclasses fill them through the matching setters.
   */
  protected app.util.DisplayFormatter userInfo;

  protected com.fentevik.motorcycle.viewmodel.TrackViewModel viewModel;

  protected com.fentevik.motorcycle.view.activity.BackTrackActivity activity;

  public abstract void setUserInfo(@Nullable app.util.DisplayFormatter userInfo);

  public abstract void setViewModel(@Nullable com.fentevik.motorcycle.viewmodel.TrackViewModel viewModel);

  public abstract void setActivity(@Nullable com.fentevik.motorcycle.view.activity.BackTrackActivity activity);
}
