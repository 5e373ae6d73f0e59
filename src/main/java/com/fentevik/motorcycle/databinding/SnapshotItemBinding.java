/*
 * Binds one list row for a group of snapshots: a count title, three thumbnails, a time text and a
 * click handler on the whole row. setItem, or setVariable with BR.item, stores the SnapshotInfo,
 * sets bit 1 and requests a rebind. executeBindings then reads the count, three image URLs and the
 * time from the item and pushes them into the views. Row clicks go through one reused
 * SnapshotClickListener that forwards to the item's openSnapshotList.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;
import androidx.appcompat.content.res.AppCompatResources;
import app.snapshot.SnapshotInfo;

public class SnapshotItemBinding
  extends ListItemBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives the more view, line_h_1 and the two spaces slots 6 to 9, so mapBindings finds these
   * views even though they have no binding expressions.
   */
  private static final SparseIntArray sViewsWithIds;
  private SnapshotClickListener clickListener;
  /**
   * Bit 1 marks a new item and bit 2 a full rebind from invalidateAll; executeBindings() refreshes on either (mask 0x3).
   * Starting at -1 means every bit is pending before the first pass.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mainLayout;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(R.id.more, 6);
    localSparseIntArray.put(R.id.line_h_1, 7);
    localSparseIntArray.put(R.id.space_left, 8);
    localSparseIntArray.put(R.id.space_right, 9);
  }
  
  public SnapshotItemBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 10, sIncludes, sViewsWithIds));
  }
  
  private SnapshotItemBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slot 0 stays local as mainLayout; the other slots go to the superclass in the order of its
    // constructor parameters, with slot 1 as the value text and slots 2 to 5 as the title and
    // three icons.
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[2], (ImageView)paramArrayOfObject[3], (ImageView)paramArrayOfObject[4], (ImageView)paramArrayOfObject[5], (View)paramArrayOfObject[7], (TextView)paramArrayOfObject[6], (Space)paramArrayOfObject[8], (Space)paramArrayOfObject[9], (TextView)paramArrayOfObject[1]);
    this.titleView.setTag(null);
    this.firstIcon.setTag(null);
    this.secondIcon.setTag(null);
    this.thirdIcon.setTag(null);
    this.mainLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.mainLayout.setTag(null);
    this.valueView.setTag(null);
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
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    if (BR.item == paramInt)
    {
      setItem((SnapshotInfo)paramObject);
      return true;
    }
    return false;
  }
  
  public void setItem(SnapshotInfo paramSnapshotInfo)
  {
    this.viewModel = paramSnapshotInfo;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected void executeBindings()
  {
    long l1;
    synchronized (this) {
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    SnapshotInfo localSnapshotInfo = this.viewModel;
    String countText = null;
    Object localObject3 = null;
    String str5 = null;
    String str4 = null;
    String str1 = null;
    CharSequence str3 = null;
    SnapshotItemBinding.SnapshotClickListener localSnapshotClickListener3 = null;

    if ((l1 & 0x3) != 0L)
    {
      int i = 0;
      // With no item, the count stays 0, the URLs and time stay null and no listener is made, so
      // the views are reset rather than left holding an old item.
      if (localSnapshotInfo != null)
      {
        i = localSnapshotInfo.getCount();
        // The item's class is passed as the last loadImage argument for all three thumbnails.
        localObject3 = localSnapshotInfo.getClass();
        // the click listener is created once and rebound to the current item
        SnapshotItemBinding.SnapshotClickListener localSnapshotClickListener6 = clickListener;
        if (localSnapshotClickListener6 == null)
        {
          localSnapshotClickListener6 = new SnapshotClickListener();
          clickListener = localSnapshotClickListener6;
        }
        localSnapshotClickListener3 = localSnapshotClickListener6.setItem(localSnapshotInfo);
        // URL index 0 goes to the first icon, index 1 to the second and index 2 to the third, even
        // though the local names do not follow that order.
        str5 = localSnapshotInfo.getImageUrl(0);
        str4 = localSnapshotInfo.getImageUrl(2);
        str1 = localSnapshotInfo.getImageUrl(1);
        str3 = localSnapshotInfo.getTimeText();
      }
      // The img_count template is filled even when there is no item, and then shows a count of 0.
      countText = this.titleView.getResources().getString(R.string.img_count, i);
    }

    if ((l1 & 0x3) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, countText);
      ImageView localObject10 = this.firstIcon;
      // Each icon gets the same placeholder drawable while its image loads.
      ImageBindingAdapter.loadImage(localObject10, str5, null, AppCompatResources.getDrawable(localObject10.getContext(), R.drawable.snapshot_img_placeholder), null, localObject3);
      ImageView localObject12 = this.secondIcon;
      ImageBindingAdapter.loadImage(localObject12, str1, null, AppCompatResources.getDrawable(localObject12.getContext(), R.drawable.snapshot_img_placeholder), null, localObject3);
      ImageView localObject11 = this.thirdIcon;
      ImageBindingAdapter.loadImage(localObject11, str4, null, AppCompatResources.getDrawable(localObject11.getContext(), R.drawable.snapshot_img_placeholder), null, localObject3);
      // When there is no item the listener is null, which removes any earlier click handler from
      // the row.
      this.mainLayout.setOnClickListener(localSnapshotClickListener3);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, str3);
    }

  }
  
  public static class SnapshotClickListener
    implements View.OnClickListener
  {
    private SnapshotInfo item;
    
    /**
     * Returns this so the caller can store and use the listener in one step, or null when there is
     * no item.
     */
    public SnapshotClickListener setItem(SnapshotInfo paramSnapshotInfo)
    {
      this.item = paramSnapshotInfo;
      if (paramSnapshotInfo == null) {
        return null;
      }
      return this;
    }
    
    @Override
    public void onClick(View paramView)
    {
      // Forwards the click to the item most recently given to setItem.
      this.item.openSnapshotList(paramView);
    }
  }
}
