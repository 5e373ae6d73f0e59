/*
 * Binds one snapshot list entry to the views of its item layout. setItem stores the item, marks it
 * dirty and requests a rebind. executeBindings later copies and clears the flags under the lock,
 * then pushes the click handler, image, time text and type text onto the views. One
 * SnapshotClickListener is created lazily and reused for every item bound afterwards. Changes
 * inside a SnapshotItem are not observed, so the views update only after setItem or invalidateAll.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.snapshot.SnapshotItem;

import cn.selrora.tracker.R;

/**
 * Binds one snapshot list entry to a SnapshotItem. Dirty bits: 1 item, 2 full rebind. The mask 3
 * covers both.
 */
public class ItemSnapshotDetailBindingImpl extends ImageTextBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @Nullable
   private ItemSnapshotDetailBindingImpl.SnapshotClickListener clickListener;
   private long mDirtyFlags;
   @NonNull
   private final ConstraintLayout rootLayout;

   public ItemSnapshotDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // Four views are mapped, root included, and the constructor below reads indices 0 to 3 of
      // the resulting array.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   private ItemSnapshotDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Zero observable slots, which is why onFieldChange never has anything to handle.
      super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[2]);
      // Set to all bits first; invalidateAll then replaces it with the full-rebind bit before the
      // first pass.
      this.mDirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.snapshotImage.setTag(null);
      this.timeText.setTag(null);
      this.typeText.setTag(null);
      setRootTag(root);
      invalidateAll();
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
         // Assigning 2 is enough, because the only mask executeBindings uses is 3, and that
         // includes it.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is registered, so changes inside a SnapshotItem never refresh the views. setItem
      // must be called again to show them.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Any other variable id leaves the binding unchanged and returns false.
      if (BR.item == variableId) {
         this.setItem((SnapshotItem)variable);
      } else {
         return false;
      }

      return true;
   }

   public void setItem(@Nullable SnapshotItem value) {
      // The reference is stored before the dirty bit is set, so the pass triggered below reads the
      // new item.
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
         // Copy and clear in one locked step, so an item set during the pass marks the flags again
         // rather than being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      SnapshotItem item = this.viewModel;
      // Example: after setItem the flags are 1, and 1 & 3 = 1; after invalidateAll they are 2, and
      // 2 & 3 = 2; either way the views are rebound.
      long itemDirty = dirtyFlags & 3L;
      ItemSnapshotDetailBindingImpl.SnapshotClickListener listener;
      CharSequence timeTextValue;
      CharSequence typeLabel;
      String imageUrl;
      Class itemClass;
      // With no item, the click handler is cleared, both texts become null, and the image gets a
      // null source along with the placeholder.
      if (itemDirty != 0L && item != null) {
         ItemSnapshotDetailBindingImpl.SnapshotClickListener listenerValue = this.clickListener;
         // The listener is reused across passes and only its item is swapped, so the root keeps
         // one listener instance.
         if (listenerValue == null) {
            listenerValue = new ItemSnapshotDetailBindingImpl.SnapshotClickListener();
            this.clickListener = listenerValue;
         }

         listener = listenerValue.bind(item);
         timeTextValue = item.getTimeText();
         // getLabel() supplies the image source passed to loadImage. The item's runtime class is
         // passed along too.
         imageUrl = item.getLabel();
         typeLabel = item.getTypeLabel();
         itemClass = item.getClass();
      } else {
         listener = null;
         timeTextValue = null;
         typeLabel = null;
         imageUrl = null;
         itemClass = null;
      }

      // When no relevant bit is set, the views are left exactly as they were.
      if (itemDirty != 0L) {
         this.rootLayout.setOnClickListener(listener);
         ImageView image = this.snapshotImage;
         // The placeholder drawable is looked up again on every pass, from the image view's own
         // context.
         ImageBindingAdapter.loadImage(image, imageUrl, null, AppCompatResources.getDrawable(image.getContext(), R.drawable.snapshot_img_placeholder), null, itemClass);
         TextViewBindingAdapter.setText(this.timeText, timeTextValue);
         TextViewBindingAdapter.setText(this.typeText, typeLabel);
      }

   }

   /**
    * Clicks open the item's location. bind returns null for a null item, so an installed instance
    * always holds one.
    */
   public static class SnapshotClickListener implements View.OnClickListener {
      @Nullable
      private SnapshotItem item;

      @Nullable
      public ItemSnapshotDetailBindingImpl.SnapshotClickListener bind(@Nullable SnapshotItem value) {
         // The field is overwritten even with null, but a null item yields a null return, so no
         // listener is installed for it.
         this.item = value;
         return value == null ? null : this;
      }

      @Override
      public void onClick(View view) {
         this.item.openLocation(view);
      }
   }
}
