/*
 * Binds a checkable list row to an ItemViewModel. The view model's checked ObservableBoolean
 * drives the check box and enables the detail part of the row, while row clicks, detail clicks and
 * check changes go back to the view model through the handler callbacks. A three-bit dirty mask
 * (checked, view model, initial) decides what executeBindings refreshes. Listeners are attached
 * only on the initial pass because they read the current view model at event time.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import items.ItemList.ItemViewModel;

public class CheckableItemBinding extends ComponentBinding  implements callback.ClickHandler.Listener, callback.CheckHandler.CheckListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final CheckBox mboundView2;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final CompoundButton.OnCheckedChangeListener mCallback1;
    private long mDirtyFlags = -1;
    public CheckableItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which is used for the checked field.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        //noinspection ConstantConditions
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        //noinspection ConstantConditions
        this.mboundView1.setTag(null);
        this.mboundView2 = (CheckBox) bindings[2];
        //noinspection ConstantConditions
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        //noinspection ConstantConditions
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        //noinspection ConstantConditions
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new callback.ClickHandler(this, 3);
        // Together with mCallback2 above, the handlers get ids 3, 1 and 2; onClick below switches
        // on 3 for the detail action and 1 for the row action, and handleCheckedChange does not
        // read its id.
        this.mCallback3 = new callback.ClickHandler(this, 1);
        this.mCallback1 = new callback.CheckHandler(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Leaves only bit 0x4, and both masks in executeBindings (4 and 7) include it, so the
            // next pass refreshes everything and attaches the listeners.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setItemViewModel((ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChecked(ObservableBoolean Checked, int fieldId) {
        // Bit 0x1 is set only for whole-value notifications from the registered checked field.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewModel itemViewModel = this.viewModel;
        boolean boolChecked0 = false;
        // Mask 7 covers checked, the view model and the initial bit; with a null view model or a
        // null field the box shows unchecked and the detail views are disabled.
        if ((dirtyFlags & 7) != 0) {
                ObservableBoolean itemViewModelChecked = null;
                if (itemViewModel != null) {
                    // read itemViewModel.checked
                    itemViewModelChecked = itemViewModel.checked;
                }
                // Moves slot 0 to the current checked field, so later changes to it set bit 0x1.
                updateRegistration(0, itemViewModelChecked);
                if (itemViewModelChecked != null) {
                    boolChecked0 = itemViewModelChecked.get();
                }
        }
        // Initial pass only; the callbacks read this.viewModel when fired, so a new view model
        // needs no reattach.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView1.setOnClickListener(mCallback3);
            // The inverse listener is null, so check changes reach the view model only through
            // handleCheckedChange and never by writing checked back directly.
            CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback1, (InverseBindingListener)null);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 7) != 0) {
            // The same value both ticks the box and enables the detail container and its text, so
            // an unchecked row has its detail part disabled.
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, boolChecked0);
            this.mboundView3.setEnabled(boolChecked0);
            this.mboundView4.setEnabled(boolChecked0);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleCheckedChange(int id, CompoundButton buttonView, boolean isChecked) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Forwards the new checked state to onCheckedChanged; the change is ignored while no view
        // model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onCheckedChanged(isChecked);
        }
    }
    @Override
    public final void onClick(int id, View view) {
        // localize variables for thread safety
        // viewModel
        ItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Case 3 passes the root view's context to onDetailClick; any id other than 3 or 1 does
        // nothing.
        switch(id) {
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDetailClick(getRoot().getContext());
                }
                break;
            }
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRowClick();
                }
                break;
            }
        }
    }
    @Override
    public void setItemViewModel(ItemViewModel ItemViewModel) {
        // No observer is registered here; bit 0x2 makes the next pass register the new view
        // model's checked field.
        this.viewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;

        }
        notifyPropertyChanged(68);
        super.requestRebind();

    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
