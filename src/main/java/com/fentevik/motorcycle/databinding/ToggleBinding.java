/*
 * Shows or hides a linear layout according to the enabled flag of a CommandSpec. setListPresenter
 * stores the spec and marks bit 0x2; on the next pass executeBindings registers the spec's enabled
 * ObservableBoolean under local id 0 and sets the layout's visibility from its value. Later
 * toggles of that flag reach onChangePresenterEnabled, which marks 0x1 so the layout is refreshed
 * without the spec being set again.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cmdspec.CommandSpec;

public class ToggleBinding extends ListContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ToggleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ToggleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local id, used for the enabled flag; bindings[0] is the layout passed to
        // the parent.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit and lies in mask 0x7, so the first pass reads enabled.
                mDirtyFlags = 0x4L;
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
        // Variable id 68 is the only one handled; any other id returns false.
        if (68 == variableId) {
            setListPresenter((CommandSpec) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListPresenter(CommandSpec Presenter) {
        // The spec itself is not registered; only its enabled field is, inside executeBindings.
        this.listPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterEnabled(androidx.databinding.ObservableBoolean Presenterenabled, int fieldId) {
        // Any change to the flag marks 0x1, one of the bits of mask 0x7.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a change made during the pass for the next
            // one.
            mDirtyFlags = 0;
        }
        CommandSpec presenter = listPresenter;
        // presenter.enabled value
        boolean presenterEnabledGet = false;
        boolean presenterJavaLangObjectNull = false;
        androidx.databinding.ObservableBoolean presenterEnabled = null;

        if ((dirtyFlags & 0x7L) != 0) {
            presenterJavaLangObjectNull = (presenter) != (null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                if (presenterJavaLangObjectNull) {
                        presenterEnabled = presenter.enabled;
                }
                // Registering on every pass lets the listener follow the current spec's field;
                // with a null spec or field, null is registered and the value stays false, so the
                // layout is hidden.
                updateRegistration(0, presenterEnabled);

                if (presenterEnabled != null) {
                    presenterEnabledGet = presenterEnabled.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setVisible(this.containerLayout, presenterEnabledGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.enabled
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
