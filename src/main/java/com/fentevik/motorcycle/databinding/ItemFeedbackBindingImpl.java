/*
 * Binds a single CheckBox to a FeedBarkActivity.TagItem kept in the inherited activity field. The
 * item's color (ObservableInt, local field 0, bit 1) and checked (ObservableBoolean, local field
 * 1, bit 2) are registered during executeBindings. A new item marks bit 4 and a full invalidation
 * marks bit 8. executeBindings applies the checked state, the tag text, the color and a change
 * callback, each only when its bits are dirty. An inverse listener attached on a full rebind
 * copies the box's state back into item.checked.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fentevik.motorcycle.view.activity.FeedBarkActivity;

import javax.inject.Provider;

public class ItemFeedbackBindingImpl extends FeedBarkCheckBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   private InverseBindingListener checkedStateListener;
   @Nullable
   private ItemFeedbackBindingImpl.FeedBarkCheckListener checkListener;
   private long mDirtyFlags;

   public ItemFeedbackBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private ItemFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Two local field ids are reserved, for color and checked; the CheckBox is both the root and
      // binding slot 0.
      super(bindingComponent, root, 2, (CheckBox)bindings[0]);
      this.checkedStateListener = new InverseBindingListener() {
         @Override
         public void onChange() {
            // The value is written back only when both the item and its checked field exist;
            // otherwise the user's toggle is not stored on any item.
            boolean isChecked = ItemFeedbackBindingImpl.this.checkBox.isChecked();
            boolean hasItem = false;
            FeedBarkActivity.TagItem item = ItemFeedbackBindingImpl.this.activity;
            if (item != null) {
               hasItem = true;
            }

            if (hasItem) {
               ObservableBoolean checkedValue = item.checked;
               if (checkedValue != null) {
                  checkedValue.set(isChecked);
               }
            }

         }
      };
      this.mDirtyFlags = -1L;
      this.checkBox.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   /**
    * Local field 0 holds item.color; only BR._all marks bit 1.
    */
   private boolean onChangeCount(ObservableInt value, int fieldId) {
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
    * Local field 1 holds item.checked; only BR._all marks bit 2.
    */
   private boolean onChangeEnabled(ObservableBoolean value, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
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
         // Bit 8 alone is enough because every mask in executeBindings includes it, so a full
         // invalidation rewrites everything and attaches the inverse listener.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         } else {
            return this.onChangeEnabled((ObservableBoolean)object, fieldId);
         }
      } else {
         return this.onChangeCount((ObservableInt)object, fieldId);
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      if (BR.item == variableId) {
         this.setHandler((FeedBarkActivity.TagItem)variable);
      } else {
         return false;
      }

      return true;
   }

   public void setHandler(@Nullable FeedBarkActivity.TagItem value) {
      // The item itself is not registered. Bit 4 makes the next pass re-register its color and
      // checked fields and re-read its tag and supplier.
      this.activity = value;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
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

      FeedBarkActivity.TagItem item = this.activity;
      int color;
      Provider<ObservableBoolean> checkedSupplier;
      String tag;
      boolean isChecked;
      ItemFeedbackBindingImpl.FeedBarkCheckListener listener;
      // 15 covers all four bits; the inner masks select color (13), item-only values (12) and
      // checked (14). For example, after item.color changes only bit 1 is set: 1 & 13 re-reads the
      // color, so only setColor runs. Tag, supplier and listener stay null, but 1 & 12 is 0, so
      // they are never applied.
      if ((dirtyFlags & 15L) != 0L) {
         if ((dirtyFlags & 13L) != 0L) {
            ObservableInt colorValue;
            if (item != null) {
               colorValue = item.color;
            } else {
               colorValue = null;
            }

            this.updateRegistration(0, colorValue);
            if (colorValue != null) {
               color = colorValue.get();
            } else {
               // A null item or color field gives 0, which is still passed to setColor.
               color = 0;
            }
         } else {
            color = 0;
         }

         // Tag, supplier and listener depend only on the item, so they refresh only on an item
         // change or a full rebind; with no item they are null.
         if ((dirtyFlags & 12L) != 0L && item != null) {
            checkedSupplier = item.checkedSupplier;
            tag = item.getTag();
            ItemFeedbackBindingImpl.FeedBarkCheckListener listenerValue = this.checkListener;
            if (listenerValue == null) {
               listenerValue = new ItemFeedbackBindingImpl.FeedBarkCheckListener();
               this.checkListener = listenerValue;
            }

            listener = listenerValue.bind(item);
         } else {
            checkedSupplier = null;
            listener = null;
            tag = null;
         }

         if ((dirtyFlags & 14L) != 0L) {
            ObservableBoolean checkedValue;
            if (item != null) {
               checkedValue = item.checked;
            } else {
               checkedValue = null;
            }

            this.updateRegistration(1, checkedValue);
            if (checkedValue != null) {
               isChecked = checkedValue.get();
            } else {
               isChecked = false;
            }
         } else {
            isChecked = false;
         }
      } else {
         listener = null;
         color = 0;
         checkedSupplier = null;
         isChecked = false;
         tag = null;
      }

      if ((dirtyFlags & 14L) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.checkBox, isChecked);
      }

      if ((dirtyFlags & 12L) != 0L) {
         TextViewBindingAdapter.setText(this.checkBox, tag);
         // The listener's onChanged calls the current item's updateColor.
         ViewBindingAdapters.bindPropertyChanged(this.checkBox, checkedSupplier, listener);
      }

      if ((dirtyFlags & 13L) != 0L) {
         ViewBindingAdapter.setColor(this.checkBox, color);
      }

      if ((dirtyFlags & 8L) != 0L) {
         // The inverse listener reads whichever item is current when it fires, so it needs
         // attaching only once per full rebind, not on each item change.
         CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedStateListener);
      }

   }

   /**
    * bind stores the item and returns null when it is null, so executeBindings hands on a callback
    * only when there is an item to update.
    */
   public static class FeedBarkCheckListener implements ViewBindingAdapters.OnChangedCallback {
      @Nullable
      private FeedBarkActivity.TagItem tagItem;

      @Override
      public void onChanged() {
         this.tagItem.updateColor();
      }

      @Nullable
      public ItemFeedbackBindingImpl.FeedBarkCheckListener bind(@Nullable FeedBarkActivity.TagItem value) {
         this.tagItem = value;
         return value == null ? null : this;
      }
   }
}
