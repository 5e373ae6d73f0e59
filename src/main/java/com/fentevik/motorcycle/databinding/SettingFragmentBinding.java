/*
 * Binds a settings layout's confirm button to a DisplacementMeiPage. executeBindings installs one
 * click stub that forwards to the page's onClick, or removes the listener when no page is set.
 * There are two dirty bits, 0x1 for the page and 0x2 for a full invalidation. With no observable
 * fields, onFieldChange never schedules work.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

public class SettingFragmentBinding extends InputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two labels and the input field get slots 2 to 4 by id alone. Slot 0 is the root and
        // slot 1 the confirm button, which gives the five slots passed to mapBindings.
        sViewsWithIds.put(R.id.textView17, 2);
        sViewsWithIds.put(R.id.et_fragment_setting_data, 3);
        sViewsWithIds.put(R.id.textView11, 4);
    }
    // listeners
    private SettingClickListener mViewModelOnClickAndroidViewViewOnClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SettingFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this layout is observed, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.btnConfirm.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 66 is the only accepted variable id and selects the page; any other id returns false.
        if (66 == variableId) {
            setViewModel((mei.DisplacementMeiPage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable mei.DisplacementMeiPage ViewModel) {
        // Storing the page, setting 0x1 and requesting a rebind reinstalls the listener on the
        // next pass; the page object itself is not observed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mei.DisplacementMeiPage viewModel = mViewModel;
        SettingClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 matches either bit, so a new page or a full invalidation re-points the cached
        // stub. With a null page the local stays null and the button's listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onClick(android.view.View)
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new SettingClickListener()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnConfirm.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SettingClickListener implements android.view.View.OnClickListener{
        private mei.DisplacementMeiPage value;
        /**
         * Returns null for a null page, so executeBindings clears the listener; otherwise the same
         * instance is reused across rebinds.
         */
        public SettingClickListener setValue(mei.DisplacementMeiPage value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
