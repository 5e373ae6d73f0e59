/*
 * Two-way binds one RadioButton to a CheckItemModel: the model's title becomes the button text and
 * its checked ObservableBoolean drives the checked state. setViewModel marks the model dirty, and
 * changes to the observable mark the checked bit through onFieldChange. executeBindings applies
 * whichever bits are set. On the first pass it also installs checkedCallback, which writes user
 * toggles back into the model.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import checkitem.CheckItemModel;

public class CheckedRadioBinding extends ModelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * This is the layout root itself; bindings[0] is the only mapped view.
     */
    private final RadioButton radioButton;
    // dirty flags:
    // 0x1L: viewModel.checkedState
    // 0x2L: viewModel
    // 0x4L: initial binding
    private long dirtyFlags = -1;
    public CheckedRadioBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CheckedRadioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, used for viewModel.checked.
        super(bindingComponent, root, 1);
        this.radioButton = (RadioButton) bindings[0];
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial-binding bit. Masks 0x7, 0x6 and 0x4 all include it, so the
                // first pass sets the text, the checked state and the listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckedState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckedState(ObservableBoolean CheckedState, int fieldId) {
        // Only BR._all notifications mark the checked bit; any other id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted, and the variable must be a CheckItemModel or null, or the cast
        // throws ClassCastException.
        if (BR.item == variableId) {
            setViewModel((CheckItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CheckItemModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies property id 28 after storing the model, then schedules a rebind that sees bit
        // 0x2.
        notifyPropertyChanged(28);
        super.requestRebind();
    }


    /**
     * Installed once on the initial pass. It reads the button's current state and stores it into
     * viewModel.checked, and does nothing when the model or its checked field is null.
     */
    private InverseBindingListener checkedCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            boolean checked = radioButton.isChecked();
            CheckItemModel viewModel = CheckedRadioBinding.this.viewModel;
            if (viewModel != null) {
                ObservableBoolean checkedState = viewModel.checked;
                if (checkedState != null) {
                checkedState.set(checked);
                }
            }

        }
    };


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence viewModelTitle = null;
        boolean checkedCheckedState = false;
        CheckItemModel viewModel = this.viewModel;
        ObservableBoolean checkedState = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // The title is re-read only for model or initial changes. A checked-state change
                // alone (0x1) skips it, so the text is left as it was.
                if ((dirtyFlags & 0x6L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }

                if ((dirtyFlags & 0x7L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.checkedState
                            checkedState = viewModel.checked;
                        }
                    // Slot 0 is re-registered on every pass, so after a model swap the binding
                    // observes the new model's checked field.
                    updateRegistration(0, checkedState);


                        if (checkedState != null) {
                            // read viewModel.checkedState.get()
                            checkedCheckedState = checkedState.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model or a null checked field, the button is set unchecked.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, checkedCheckedState);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.radioButton, viewModelTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Tied to the initial bit alone, so later setViewModel calls never add the listener
            // again.
            CompoundButtonBindingAdapter.setListeners(this.radioButton, null, checkedCallback);
        }
    }
}
