/*
 * Shows a paged-list footer with a progress bar and a message, driven by two ObservableBooleans,
 * loading and hasMore. The setters register each boolean under local field ids 0 and 1. A later
 * change then comes through onFieldChange, sets bit 1 or 2 and leads to a rebind. While loading,
 * executeBindings shows the loading text with the bar visible. Otherwise it hides the bar
 * (visibility 8, GONE) and shows empty text when more items remain, or the no_more text when they
 * do not.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;

public class LoadMoreFooterBinding
  extends BooleanFlagsBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Bit 1 is loading, 2 is hasMore and 4 a full rebind. Bits 8 to 256 are set only inside executeBindings() to
   * record which branch was taken.
   */
  private long mDirtyFlags = -1L;
  private final FrameLayout rootLayout;
  private final ProgressBar progressBar;
  private final TextView messageText;
  
  public LoadMoreFooterBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 3, sIncludes, sViewsWithIds));
  }
  
  private LoadMoreFooterBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // 2 is the number of observable fields this binding tracks: loading and hasMore.
    super(paramDataBindingComponent, paramView, 2);
    this.rootLayout = (FrameLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    this.progressBar = (ProgressBar)paramArrayOfObject[1];
    this.progressBar.setTag(null);
    this.messageText = (TextView)paramArrayOfObject[2];
    this.messageText.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  private boolean onChangeHasMore(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    // ObservableBoolean reports its changes with property id 0; any other id returns false, so no
    // rebind follows.
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 2L;
        return true;
      } 
    }
    return false;
  }
  
  private boolean onChangeLoading(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      } 
    }
    return false;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Field id 0 maps to loading and 1 to hasMore; these must match the ids given to updateRegistration in the
    // setters.
    if (paramInt1 != 0)
    {
      if (paramInt1 != 1) {
        return false;
      }
      return onChangeHasMore((ObservableBoolean)paramObject, paramInt2);
    }
    return onChangeLoading((ObservableBoolean)paramObject, paramInt2);
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // The ids 34 and 22 match those passed to notifyPropertyChanged in setLoading and setHasMore.
    if (34 == paramInt) {
      setLoading((ObservableBoolean)paramObject);
    } else if (22 == paramInt) {
      setHasMore((ObservableBoolean)paramObject);
    } else {
      return false;
    } 
    return true;
  }
  
  @Override
  public void setHasMore(ObservableBoolean paramObservableBoolean)
  {
    // updateRegistration moves the change listener from the previous boolean to this one under
    // field id 1.
    updateRegistration(1, paramObservableBoolean);
    this.secondFlag = paramObservableBoolean;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  
  @Override
  public void setLoading(ObservableBoolean paramObservableBoolean)
  {
    updateRegistration(0, paramObservableBoolean);
    this.firstFlag = paramObservableBoolean;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long l2;
    synchronized (this)
    {
      l2 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ObservableBoolean localObject1 = this.firstFlag;
    ObservableBoolean localObject2 = this.secondFlag;
    String str = null;
    long l1;
    boolean bool1 = false;
    boolean bool5;
    boolean bool3;
    int i;
    // Example: invalidateAll gives l2 = 4, with loading false and hasMore true. Then bool3 is
    // false, bits 32 and 128 are set, and i = 8. The 0x80 block reads hasMore as true, so the text
    // is "" and the bar is hidden. With loading true, bit 256 is set instead and the text is the
    // loading string.
    if ((l2 & 0x7) != 0L)
    {
      if (localObject1 != null) {
        bool3 = localObject1.get();
      } else {
        bool3 = false;
      }
      if ((l2 & 0x5) != 0L)
      {
        if (bool3) {
          l1 = 64L;
        } else {
          l1 = 32L;
        }
        l2 |= l1;
      }
      if ((l2 & 0x7) != 0L) {
        if (bool3) {
          l2 |= 256L;
        } else {
          l2 |= 128L;
        }
      }
      // the progress bar is hidden while nothing is loading
      bool5 = false;
      if ((l2 & 0x5) != 0L)
      {
        if (!bool3) {
          bool5 = true;
        }
      }
      i = bool5 ? 8 : 0;
    }
    else
    {
      i = 0;
      bool3 = false;
    }
    String str1;
    // hasMore is read only when bit 128 was set above, that is when loading is false; while
    // loading it is never consulted.
    if ((l2 & 0x80) != 0L)
    {
      if (localObject2 != null) {
        bool1 = localObject2.get();
      }
      if ((l2 & 0x80) != 0L)
      {
        if (bool1) {
          l2 |= 16L;
        } else {
          l2 |= 8L;
        }
      }
      if (bool1) {
        str1 = "";
      } else {
        str1 = this.messageText.getResources().getString(R.string.no_more);
      }
    }
    else
    {
      str1 = null;
    }
    if ((l2 & 0x7) != 0L)
    {
      if (bool3) {
        str = this.messageText.getResources().getString(R.string.loading);
      } else {
        str = str1;
      }
    }
    if ((l2 & 0x5) != 0L) {
      this.progressBar.setVisibility(i);
    }
    if ((l2 & 0x7) != 0L) {
      TextViewBindingAdapter.setText(this.messageText, str);
    }
  }
}
