/*
 * Binds one radio button to a CheckItemModel: the model's title becomes the button text, and the
 * checked state stays in step with the model's ObservableBoolean in both directions. Changes to
 * the model set bits in mPendingFlags under the lock. executeBindings takes and clears those bits
 * and updates only what they call for, while the inverse listener copies the user's taps back into
 * the model. The constructor's invalidateAll makes the first pass bind everything and attach that
 * listener.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import checkitem.CheckItemModel;

public class ItemCmdDownRadioHorizontalBindingImpl extends PlainBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * No view is looked up by id; the root view is the radio button itself and fills the one slot.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final RadioButton mCheckBox;
  // Inverse Binding Event Handlers
  private InverseBindingListener mCheckedChangedCallback;

  // 0x1: itemModel.checked, 0x2: itemModel, 0x4: invalidateAll
  private long mPendingFlags = -1L;

  public ItemCmdDownRadioHorizontalBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemCmdDownRadioHorizontalBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
    // One observable field is tracked, itemModel.checked, as local field 0.
    super(bindingComponent, root, 1);
    this.mCheckBox = (RadioButton) bindings[0];
    this.mCheckBox.setTag(null);
    setRootTag(root);
    // listeners
    mCheckedChangedCallback = new InverseBindingListener() {
      // Copies the button's checked state into itemModel.checked after a user change; with a null
      // model or a null checked field the change is not stored.
      @Override
      public void onChange() {
        // Inverse of itemModel.checked
        boolean itemModelCheckedGet = mCheckBox.isChecked();
        // itemModel.checked != null
        boolean itemModelCheckedJavaLangObjectNull = false;
        // itemModel != null
        boolean itemModelJavaLangObjectNull = false;
        // itemModel
        CheckItemModel itemModel = ItemCmdDownRadioHorizontalBindingImpl.this.itemModel;

        itemModelJavaLangObjectNull = (itemModel) != (null);
        if (itemModelJavaLangObjectNull) {
          ObservableBoolean itemModelChecked = itemModel.checked;

          itemModelCheckedJavaLangObjectNull = (itemModelChecked) != (null);
          if (itemModelCheckedJavaLangObjectNull) {
            itemModelChecked.set(itemModelCheckedGet);
          }
        }
      }
    };
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mPendingFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mPendingFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemModelChecked((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemModelChecked(ObservableBoolean ItemModelChecked, int fieldId) {
    // Only whole-object notifications set bit 0x1; any other property id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mPendingFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = false;
    if (BR.item == variableId) {
      setItemModel((CheckItemModel) variable);
      variableSet = true;
    }
    return variableSet;
  }

  /**
   * Bit 0x2 matches both the 0x7 and 0x6 masks, so the title and the checked state are both
   * refreshed.
   */
  public void setItemModel(@Nullable CheckItemModel itemModel) {
     this.itemModel = itemModel;
    synchronized(this) {
      mPendingFlags |= 0x2L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mPendingFlags;
      mPendingFlags = 0;
    }
    CheckItemModel itemModel = this.itemModel;

    boolean modelCheckedGet = false;
    CharSequence modelTitle = null;
    // 0x7 means any change; the title is read only under 0x6, so a change to checked alone leaves
    // the text untouched.
    if ((dirtyFlags & 0x7L) != 0) {

        if ((dirtyFlags & 0x6L) != 0) {
            // read itemModel.title
            modelTitle = ((itemModel != null) ? itemModel.getTitle() : null);
        }
        // read itemModel.checked
        ObservableBoolean itemModelChecked = null;
        if ((itemModel) != (null)) { itemModelChecked = itemModel.checked; }
        // Registration is redone on each pass so that field 0 follows the checked observable of
        // the current model.
        updateRegistration(0, itemModelChecked);

        // A missing model or field reads as unchecked.
        if (itemModelChecked != null) {
            // read itemModel.checked.get()
            modelCheckedGet = itemModelChecked.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.mCheckBox, modelCheckedGet);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.mCheckBox, modelTitle);
    }
    // The inverse listener is attached only on the invalidateAll pass.
    if ((dirtyFlags & 0x4L) != 0) {
        CompoundButtonBindingAdapter.setListeners(this.mCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, mCheckedChangedCallback);
    }
  }
}
