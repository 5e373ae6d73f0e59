/*
 * Binds one DeviceDetailViewModel.DetailItem to a row made of an icon, a label and a value text.
 * setItem and invalidateAll record work as bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and pushes only the affected
 * values to the views. Bit 1 marks a new item; bit 2 marks a full refresh, which also installs the
 * link movement method.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.fentevik.motorcycle.ui.device.DeviceDetailViewModel;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

public class DeviceInfoItemBinding extends ItemDetailsBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private final LinearLayout mRootView;
   private long mDirtyFlags;

   public DeviceInfoItemBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills four slots: the root LinearLayout at 0, then the icon and the two texts
      // at 1 to 3, which the private constructor casts in that order.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   private DeviceInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[2], (TextView)bindings[3]);
      // -1 marks every bit dirty until invalidateAll below replaces it with the full-refresh bit.
      this.mDirtyFlags = -1L;
      this.iconView.setTag(null);
      this.nameText.setTag(null);
      this.statusText.setTag(null);
      this.mRootView = (LinearLayout)bindings[0];
      this.mRootView.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // This assigns rather than ORs. Bit 2 alone is enough because the item mask 3 in
         // executeBindings includes it, so the item values are redrawn too.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (BR.item == variableId) {
         this.setItem((DeviceDetailViewModel.DetailItem)variable);
      } else {
         return false;
      }

      return true;
   }

   public void setItem(DeviceDetailViewModel.DetailItem item) {
      this.mDeviceItem = item;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(28);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      DeviceDetailViewModel.DetailItem deviceItem = this.mDeviceItem;
      int iconRes = 0;
      CharSequence value = null;
      int labelRes = 0;
      MovementMethod movementMethod = null;
      // Mask 3 matches a new item (1) or a full refresh (2). A null item leaves iconRes 0,
      // labelRes 0 and value null, and those are pushed to the views.
      long dirtyFlags0 = dirtyFlags & 3L;
      if(dirtyFlags0 != 0L) {
         if (deviceItem != null) {
            iconRes = deviceItem.iconRes;
            value = deviceItem.value;
            labelRes = deviceItem.labelRes;
         }
      }

      if((dirtyFlags & 2L) != 0L) {
         movementMethod = LinkMovementMethod.getInstance();
      }

      if(dirtyFlags0 != 0L) {
         this.iconView.setImageResource(iconRes);
         // A label id of 0 means no label, so null is set instead of resolving resource 0.
         this.nameText.setText(labelRes != 0 ? this.nameText.getResources().getText(labelRes) : null);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, value);
      }

      if((dirtyFlags & 2L) != 0L) {
         // The movement method depends on no variable, so it is set only on a full refresh; it
         // lets links in the value text be clicked.
         this.statusText.setMovementMethod(movementMethod);
      }

   }
}
