/*
 * Binds an item layout that holds only a constraint-layout root and a video view, with no
 * variables and no observable fields. The constructor maps both views, passes the video view to
 * the superclass and requests one rebind. Each binding pass does nothing except clear the dirty
 * flag.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

/**
 * Holds the root layout and the video view only. The layout has no binding expressions.
 */
public class ItemVideoPlayBindingImpl extends VideoViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding-expression tag are found through this id-to-index map.
        sViewsWithIds = new SparseIntArray();
        // The video view gets slot 1 by its id. The root takes slot 0.
        sViewsWithIds.put(R.id.video_ijkvideo, 1);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ItemVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two views are mapped, so the array has indices 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (tv.danmaku.ijk.media.example.widget.media.IjkVideoView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers run before this constructor's body, so this assignment
                // replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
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
        // Every variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots, there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the pending flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
