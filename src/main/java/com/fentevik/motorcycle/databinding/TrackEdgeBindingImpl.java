/*
 * Wraps a layout whose single view, an EdgeTouchFrameLayout at slot 0, carries no binding
 * expressions. The two variable setters only store their values and set no dirty bits, so no view
 * is ever written. executeBindings just clears the flags, and no observable fields are registered.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TrackEdgeBindingImpl extends TraceEdgeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public TrackEdgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps one view; with no id table, only the tagged root is found.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is set, but executeBindings ignores the bits and only zeroes them.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor passes 0 observed-field slots and nothing calls
        // updateRegistration.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (68 == variableId) {
            setTraceViewModel((com.fentevik.motorcycle.ui.trace.QuickTraceViewModel) value);
        }
        else if (66 == variableId) {
            setTraceActivity((com.fentevik.motorcycle.ui.trace.QuickTraceFragment) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTraceActivity(com.fentevik.motorcycle.ui.trace.QuickTraceFragment value) {
        // Stores the fragment in the field named trackViewModel without marking dirty or
        // requesting a rebind.
        this.trackViewModel = value;
    }

    @Override
    public void setTraceViewModel(com.fentevik.motorcycle.ui.trace.QuickTraceViewModel value) {
        this.traceViewModel = value;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared so hasPendingBindings reports false after the first pass.
            mDirtyFlags = 0;
        }
    }

    private TrackEdgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (cn.selrora.common.widget.EdgeTouchFrameLayout) bindings[0]
        );
        this.edgeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
