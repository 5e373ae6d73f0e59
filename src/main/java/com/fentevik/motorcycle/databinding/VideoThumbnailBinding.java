/*
 * Binds a video thumbnail item made of a RoundedImageView and a CheckedImageView to a FileItem,
 * keeping both views as final fields set in the constructor; the FileItem has no setter here.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fentevik.motorcycle.ui.video.FileItem;
import com.fentevik.motorcycle.widget.CheckedImageView;

public abstract class VideoThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final CheckedImageView checkedImage;

  @NonNull
  public final RoundedImageView thumbnail;

  @Bindable
  protected FileItem videoViewModel;

  protected VideoThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedImageView checkedImage, RoundedImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedImage = checkedImage;
    this.thumbnail = thumbnail;
  }
}
