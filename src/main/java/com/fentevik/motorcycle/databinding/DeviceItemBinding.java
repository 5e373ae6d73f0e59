/*
 * Binds one device list row to a DeviceItemViewModel that is observed as a whole under local field
 * 0. A new view model or any BR._all notification sets bit 1, and a full invalidation sets bit 2.
 * When either bit is set, executeBindings reads the device, title and status view and rewrites
 * every bound view. Bit 2 also sets the card icon's tooltip. Two reused click adapters forward
 * root clicks to the view model's onClick and detail-button clicks to onDetailClick. The IO status
 * row gets both the previous and the current status list.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.IOStatus;
import com.fentevik.motorcycle.ui.device.DeviceStatus;
import com.fentevik.motorcycle.util.DeviceState;
import com.fentevik.motorcycle.viewmodel.DeviceItemViewModel;
import com.fentevik.motorcycle.widget.SingleLineTextView;

import java.util.List;

public class DeviceItemBinding extends TitleItemBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   private final ConstraintLayout rootLayout;
   @Nullable
   private DeviceItemBinding.CardClickListener cardClickListener;
   // Values last passed to the item list binding.
   private int idxAlarms;
   @Nullable
   private Object idxLifecycleOwner;
   @Nullable
   private List<IOStatus> idxStatuses;
   @Nullable
   private DeviceItemBinding.ItemClickListener itemClickListener;
   private long mDirtyFlags;

   public DeviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }

   private DeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One local field id is reserved, for the view model. The nine slots hold the root at 0 and
      // the bound views at 1 to 8.
      super(bindingComponent, root, 1, (SingleLineTextView)bindings[6], (ImageView)bindings[5], (SingleLineTextView)bindings[3], (LinearLayout)bindings[4], (ImageView)bindings[1], (ImageView)bindings[8], (SingleLineTextView)bindings[2], (TextView)bindings[7]);
      this.mDirtyFlags = -1L;
      this.addressText.setTag(null);
      this.cardIcon.setTag(null);
      this.cardText.setTag(null);
      this.ioStatusLayout.setTag(null);
      this.deviceBackground.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.detailButton.setTag(null);
      this.titleText.setTag(null);
      this.stateText.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   /**
    * Only BR._all counts; a notification for any single property returns false and leaves the
    * views as they are.
    */
   private boolean onChangeViewModel(DeviceItemViewModel value, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 2 alone is enough because the mask 3 in executeBindings includes it, and it also
         // selects the tooltip step.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return localFieldId != 0 ? false : this.onChangeViewModel((DeviceItemViewModel)object, fieldId);
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      if (BR.item == variableId) {
         this.setViewModel((DeviceItemViewModel)variable);
      } else {
         return false;
      }

      return true;
   }

   public void setViewModel(@Nullable DeviceItemViewModel value) {
      // Registering under id 0 replaces the previous view model's observation, so only the current
      // one can mark this binding dirty.
      this.updateRegistration(0, value);
      this.viewModel = value;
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

      DeviceItemViewModel currentViewModel = this.viewModel;
      // Mask 3 covers both the view model bit and the full-rebind bit, so a full invalidation also
      // rewrites every view below.
      long viewModelDirty = dirtyFlags & 3L;
      Device device;
      DeviceItemBinding.CardClickListener cardListener;
      DeviceItemBinding.ItemClickListener itemListener;
      CharSequence title;
      LatLng latLng;
      List<IOStatus> ioStatuses;
      boolean notExpired;
      boolean stateFlag;
      String deviceId;
      if (viewModelDirty != 0L) {
         DeviceStatus statusView;
         if (currentViewModel != null) {
            device = currentViewModel.getDevice();
            DeviceItemBinding.CardClickListener cardValue = this.cardClickListener;
            if (cardValue == null) {
               cardValue = new DeviceItemBinding.CardClickListener();
               this.cardClickListener = cardValue;
            }

            cardListener = cardValue.bind(currentViewModel);
            DeviceItemBinding.ItemClickListener itemValue = this.itemClickListener;
            if (itemValue == null) {
               itemValue = new DeviceItemBinding.ItemClickListener();
               this.itemClickListener = itemValue;
            }

            itemListener = itemValue.bind(currentViewModel);
            title = currentViewModel.getTitle();
            statusView = currentViewModel.getStatusView();
         } else {
            // With no view model, every value is null, so the root and the detail button lose
            // their click listeners.
            statusView = null;
            device = null;
            cardListener = null;
            itemListener = null;
            title = null;
         }

         boolean expired;
         DeviceState state;
         if (device != null) {
            expired = device.isExpired();
            latLng = device.getLatLng();
            state = device.getState();
            deviceId = device.getDeviceIdIfOnline();
         } else {
            latLng = null;
            state = null;
            deviceId = null;
            expired = false;
         }

         if (statusView != null) {
            ioStatuses = statusView.getIoStatuses();
         } else {
            ioStatuses = null;
         }

         // For a missing device, notExpired comes out true, so the root stays enabled and the
         // detail button visible.
         notExpired = !expired;
         if (state != null) {
            // A missing state leaves stateFlag false, which disables addressText.
            stateFlag = state.hasFlag2();
         } else {
            stateFlag = false;
         }
      } else {
         ioStatuses = null;
         deviceId = null;
         device = null;
         cardListener = null;
         itemListener = null;
         title = null;
         latLng = null;
         notExpired = false;
         stateFlag = false;
      }

      if (viewModelDirty != 0L) {
         this.addressText.setEnabled(stateFlag);
         MapBindingAdapter.bindAddress(this.addressText, latLng, false, null, deviceId);
         MapBindingAdapter.setDeviceCardIcon(this.cardIcon, device);
         MapBindingAdapter.setDeviceCardText(this.cardText, device);
         // The helper gets the layout id, list and owner recorded on the previous pass together
         // with the new list. The idx fields are overwritten only at the end of this method, so
         // the next pass sees this pass's values as the previous ones.
         ViewGroupBindingUtil.bindItemsWithHeader(this.ioStatusLayout, this.idxAlarms, this.idxStatuses, (LifecycleOwner)this.idxLifecycleOwner, R.layout.item_io_status_icon, ioStatuses, null);
         MapBindingAdapter.setDeviceBackground(this.deviceBackground, device);
         this.rootLayout.setOnClickListener(cardListener);
         // An expired device gets a disabled root and a hidden detail button.
         this.rootLayout.setEnabled(notExpired);
         this.detailButton.setOnClickListener(itemListener);
         ViewBindingAdapter.setVisible(this.detailButton, notExpired);
         TextViewBindingAdapter.setText(this.titleText, title);
         MapBindingAdapter.setStateTextSimple(this.stateText, device);
      }

      if ((dirtyFlags & 2L) != 0L) {
         // The tooltip string does not depend on the view model, so it is set only when bit 2 is
         // dirty.
         String tooltip = this.cardIcon.getResources().getString(R.string.ico_card_tooltip);
         ViewBindingAdapter.setText(this.cardIcon, tooltip);
      }

      if (viewModelDirty != 0L) {
         // Recorded only when the list was rebound, matching this pass: the same layout id, the
         // new list and a null owner.
         this.idxAlarms = R.layout.item_io_status_icon;
         this.idxStatuses = ioStatuses;
         this.idxLifecycleOwner = null;
      }

   }

   /**
    * bind stores the view model and returns null when it is null, so a listener is attached only
    * when there is a target.
    */
   public static class CardClickListener implements View.OnClickListener {
      @Nullable
      private DeviceItemViewModel viewModel;

      @Nullable
      public DeviceItemBinding.CardClickListener bind(@Nullable DeviceItemViewModel value) {
         this.viewModel = value;
         return value == null ? null : this;
      }

      @Override
      public void onClick(View view) {
         this.viewModel.onClick(view);
      }
   }

   /**
    * Same pattern as CardClickListener, but clicks go to onDetailClick; executeBindings attaches
    * it to the detail button.
    */
   public static class ItemClickListener implements View.OnClickListener {
      @Nullable
      private DeviceItemViewModel viewModel;

      @Nullable
      public DeviceItemBinding.ItemClickListener bind(@Nullable DeviceItemViewModel value) {
         this.viewModel = value;
         return value == null ? null : this;
      }

      @Override
      public void onClick(View view) {
         this.viewModel.onDetailClick(view);
      }
   }
}
