package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import choice.ChoiceParam;
import cn.selrora.tracker.R;

/**
 * Binds a text from a ChoiceParam and passes the same ChoiceParam to an included radio group
 * layout.
 */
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
    // The constructor casts slot 2 to the radio group binding, so the 2 in this entry must stay
    // equal to that index.
    sIncludes.a(0, new String[] { "layout_cmd_down_radio_group" }, new int[] { 2 }, new int[] { R.layout.layout_cmd_down_radio_group });
    sViewsWithIds = null;
  }
  
  public CmdDownloadBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.M(paramDataBindingComponent, paramView, 3, sIncludes, sViewsWithIds));
  }
  
  private CmdDownloadBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0);
    this.mainLayout = (LinearLayout)paramArrayOfObject[0];
    this.mainLayout.setTag(null);
    this.radioGroupBinding = (RadioGroupBinding)paramArrayOfObject[2];
    V(this.radioGroupBinding);
    this.countText = (TextView)paramArrayOfObject[1];
    this.countText.setTag(null);
    Y(paramView);
    J();
  }
  
  @Override
  public boolean H()
  {
    synchronized (this)
    {
      // Pending changes in the included binding also count, so this binding reports work while
      // only the child is dirty.
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (radioGroupBinding.H()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void J()
  {
    synchronized (this)
    {
      mDirtyFlags = 2L;
    }
    // The included binding is reset with this one so both redraw on the next pass.
    radioGroupBinding.J();
    S();
  }
  
  @Override
  protected boolean N(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public void W(LifecycleOwner paramLifecycleOwner)
  {
    super.W(paramLifecycleOwner);
    // The included layout gets the same lifecycle owner as this binding.
    radioGroupBinding.W(paramLifecycleOwner);
  }
  
  @Override
  public boolean Z(int paramInt, Object paramObject)
  {
    if (68 == paramInt)
    {
      setItem((ChoiceParam)paramObject);
      return true;
    }
    return false;
  }
  
  @Override
  public void setItem(ChoiceParam paramChoiceParam)
  {
    this.viewModel = paramChoiceParam;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    j(68);
    super.S();
  }
  
  @Override
  protected void t()
  {
    long l;
    synchronized (this)
    {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ChoiceParam localChoiceParam = this.viewModel;
    int i = 0;
    if (((l & 0x3) != 0L) && (localChoiceParam != null)) {
      i = localChoiceParam.getTextResId();
    }
    if ((l & 0x3) != 0L)
    {
      // The child receives the same ChoiceParam, null included, whenever this binding's bits are
      // dirty.
      this.radioGroupBinding.setViewModel(localChoiceParam);
      this.countText.setText(i);
    }
    // Runs on every pass, even when only the child has changes.
    ViewDataBinding.w(this.radioGroupBinding);
  }
}
