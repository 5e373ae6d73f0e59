package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fentevik.motorcycle.ui.video.FileItem;
import com.fentevik.motorcycle.widget.CheckedImageView;
import com.fentevik.motorcycle.widget.SingleLineTextView;

/**
 * Binding for one file row: a check icon, a rounded image and a one-line title. videoState is the
 * bound FileItem. This base class offers no setter, so only subclasses write it.
 */
public abstract class ItemPageVideoBinding extends ViewDataBinding {
  public final CheckedImageView checkedIcon;

  public final RoundedImageView avatarImage;

  public final SingleLineTextView titleText;

  protected FileItem videoState;

  protected ItemPageVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedImageView checkedIcon, RoundedImageView avatarImage, SingleLineTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedIcon = checkedIcon;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
  }
}
