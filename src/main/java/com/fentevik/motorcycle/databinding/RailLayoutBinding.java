/*
 * Holds the views of a list layout under a constraint-layout root and takes three state objects
 * through setVariable. A static table maps four view ids to binding slots 1 to 4. The constructor
 * casts those slots and passes them to the superclass, while slot 0 is the root. Each setter only
 * stores its object in a superclass field, and executeBindings only clears the dirty flags, so no
 * view is changed from these objects here.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;
import com.fentevik.motorcycle.ui.base.ListLoadingState;
import com.fentevik.motorcycle.ui.base.LoadMoreListViewModel;

public class RailLayoutBinding extends com.fentevik.motorcycle.databinding.ActivityFenceManageBinding {

    /**
     * Despite the names, this null value is passed in the included-layouts position of
     * mapBindings, and sIncludes below is the id-to-index table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sViewsWithIds = null;
    @Nullable
    private static final android.util.SparseIntArray sIncludes;
    static {
        sIncludes = new android.util.SparseIntArray();
        // Slots: ptr_rail_layout is 1, fl_rail_content is 2, rv_rail_manage is 3 and empty_view is
        // 4. The constructor's casts rely on these indexes.
        sIncludes.put(R.id.ptr_rail_layout, 1);
        sIncludes.put(R.id.fl_rail_content, 2);
        sIncludes.put(R.id.rv_rail_manage, 3);
        sIncludes.put(R.id.empty_view, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout railLayout;

    public RailLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The count of 5 covers the root at index 0 plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sViewsWithIds, sIncludes));
    }
    private RailLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (in.srain.cube.views.ptr.PtrClassicFrameLayout) bindings[1]
            , (com.fentevik.motorcycle.widget.recycle.EmptyRecyclerView) bindings[3]
        );
        this.railLayout = (ConstraintLayout) bindings[0];
        this.railLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 goes to setRailState, id 68 to setRailManager and id 6 to setRailContent; any other
        // id returns false.
        if (2 == variableId) {
            setRailState((ListLoadViewModel) variable);
        }
        else if (68 == variableId) {
            setRailManager((LoadMoreListViewModel) variable);
        }
        else if (6 == variableId) {
            setRailContent((ListLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the object without setting a dirty bit or requesting a rebind; the other two setters
     * do the same.
     */
    public void setRailState(@Nullable ListLoadViewModel railState) {

        this.mLoadState = railState;
    }
    public void setRailContent(@Nullable ListLoadingState railContent) {

        this.mRefreshState = railContent;
    }
    public void setRailManager(@Nullable LoadMoreListViewModel railManager) {

        this.mPageState = railManager;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
