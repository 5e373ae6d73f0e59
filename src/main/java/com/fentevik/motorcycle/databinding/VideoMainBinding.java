/*
 * Abstract binding base for a video screen. It holds final references to a panel with three Flow
 * helpers and five radio buttons, a multi-video view, a tab layout with a view pager, a toolbar
 * with several image buttons and a fullscreen container. It also holds two included control
 * bindings. A concrete subclass passes every view through the constructor and implements the two
 * abstract setters. Those setters fill the protected videoViewModel and videoPresenter slots,
 * through which layout expressions reach the grid model and the fragment.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Space;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.selrora.common.widget.ViewPagerLayout;

import com.google.android.material.tabs.TabLayout;
import com.fentevik.motorcycle.ui.video.MultiVideoView;
import com.fentevik.motorcycle.ui.video.RealtimeVideoFragment;
import com.fentevik.motorcycle.ui.video.VideoGridViewModel;
import com.fentevik.motorcycle.widget.CheckedImageView;

public abstract class VideoMainBinding extends ViewDataBinding {
  protected VideoGridViewModel videoViewModel;

  protected RealtimeVideoFragment videoPresenter;

  public final ConstraintLayout splitPanel;

  public final Flow flowTop;

  public final Flow flowMiddle;

  public final Flow flowBottom;

  /**
   * A plain View, typed no more narrowly than that.
   */
  public final View divider;

  public final CheckedImageView toggleImage;

  public final MultiVideoView multiVideoView;

  /**
   * videoControl and videoControlFullscreen are child bindings of included layouts, not views.
   * Their views are reached through the child binding's own fields.
   */
  public final LayoutVideoControlBinding videoControl;

  public final ViewPagerLayout viewPagerLayout;

  public final TabLayout tabLayout;

  public final ImageView nextImage;

  public final ImageView previousImage;

  public final Toolbar toolbar;

  public final ImageView closeImage;

  public final FrameLayout fullscreenContainer;

  public final LayoutVideoControlFullscreenBinding videoControlFullscreen;

  public final RadioButton radioSplit1;

  public final RadioButton radioSplit16;

  public final RadioButton radioSplit2;

  public final RadioButton radioSplit4;

  public final RadioButton radioSplit9;

  public final ImageView shareImage;

  public final ImageView itemImage;

  public final Space firstSpace;

  public final Space secondSpace;

  /**
   * Stores each argument unchanged into the field of the same name. A subclass must pass its
   * mapped views in this exact parameter order, since several parameters share a type and a swap
   * would still compile.
   */
  protected VideoMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout splitPanel, Flow flowTop, Flow flowMiddle, Flow flowBottom, View divider,
      CheckedImageView toggleImage, MultiVideoView multiVideoView, LayoutVideoControlBinding videoControl,
      ViewPagerLayout viewPagerLayout, TabLayout tabLayout, ImageView nextImage, ImageView previousImage,
      Toolbar toolbar, ImageView closeImage, FrameLayout fullscreenContainer,
      LayoutVideoControlFullscreenBinding videoControlFullscreen, RadioButton radioSplit1, RadioButton radioSplit16,
      RadioButton radioSplit2, RadioButton radioSplit4, RadioButton radioSplit9, ImageView shareImage,
      ImageView itemImage, Space firstSpace, Space secondSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splitPanel = splitPanel;
    this.flowTop = flowTop;
    this.flowMiddle = flowMiddle;
    this.flowBottom = flowBottom;
    this.divider = divider;
    this.toggleImage = toggleImage;
    this.multiVideoView = multiVideoView;
    this.videoControl = videoControl;
    this.viewPagerLayout = viewPagerLayout;
    this.tabLayout = tabLayout;
    this.nextImage = nextImage;
    this.previousImage = previousImage;
    this.toolbar = toolbar;
    this.closeImage = closeImage;
    this.fullscreenContainer = fullscreenContainer;
    this.videoControlFullscreen = videoControlFullscreen;
    this.radioSplit1 = radioSplit1;
    this.radioSplit16 = radioSplit16;
    this.radioSplit2 = radioSplit2;
    this.radioSplit4 = radioSplit4;
    this.radioSplit9 = radioSplit9;
    this.shareImage = shareImage;
    this.itemImage = itemImage;
    this.firstSpace = firstSpace;
    this.secondSpace = secondSpace;
  }

  /**
   * Callers set the grid model through this base type; the concrete subclass supplies the
   * implementation.
   */
  public abstract void setVideoViewModel(VideoGridViewModel videoViewModel);

  /**
   * Callers set the presenter fragment through this base type; the concrete subclass supplies the
   * implementation.
   */
  public abstract void setVideoPresenter(RealtimeVideoFragment videoPresenter);
}
