/*
 * Binds the alarm detail screen. A view model that carries an Alarm and a DisplayFormatter come in
 * through setViewModel, setFormatter or setVariable, and each setter marks a dirty bit and asks
 * for a rebind. executeBindings takes the dirty bits, builds the title, speed, name, type, time
 * and location texts from the alarm, and writes only the views whose inputs changed. A view model
 * change (bit 1) or a full rebind (bit 4) refreshes every view. A formatter-only change (bit 2)
 * refreshes just the speed, name and time labels.
 */
package com.fentevik.motorcycle.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;
import com.fentevik.motorcycle.data.api.model.Alarm;
import com.fentevik.motorcycle.data.api.model.AlarmAdditional;
import com.fentevik.motorcycle.viewmodel.AlarmDetailViewModel;
import com.fentevik.motorcycle.widget.SingleLineTextView;
import app.util.DisplayFormatter;

import java.util.Date;

public class ActivityAlarmDetailBindingImpl
  extends HomeBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives map_layout and bottom_layout slots 7 and 8 in the view array. mapBindings can then find
   * these views by id even though they carry no binding expressions.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bit 1 is the AlarmItem, 2 the formatter and 4 a full rebind. Bits 8 and 16 record in
   * executeBindings() whether the type description was empty.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout mainLayout;
  private final TextView locationText;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(R.id.map_layout, 7);
    localSparseIntArray.put(R.id.bottom_layout, 8);
  }
  
  public ActivityAlarmDetailBindingImpl(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // mapBindings walks the inflated tree into a 9-slot array, and the private constructor then
    // picks each view out by its slot index.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 9, sIncludes, sViewsWithIds));
  }
  
  private ActivityAlarmDetailBindingImpl(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slots 0 and 6 stay local as mainLayout and locationText; the other slots go to the
    // superclass in the order of its constructor parameters, so changing an index here wires the
    // wrong view.
    super(paramDataBindingComponent, paramView, 0, (ConstraintLayout)paramArrayOfObject[8], (TextView)paramArrayOfObject[1], (FrameLayout)paramArrayOfObject[7], (TextView)paramArrayOfObject[3], (TextView)paramArrayOfObject[5], (SingleLineTextView)paramArrayOfObject[2], (TextView)paramArrayOfObject[4]);
    this.titleView.setTag(null);
    this.mainLayout = (LinearLayout)paramArrayOfObject[0];
    this.mainLayout.setTag(null);
    this.locationText = (TextView)paramArrayOfObject[6];
    this.locationText.setTag(null);
    this.firstLabel.setTag(null);
    this.secondLabel.setTag(null);
    this.singleLineText.setTag(null);
    this.thirdLabel.setTag(null);
    setRootTag(paramView);
    // Sets bit 4 so that the first executeBindings pass fills every view.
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
      // Assigns rather than ORs, because bit 4 alone is inside both masks 0x7 and 0x5 and so
      // implies every other bit.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // The superclass is given 0 observable fields, so no field change ever triggers a rebind here.
    return false;
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // The ids 68 and 63 match those sent to notifyPropertyChanged in the setters. Any other id
    // returns false to tell the caller that this layout has no such variable.
    if (68 == paramInt) {
      setViewModel((AlarmDetailViewModel)paramObject);
    } else if (63 == paramInt) {
      setFormatter((DisplayFormatter)paramObject);
    } else {
      return false;
    } 
    return true;
  }
  
  @Override
  public void setFormatter(DisplayFormatter paramDisplayFormatter)
  {
    this.uiState = paramDisplayFormatter;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(63);
    // Only schedules executeBindings, so several setter calls in a row collapse into one binding
    // pass.
    super.requestRebind();
  }
  
  @Override
  public void setViewModel(AlarmDetailViewModel paramAlarmItem)
  {
    this.homeViewModel = paramAlarmItem;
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
      // Copying and clearing the bits under the lock means a setter that runs during this pass
      // sets bits for the next pass instead of losing them.
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    AlarmDetailViewModel localAlarmItem = this.homeViewModel;
    DisplayFormatter localDisplayFormatter = this.uiState;
    boolean bool = false;
    boolean bool1 = false;
    String str1 = null;
    CharSequence str2 = null;
    String str3 = null;
    String str4 = null;
    String str5 = null;
    LatLng localLatLng = null;

    // Example: after only setFormatter, l = 2, so 2 & 7 is nonzero and this block runs, but 2 & 5
    // is 0 and the alarm-only block below is skipped.
    if ((l & 0x7) != 0L) {
      Alarm localAlarm = null;
      if (localAlarmItem != null) {
        localAlarm = localAlarmItem.alarm;
      }
      String str = null;
      if (localDisplayFormatter != null) {
        // With no formatter, each formatted piece stays null, but the resource templates are still
        // filled in below.
        str = localDisplayFormatter.formatAlarm(localAlarm);
      }
      int i = 0;
      Date date = null;
      if (localAlarm != null) {
        // With no alarm, the speed stays 0 and the date stays null before they are formatted.
        i = localAlarm.getSpeed();
        date = localAlarm.getEventTime();
      }
      str1 = this.singleLineText.getResources().getString(R.string.alarm_name, str);
      String str6 = null;
      String str7 = null;
      if (localDisplayFormatter != null) {
        str6 = localDisplayFormatter.formatSpeedString(i);
        str7 = localDisplayFormatter.formatDateMinute(date);
      }
      str4 = this.firstLabel.getResources().getString(R.string.real_time_speed, str6);
      str5 = this.thirdLabel.getResources().getString(R.string.alarm_time, str7);
      if ((l & 0x5) != 0L) {
        AlarmAdditional localAdditional = null;
        double d1 = 0.0;
        double d2 = 0.0;
        if (localAlarm != null) {
          str2 = localAlarm.getTypeDescription();
          str3 = localAlarm.getDeviceName();
          localAdditional = localAlarm.getAdditional();
          d1 = localAlarm.getLat();
          d2 = localAlarm.getLng();
        }
        // A null or empty type description counts as empty. Bit 16 or bit 8 records which case
        // applied.
        bool = TextUtils.isEmpty(str2);
        bool1 = localAdditional != null;
        // With no alarm, the point is built from 0.0, 0.0.
        localLatLng = LatLng.fromWgs84(d1, d2);
        if ((l & 0x5) != 0L) {
          l |= bool ? 16L : 8L;
        }
      }
    }

    String str8 = null;
    if ((l & 0x5) != 0L) {
      CharSequence localCharSequence1;
      // An empty type description is replaced by the no_data text before it goes into the
      // alarm_additional template.
      if (bool) {
        localCharSequence1 = this.secondLabel.getResources().getString(R.string.no_data);
      } else {
        localCharSequence1 = str2;
      }
      str8 = this.secondLabel.getResources().getString(R.string.alarm_additional, localCharSequence1);
    }
    if ((l & 0x5) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, str3);
      MapBindingAdapter.bindAddress(this.locationText, localLatLng, false, null, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, str8);
      // Visibility depends only on getAdditional() being non-null, and not on which text was
      // chosen above.
      ViewBindingAdapter.setVisible(this.secondLabel, bool1);
    }
    // These three labels use the formatter, so unlike the block above they also refresh on bit 2.
    if ((l & 0x7) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, str4);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singleLineText, str1);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, str5);
    }
  }
}
