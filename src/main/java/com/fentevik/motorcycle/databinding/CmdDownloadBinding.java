/*
 * Binds a layout that holds a count TextView and an included radio-group layout to a ChoiceParam.
 * setViewModel marks bit 1. executeBindings hands the same ChoiceParam to the included
 * RadioGroupBinding, sets the label text from the param's resource id, and then flushes the
 * included binding. Invalidation, pending checks and the lifecycle owner are passed on to the
 * child so that both rebind together.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cmdspec.ChoiceParam;
import cn.selrora.tracker.R;

public class CmdDownloadBinding
  extends ViewModelBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;
  private final RadioGroupBinding radioGroupBinding;
  private final LinearLayout mainLayout;
  private final TextView countText;
  
  static
  {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The root (index 0) includes layout_cmd_down_radio_group, and its binding goes into slot 2 of
    // the view array.
    sIncludes.setIncludes(0, new String[] { "layout_cmd_down_radio_group" }, new int[] { 2 }, new int[] { R.layout.layout_cmd_down_radio_group });
    sViewsWithIds = null;
  }
  
  public CmdDownloadBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 3, sIncludes, sViewsWithIds));
  }
  
  private CmdDownloadBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0);
    this.mainLayout = (LinearLayout)paramArrayOfObject[0];
    this.mainLayout.setTag(null);
    this.radioGroupBinding = (RadioGroupBinding)paramArrayOfObject[2];
    // Registers the child so it is treated as part of this binding.
    setContainedBinding(this.radioGroupBinding);
    this.countText = (TextView)paramArrayOfObject[1];
    this.countText.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Reports pending work if either this binding or the included one still has dirty bits.
    if (radioGroupBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 2 is the full-rebind bit, and mask 0x3 covers both it and the view model bit.
      mDirtyFlags = 2L;
    }
    radioGroupBinding.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner)
  {
    super.setLifecycleOwner(paramLifecycleOwner);
    // Passes the owner on so that the included layout observes with the same lifecycle.
    radioGroupBinding.setLifecycleOwner(paramLifecycleOwner);
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    if (68 == paramInt)
    {
      setViewModel((ChoiceParam)paramObject);
      return true;
    }
    return false;
  }
  
  @Override
  public void setViewModel(ChoiceParam paramChoiceParam)
  {
    this.viewModel = paramChoiceParam;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ChoiceParam localChoiceParam = this.viewModel;
    int i = 0;
    // With no ChoiceParam, the label resource stays 0.
    if (((l & 0x3) != 0L) && (localChoiceParam != null)) {
      i = localChoiceParam.getLabelRes();
    }
    if ((l & 0x3) != 0L)
    {
      this.radioGroupBinding.setViewModel(localChoiceParam);
      // A resource id of 0 clears the text to null instead of looking up id 0.
      this.countText.setText(i != 0 ? this.countText.getResources().getText(i) : null);
    }
    // Runs on every pass, even when this binding had no dirty bits, so the child's own pending
    // changes are still applied.
    ViewDataBinding.executeBindingsOn(this.radioGroupBinding);
  }
}
