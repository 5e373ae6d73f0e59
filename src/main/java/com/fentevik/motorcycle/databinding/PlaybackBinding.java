/*
 * Binds a layout with no referenced child views to a DeviceItem; the constructor only forwards to
 * ViewDataBinding, and no setter is declared here.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.map.cluster2.DeviceItem;

public abstract class PlaybackBinding extends ViewDataBinding {
  @Bindable
  protected DeviceItem playbackModel;

  protected PlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
