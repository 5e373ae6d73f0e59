/*
 * Abstract binding base for the video playback screen. It holds every exposed view as a public
 * final field set once in the constructor, including two included control-panel bindings,
 * portraitPanel and landscapePanel. It also holds protected PlaybackVideoFragment and
 * VideoPlaybackViewModel variables, which concrete subclasses store through setPresenter and
 * setViewModel.
 */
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

public abstract class VideoPlaybackBinding
  extends ViewDataBinding
{
  protected PlaybackVideoFragment presenter;
  protected VideoPlaybackViewModel viewModel;
  public final ConstraintLayout rootLayout;
  public final Guideline guideline;
  public final ProgressBar progressBar;
  public final ImageView thumbImage;
  public final ImageView coverImage;
  public final SeekBar seekBar;
  public final TextView timeText;
  public final VideoRulerView rulerView;
  public final FrameLayout loadingLayout;
  public final View touchOverlay;
  public final TextView durationText;
  public final ConstraintLayout controlLayout;
  public final Toolbar toolbar;
  public final MultiVideoView multiVideoView;
  public final FrameLayout videoLayout;
  /**
   * portraitPanel and landscapePanel are bindings of included layouts rather than plain views, so
   * their inner views are reached through these objects.
   */
  public final LayoutVideoControlBinding portraitPanel;
  public final LayoutVideoControlFullscreenBinding landscapePanel;
  public final ImageView playButton;
  
  /**
   * Views are matched by position only. Several parameters share a type (ConstraintLayout,
   * ImageView, TextView, FrameLayout), so swapping two of them still compiles but wires the wrong
   * view to a field.
   */
  protected VideoPlaybackBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout, Guideline paramGuideline, ProgressBar paramProgressBar, ImageView paramImageView1, ImageView paramImageView2, SeekBar paramSeekBar, TextView paramTextView1, VideoRulerView paramVideoRulerView, FrameLayout paramFrameLayout, View paramView2, TextView paramTextView2, ConstraintLayout paramConstraintLayout2, Toolbar paramToolbar, MultiVideoView paramMultiVideoView, FrameLayout paramFrameLayout2, LayoutVideoControlBinding paramLayoutVideoControlBinding, LayoutVideoControlFullscreenBinding paramLayoutVideoControlFullscreenBinding, ImageView paramImageView3)
  {
    super(paramObject, paramView, paramInt);
    this.rootLayout = paramConstraintLayout;
    this.guideline = paramGuideline;
    this.progressBar = paramProgressBar;
    this.thumbImage = paramImageView1;
    this.coverImage = paramImageView2;
    this.seekBar = paramSeekBar;
    this.timeText = paramTextView1;
    this.rulerView = paramVideoRulerView;
    this.loadingLayout = paramFrameLayout;
    this.touchOverlay = paramView2;
    this.durationText = paramTextView2;
    this.controlLayout = paramConstraintLayout2;
    this.toolbar = paramToolbar;
    this.multiVideoView = paramMultiVideoView;
    this.videoLayout = paramFrameLayout2;
    this.portraitPanel = paramLayoutVideoControlBinding;
    this.landscapePanel = paramLayoutVideoControlFullscreenBinding;
    this.playButton = paramImageView3;
  }
  
  /**
   * Subclasses implement both setters to store the variable in presenter or viewModel.
   */
  public abstract void setPresenter(PlaybackVideoFragment paramPlaybackVideoFragment);
  
  public abstract void setViewModel(VideoPlaybackViewModel paramVideoPlaybackViewModel);
}
