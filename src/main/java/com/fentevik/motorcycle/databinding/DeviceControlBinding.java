/*
 * Binds a map screen's control overlay to a MyLocationMapFragment and to an optional
 * ObservableBoolean named checked. Setters and observed-field callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits, then
 * writes to a view only the values whose bits were set. The fragment's five observable fields get
 * local field ids 0, 1, 3, 4 and 5, and checked gets 2. Those fields are registered inside
 * executeBindings, so a new fragment is observed only after a rebind. Two inverse listeners push
 * the toggle states back into the fragment, and one reused click listener forwards icon clicks to
 * it.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.view.fragment.MyLocationMapFragment;
import com.fentevik.motorcycle.widget.CheckedImageView;
import com.fentevik.motorcycle.widget.layout.AutoInvisibleLinearLayout;

/**
 * fenceToggle, poiToggle, the three icons, fragment and checked are inherited fields that this
 * class fills and reads.
 */
public class DeviceControlBinding extends FragmentMyLocationMapBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps view ids that carry no bound expressions to slots 6 to 10 of the array that mapBindings
    * fills; the constructor hands those slots to the superclass.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @NonNull
   private final FrameLayout rootLayout;
   /**
    * Created on the first rebind that has a non-null fragment, then reused and re-bound to
    * whichever fragment is current.
    */
   @Nullable
   private DeviceControlBinding.FragmentClickListener clickListener;
   /**
    * Installed on fenceToggle only on a full rebind; it copies the toggle's checked state into
    * fragment.fenceVisible.
    */
   @NonNull
   private InverseBindingListener firstCheckedListener;
   /**
    * Installed on poiToggle only on a full rebind; it copies the toggle's checked state into
    * fragment.poiVisible.
    */
   @NonNull
   private InverseBindingListener secondCheckedListener;
   // Bit flags marking which bound values need to be evaluated again.
   private long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.map_container, 6);
      sViewsWithIds.put(R.id.other_container, 7);
      sViewsWithIds.put(R.id.service_not_available_layout, 8);
      sViewsWithIds.put(R.id.toolButtonLayout, 9);
      sViewsWithIds.put(R.id.otherToolButtonLayout, 10);
   }

   public DeviceControlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // The array has 11 slots: 0 is the root FrameLayout, 1 to 5 are views with bound
      // expressions, and 6 to 10 come from sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
   }

   private DeviceControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 6 reserves six local field ids, matching ids 0 to 5 dispatched in onFieldChange.
      super(bindingComponent, root, 6, (FrameLayout)bindings[6], (CheckedImageView)bindings[4], (CheckedImageView)bindings[5], (ImageView)bindings[2], (ImageView)bindings[3], (ImageView)bindings[1], (ConstraintLayout)bindings[7], (AutoInvisibleLinearLayout)bindings[10], (TextView)bindings[8], (AutoInvisibleLinearLayout)bindings[9]);
      this.firstCheckedListener = new InverseBindingListener() {
         @Override
         public void onChange() {
            // The view is read first, and the value is written only when both the fragment and its
            // fenceVisible exist; otherwise the user's change is not stored anywhere.
            boolean isChecked = DeviceControlBinding.this.fenceToggle.isChecked();
            boolean hasFragment = false;
            MyLocationMapFragment currentFragment = DeviceControlBinding.this.fragment;
            if (currentFragment != null) {
               hasFragment = true;
            }

            if (hasFragment) {
               ObservableBoolean fenceVisible = currentFragment.fenceVisible;
               if (fenceVisible != null) {
                  fenceVisible.set(isChecked);
               }
            }

         }
      };
      this.secondCheckedListener = new InverseBindingListener() {
         @Override
         public void onChange() {
            boolean isChecked = DeviceControlBinding.this.poiToggle.isChecked();
            boolean hasFragment = false;
            MyLocationMapFragment currentFragment = DeviceControlBinding.this.fragment;
            if (currentFragment != null) {
               hasFragment = true;
            }

            if (hasFragment) {
               ObservableBoolean poiVisible = currentFragment.poiVisible;
               if (poiVisible != null) {
                  poiVisible.set(isChecked);
               }
            }

         }
      };
      // The -1 is overwritten at once by invalidateAll, which leaves only the full-rebind bit 128.
      this.mDirtyFlags = -1L;
      // Clearing the tags removes the markers that mapBindings used to find these views.
      this.fenceToggle.setTag(null);
      this.poiToggle.setTag(null);
      this.firstIcon.setTag(null);
      this.secondIcon.setTag(null);
      this.rootLayout = (FrameLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.thirdIcon.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   /**
    * Local field 2 holds checked. Only a BR._all notification marks bit 4; any other field id
    * returns false.
    */
   private boolean onChangeBoolState(ObservableBoolean value, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Local field 0 holds the fragment's locationEnabled and maps to bit 1.
    */
   private boolean onChangeEnableState(ObservableBoolean value, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Local field 5 holds fenceVisible and maps to bit 32.
    */
   private boolean onChangeFeatureState(ObservableBoolean value, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 32L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Local field 4 holds poiVisible and maps to bit 16.
    */
   private boolean onChangeSwitchState(ObservableBoolean value, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Local field 1 holds buildingsEnabled and maps to bit 2.
    */
   private boolean onChangeCheckState(ObservableBoolean value, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Local field 3 holds indoorEnabled and maps to bit 8.
    */
   private boolean onChangeAlertState(ObservableBoolean value, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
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
         // This assigns rather than ORs. Bit 128 alone is enough because every mask tested in
         // executeBindings includes 128, so all views are rewritten and both inverse listeners are
         // attached again.
         this.mDirtyFlags = 128L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Routes each registered observable to the handler that sets its bit; any id outside 0 to 5
      // returns false.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               if (localFieldId != 3) {
                  if (localFieldId != 4) {
                     return localFieldId != 5 ? false : this.onChangeFeatureState((ObservableBoolean)object, fieldId);
                  } else {
                     return this.onChangeSwitchState((ObservableBoolean)object, fieldId);
                  }
               } else {
                  return this.onChangeAlertState((ObservableBoolean)object, fieldId);
               }
            } else {
               return this.onChangeBoolState((ObservableBoolean)object, fieldId);
            }
         } else {
            return this.onChangeCheckState((ObservableBoolean)object, fieldId);
         }
      } else {
         return this.onChangeEnableState((ObservableBoolean)object, fieldId);
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Id 37 goes to setChecked and id 66 to setFragment; any other id returns false, so the
      // caller sees the variable was not taken.
      if (37 == variableId) {
         this.setChecked((ObservableBoolean)variable);
      } else {
         if (66 != variableId) {
            return false;
         }

         this.setFragment((MyLocationMapFragment)variable);
      }

      return true;
   }

   @Override
   public void setChecked(@Nullable ObservableBoolean value) {
      // Registering under id 2 replaces the previously observed value, so later changes to the new
      // ObservableBoolean reach onChangeBoolState.
      this.updateRegistration(2, value);
      this.checked = value;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(37);
      super.requestRebind();
   }

   @Override
   public void setFragment(@Nullable MyLocationMapFragment value) {
      // The fragment itself is not registered. Bit 64 makes the next pass re-register all five of
      // its observable fields and re-bind the click listener.
      this.fragment = value;
      synchronized(this) {
         this.mDirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(66);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // The flags are copied and cleared under the lock, so a change that arrives during this
         // pass sets fresh bits for a later pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ObservableBoolean checkedValue = this.checked;
      MyLocationMapFragment currentFragment = this.fragment;
      // 132 is bit 4 (checked) plus 128; extraVisible stays false when checked is null or not
      // dirty.
      long checkedDirty = dirtyFlags & 132L;
      boolean extraVisible = checkedDirty != 0L && checkedValue != null ? checkedValue.get() : false;
      boolean locationEnabled;
      boolean buildingsEnabled;
      boolean poiVisible;
      DeviceControlBinding.FragmentClickListener listener;
      boolean indoorEnabled;
      boolean fenceVisible;
      // 251 is every bit except 4, so a change to checked alone skips all fragment reads. Defaults
      // of false are harmless because each view write below tests the same mask as its read. For
      // example, a fenceVisible change sets only 32: 32 & 224 re-reads and applies the fence
      // state, while 32 & 193 is 0, so the default false never reaches the toggles' visibility.
      if ((dirtyFlags & 251L) != 0L) {
         if ((dirtyFlags & 193L) != 0L) {
            ObservableBoolean locationValue;
            if (currentFragment != null) {
               locationValue = currentFragment.locationEnabled;
            } else {
               locationValue = null;
            }

            // Passing null when the fragment is null drops the old registration, and the value
            // then falls back to false.
            this.updateRegistration(0, locationValue);
            if (locationValue != null) {
               locationEnabled = locationValue.get();
            } else {
               locationEnabled = false;
            }
         } else {
            locationEnabled = false;
         }

         if ((dirtyFlags & 194L) != 0L) {
            ObservableBoolean buildingsValue;
            if (currentFragment != null) {
               buildingsValue = currentFragment.buildingsEnabled;
            } else {
               buildingsValue = null;
            }

            this.updateRegistration(1, buildingsValue);
            if (buildingsValue != null) {
               buildingsEnabled = buildingsValue.get();
            } else {
               buildingsEnabled = false;
            }
         } else {
            buildingsEnabled = false;
         }

         if ((dirtyFlags & 200L) != 0L) {
            ObservableBoolean indoorValue;
            if (currentFragment != null) {
               indoorValue = currentFragment.indoorEnabled;
            } else {
               indoorValue = null;
            }

            this.updateRegistration(3, indoorValue);
            if (indoorValue != null) {
               indoorEnabled = indoorValue.get();
            } else {
               indoorEnabled = false;
            }
         } else {
            indoorEnabled = false;
         }

         if ((dirtyFlags & 208L) != 0L) {
            ObservableBoolean poiValue;
            if (currentFragment != null) {
               poiValue = currentFragment.poiVisible;
            } else {
               poiValue = null;
            }

            this.updateRegistration(4, poiValue);
            if (poiValue != null) {
               poiVisible = poiValue.get();
            } else {
               poiVisible = false;
            }
         } else {
            poiVisible = false;
         }

         if ((dirtyFlags & 224L) != 0L) {
            ObservableBoolean fenceValue;
            if (currentFragment != null) {
               fenceValue = currentFragment.fenceVisible;
            } else {
               fenceValue = null;
            }

            this.updateRegistration(5, fenceValue);
            if (fenceValue != null) {
               fenceVisible = fenceValue.get();
            } else {
               fenceVisible = false;
            }
         } else {
            fenceVisible = false;
         }

         // 192 means a fragment change or a full rebind; with no fragment the listener is null, so
         // all three icons lose their click handlers.
         if ((dirtyFlags & 192L) != 0L && currentFragment != null) {
            DeviceControlBinding.FragmentClickListener listenerValue = this.clickListener;
            if (listenerValue == null) {
               listenerValue = new DeviceControlBinding.FragmentClickListener();
               this.clickListener = listenerValue;
            }

            listener = listenerValue.bind(currentFragment);
         } else {
            listener = null;
         }
      } else {
         listener = null;
         locationEnabled = false;
         buildingsEnabled = false;
         fenceVisible = false;
         poiVisible = false;
         indoorEnabled = false;
      }

      if ((dirtyFlags & 224L) != 0L) {
         this.fenceToggle.setChecked(fenceVisible);
      }

      if ((dirtyFlags & 193L) != 0L) {
         // Both toggles take their visibility from locationEnabled.
         ViewBindingAdapter.setVisible(this.fenceToggle, locationEnabled);
         ViewBindingAdapter.setVisible(this.poiToggle, locationEnabled);
      }

      if ((dirtyFlags & 128L) != 0L) {
         // The inverse listeners are assigned only in the constructor and read the current
         // fragment when they fire, so attaching them once on a full rebind is enough.
         CheckedImageViewBindingAdapter.bindOnCheckedChange(this.fenceToggle, null, this.firstCheckedListener);
         CheckedImageViewBindingAdapter.bindOnCheckedChange(this.poiToggle, null, this.secondCheckedListener);
      }

      if ((dirtyFlags & 208L) != 0L) {
         this.poiToggle.setChecked(poiVisible);
      }

      if ((dirtyFlags & 192L) != 0L) {
         // All three icons share one listener, which passes the clicked view to the fragment's
         // onControlClick.
         this.firstIcon.setOnClickListener(listener);
         this.secondIcon.setOnClickListener(listener);
         this.thirdIcon.setOnClickListener(listener);
      }

      if ((dirtyFlags & 194L) != 0L) {
         ViewBindingAdapter.setVisible(this.firstIcon, buildingsEnabled);
      }

      if ((dirtyFlags & 200L) != 0L) {
         ViewBindingAdapter.setVisible(this.secondIcon, indoorEnabled);
      }

      if (checkedDirty != 0L) {
         // thirdIcon follows checked rather than any fragment field.
         ViewBindingAdapter.setVisible(this.thirdIcon, extraVisible);
      }

   }

   /**
    * bind stores the fragment and returns null when it is null, so executeBindings attaches this
    * listener only when there is a fragment to call.
    */
   public static class FragmentClickListener implements View.OnClickListener {
      @Nullable
      private MyLocationMapFragment fragment;

      @Nullable
      public DeviceControlBinding.FragmentClickListener bind(@Nullable MyLocationMapFragment value) {
         this.fragment = value;
         return value == null ? null : this;
      }

      @Override
      public void onClick(View view) {
         this.fragment.onControlClick(view);
      }
   }
}
