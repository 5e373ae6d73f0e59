/*
 * Abstract data-binding base for a snapshot item showing an image with a type text and a time
 * text, holding a SnapshotItem for a subclass to bind; unlike its sibling bases it declares no
 * setter for that variable.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.snapshot.SnapshotItem;

public abstract class ImageTextBinding extends ViewDataBinding{
  public final ImageView snapshotImage;

  public final TextView typeText;

  public final TextView timeText;

  protected SnapshotItem viewModel;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView snapshotImage, TextView typeText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snapshotImage = snapshotImage;
    this.typeText = typeText;
    this.timeText = timeText;
  }
}
