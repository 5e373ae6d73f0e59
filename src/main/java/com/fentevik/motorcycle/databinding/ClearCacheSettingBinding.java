/*
 * Abstract binding base for the clear-cache settings layout; it holds the
 * ClearCacheSettingActivity variable, which subclasses store through setActivity.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.setting.ClearCacheSettingActivity;

public abstract class ClearCacheSettingBinding
  extends ViewDataBinding
{
  protected ClearCacheSettingActivity activity;
  
  protected ClearCacheSettingBinding(Object paramObject, View paramView, int paramInt)
  {
    super(paramObject, paramView, paramInt);
  }
  
  public abstract void setActivity(ClearCacheSettingActivity paramClearCacheSettingActivity);
}
