/*
 * Binds a stop detail view of four text views and a FrameLayout container to a
 * StopDetailFragment.StopDetailViewModel set through the abstract setter. The constructor takes
 * the views in a fixed order, first, second and third text, then the container, then the fourth
 * text, so the container sits between the third and fourth text arguments.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.report.StopDetailFragment;

public abstract class StopDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView fourthText;

  @Bindable
  protected StopDetailFragment.StopDetailViewModel detailItem;

  protected StopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText, FrameLayout container,
      TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.container = container;
    this.fourthText = fourthText;
  }

  public abstract void setDetailItem(@Nullable StopDetailFragment.StopDetailViewModel detailItem);
}
