/*
 * Abstract binding base that keeps a confirm button, two edit fields, a container, two text views
 * and a nested binding as final fields. It has two protected slots, a DeviceTypeSelector and an
 * EditDeviceActivity, which the subclass fills through setDeviceInfo and setActivity.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.device.DeviceTypeSelector;
import com.fentevik.motorcycle.view.activity.EditDeviceActivity;

public abstract class EditDeviceBinding extends ViewDataBinding {
  public final Button mConfirmButton;

  public final EditText mNameEdit;

  public final EditText mAddressEdit;

  public final LinearLayout mContainer;

  public final TextView mTitleText;

  public final TextView mSubtitleText;

  /**
   * A nested binding object, exposed so callers can set its own variables directly.
   */
  public final DeviceViewBinding mSubBinding;

  protected DeviceTypeSelector mDeviceInfo;

  protected EditDeviceActivity mActivity;

  protected EditDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button mConfirmButton, EditText mNameEdit, EditText mAddressEdit, LinearLayout mContainer,
      TextView mTitleText, TextView mSubtitleText, DeviceViewBinding mSubBinding) {
    // Only the component, root and observed-field count go to ViewDataBinding; each view reference
    // is then kept unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.mConfirmButton = mConfirmButton;
    this.mNameEdit = mNameEdit;
    this.mAddressEdit = mAddressEdit;
    this.mContainer = mContainer;
    this.mTitleText = mTitleText;
    this.mSubtitleText = mSubtitleText;
    this.mSubBinding = mSubBinding;
  }

  public abstract void setDeviceInfo(DeviceTypeSelector deviceInfo);

  public abstract void setActivity(EditDeviceActivity activity);
}
