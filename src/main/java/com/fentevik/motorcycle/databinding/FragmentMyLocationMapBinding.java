/*
 * Abstract data-binding base for a map screen layout. It exposes the map container, two
 * CheckedImageView toggles, three icons, a title text and two AutoInvisibleLinearLayout panels. It
 * holds two variables, an ObservableBoolean and the owning MyLocationMapFragment, and each is
 * assigned through its own abstract setter, which a generated subclass implements.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.view.fragment.MyLocationMapFragment;
import com.fentevik.motorcycle.widget.CheckedImageView;
import com.fentevik.motorcycle.widget.layout.AutoInvisibleLinearLayout;

public abstract class FragmentMyLocationMapBinding extends ViewDataBinding{
  public final FrameLayout container;

  public final CheckedImageView fenceToggle;

  public final CheckedImageView poiToggle;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ConstraintLayout rootLayout;

  public final AutoInvisibleLinearLayout leftPanel;

  public final TextView titleText;

  public final AutoInvisibleLinearLayout rightPanel;

  /**
   * The object is itself observable, so its value can change without setChecked being called
   * again.
   */
  protected ObservableBoolean checked;

  /**
   * Starts null until setFragment is called.
   */
  protected MyLocationMapFragment fragment;

  /**
   * Forwards the binding component, root view and slot count to ViewDataBinding, then stores each
   * of the ten view arguments unchanged in its matching public field.
   */
  protected FragmentMyLocationMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, CheckedImageView fenceToggle, CheckedImageView poiToggle,
      ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
      ConstraintLayout rootLayout, AutoInvisibleLinearLayout leftPanel, TextView titleText,
      AutoInvisibleLinearLayout rightPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fenceToggle = fenceToggle;
    this.poiToggle = poiToggle;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.rootLayout = rootLayout;
    this.leftPanel = leftPanel;
    this.titleText = titleText;
    this.rightPanel = rightPanel;
  }

  public abstract void setChecked(ObservableBoolean checked);

  public abstract void setFragment(MyLocationMapFragment fragment);
}
