/*
 * Abstract data-binding base for a single check-box row; it exposes the CheckBox and keeps a
 * FeedBarkActivity.TagItem for a subclass to bind.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.view.activity.FeedBarkActivity;

public abstract class FeedBarkCheckBinding extends ViewDataBinding{
  public final CheckBox checkBox;

  protected FeedBarkActivity.TagItem activity;

  /**
   * The check box is stored unchanged for callers to reach directly.
   */
  protected FeedBarkCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }
}
