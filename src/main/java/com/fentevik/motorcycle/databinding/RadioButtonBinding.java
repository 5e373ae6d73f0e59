/*
 * Binds a titled radio-button row to a TitleViewModel. The model itself is not observed: only its
 * checked ObservableBoolean is registered, as field 0, during executeBindings. A checked toggle
 * therefore rebinds just the button, while the title refreshes only when the model is replaced or
 * everything is invalidated.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import model.TitleViewModel;

public class RadioButtonBinding extends RadioLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // All three views come from binding tags, so no ID map is needed.
        sViewsWithIds = null;
    }

    public RadioButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RadioButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (RadioButton) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.radioButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 checked value changed, 0x2 model replaced, 0x4 full invalidation; the initial -1
     * marks everything pending.
     */
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the checked observable; no other slot exists.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
    }
    private boolean onChangeViewModelChecked(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setViewModel((TitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is not registered itself, so changes to its title property do not trigger a rebind
     * unless the model is set again.
     */
    public void setViewModel(TitleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TitleViewModel viewModel = this.viewModel;
        boolean viewModelCheckedGet = false;
        ObservableBoolean viewModelChecked = null;
        java.lang.CharSequence viewModelTitle = null;
        // Mask 0x7 is any change at all. For example, a checked toggle (0x1) re-reads the checked
        // state, but 0x1 & 0x6 = 0 skips the title.
        long checkedDirty = dirtyFlags & 0x7L;

        if (checkedDirty != 0) {
                // read viewModel.title
                viewModelTitle = (dirtyFlags & 0x6L) != 0 && viewModel != null ? viewModel.getTitle() : null;
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.checked;
                }
                // Registered on each pass so observation follows whichever checked object the
                // current model holds. A null model registers null, and the button is unchecked.
                updateRegistration(0, viewModelChecked);
                if (viewModelChecked != null) {
                    viewModelCheckedGet = viewModelChecked.get();
                }
        }

        if (checkedDirty != 0) {
                CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
}
