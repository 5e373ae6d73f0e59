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

/**
 * Base type for the video main layout's binding. Every view reference is final and assigned once
 * in the constructor, so callers may keep them, but a view cannot be swapped after inflation.
 */
public abstract class VideoMainBinding extends ViewDataBinding {
  /**
   * Bound variables stay protected. Outside code changes them only through the abstract setters at
   * the end of the class.
   */
  protected VideoGridViewModel videoViewModel;

  protected RealtimeVideoFragment videoPresenter;

  public final ConstraintLayout rootLayout;

  public final Flow flowTop;

  public final Flow flowMiddle;

  public final Flow flowBottom;

  public final View divider;

  public final CheckedImageView checkedImage;

  public final MultiVideoView videoView;

  /**
   * This holds the binding of an included layout, not a view. Its own views are reached through
   * its fields.
   */
  public final VideoItemBinding5 headerInclude;

  public final ViewPagerLayout viewPager;

  public final TabLayout tabLayout;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  public final Toolbar toolbar;

  public final ImageView imageMore;

  public final FrameLayout frameContainer;

  /**
   * This is also the binding of an included layout rather than a single view.
   */
  public final VideoItemBinding6 emptyInclude;

  public final RadioButton radioAll;

  public final RadioButton radioDay;

  public final RadioButton radioWeek;

  public final RadioButton radioMonth;

  public final RadioButton radioCustom;

  public final ImageView imagePrev;

  public final ImageView imageNext;

  public final Space spaceStart;

  public final Space spaceEnd;

  protected VideoMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Flow flowTop, Flow flowMiddle, Flow flowBottom, View divider,
      CheckedImageView checkedImage, MultiVideoView videoView, VideoItemBinding5 headerInclude,
      ViewPagerLayout viewPager, TabLayout tabLayout, ImageView imageLeft, ImageView imageRight,
      Toolbar toolbar, ImageView imageMore, FrameLayout frameContainer,
      VideoItemBinding6 emptyInclude, RadioButton radioAll, RadioButton radioDay,
      RadioButton radioWeek, RadioButton radioMonth, RadioButton radioCustom, ImageView imagePrev,
      ImageView imageNext, Space spaceStart, Space spaceEnd) {
    // _localFieldCount sizes the table of observables the concrete subclass can register. It must
    // cover every local id that subclass passes to onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.flowTop = flowTop;
    this.flowMiddle = flowMiddle;
    this.flowBottom = flowBottom;
    this.divider = divider;
    this.checkedImage = checkedImage;
    this.videoView = videoView;
    this.headerInclude = headerInclude;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.toolbar = toolbar;
    this.imageMore = imageMore;
    this.frameContainer = frameContainer;
    this.emptyInclude = emptyInclude;
    this.radioAll = radioAll;
    this.radioDay = radioDay;
    this.radioWeek = radioWeek;
    this.radioMonth = radioMonth;
    this.radioCustom = radioCustom;
    this.imagePrev = imagePrev;
    this.imageNext = imageNext;
    this.spaceStart = spaceStart;
    this.spaceEnd = spaceEnd;
  }

  /**
   * The concrete binding class implements these setters and decides how a new value reaches the
   * views.
   */
  public abstract void setVideoViewModel(VideoGridViewModel videoViewModel);

  public abstract void setVideoPresenter(RealtimeVideoFragment videoPresenter);
}
