package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.video.MultiVideoView;
import com.fentevik.motorcycle.ui.video.PlaybackVideoFragment;
import com.fentevik.motorcycle.ui.video.VideoPlaybackViewModel;
import com.fentevik.motorcycle.widget.VideoRulerView;

/**
 * Base binding for the video playback layout. It exposes each view as a final field and leaves the
 * presenter and view model setters to the concrete class.
 */
public abstract class VideoPlaybackBinding
  extends ViewDataBinding
{
  protected PlaybackVideoFragment presenter;
  protected VideoPlaybackViewModel viewModel;
  public final ConstraintLayout mainLayout;
  public final Guideline guideline;
  public final ProgressBar progressBar;
  public final ImageView leftImage;
  public final ImageView rightImage;
  public final SeekBar seekBar;
  public final TextView leftText;
  public final VideoRulerView rulerView;
  public final FrameLayout rulerLayout;
  public final View dividerView;
  public final TextView rightText;
  public final ConstraintLayout controlLayout;
  public final Toolbar toolbar;
  public final MultiVideoView videoView;
  public final FrameLayout videoLayout;
  /**
   * The two video item fields hold nested bindings of their own types, not plain views.
   */
  public final VideoItemBinding5 itemBinding;
  public final VideoItemBinding6 extraItemBinding;
  public final ImageView extraImage;
  
  /**
   * Arguments are assigned by position. Several share a type: two ConstraintLayouts, two
   * FrameLayouts, two TextViews and three ImageViews. Swapping two of them still compiles but
   * wires the wrong view to a field, so the caller's order must match this list.
   */
  protected VideoPlaybackBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout, Guideline paramGuideline, ProgressBar paramProgressBar, ImageView paramImageView1, ImageView paramImageView2, SeekBar paramSeekBar, TextView paramTextView1, VideoRulerView paramVideoRulerView, FrameLayout paramFrameLayout, View paramView2, TextView paramTextView2, ConstraintLayout paramConstraintLayout2, Toolbar paramToolbar, MultiVideoView paramMultiVideoView, FrameLayout paramFrameLayout2, VideoItemBinding5 paramVideoItemBinding5, VideoItemBinding6 paramVideoItemBinding6, ImageView paramImageView3)
  {
    super(paramObject, paramView, paramInt);
    this.mainLayout = paramConstraintLayout;
    this.guideline = paramGuideline;
    this.progressBar = paramProgressBar;
    this.leftImage = paramImageView1;
    this.rightImage = paramImageView2;
    this.seekBar = paramSeekBar;
    this.leftText = paramTextView1;
    this.rulerView = paramVideoRulerView;
    this.rulerLayout = paramFrameLayout;
    this.dividerView = paramView2;
    this.rightText = paramTextView2;
    this.controlLayout = paramConstraintLayout2;
    this.toolbar = paramToolbar;
    this.videoView = paramMultiVideoView;
    this.videoLayout = paramFrameLayout2;
    this.itemBinding = paramVideoItemBinding5;
    this.extraItemBinding = paramVideoItemBinding6;
    this.extraImage = paramImageView3;
  }
  
  public abstract void setPresenter(PlaybackVideoFragment paramPlaybackVideoFragment);
  
  public abstract void setViewModel(VideoPlaybackViewModel paramVideoPlaybackViewModel);
}
