/*
 * The action button's click listener comes from CommandSpec.getActionClickListener over the whole
 * array. The tab bar is visible only when the array has more than one entry. No observable fields
 * are registered, so new values arrive only through setTabItems or invalidateAll.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import com.google.android.material.tabs.TabLayout;

import cmdspec.CommandSpec;

/**
 * Binds a CommandSpec array to the tab bar and action button. Dirty bits: 0x1 new array, 0x2
 * full rebind.
 */
public class TabsBinding extends TabScrollBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // scrollView and container have no binding expressions, so they are found by id and placed
        // in slots 3 and 4 of the five-slot array.
        viewsWithIds.put(R.id.scrollView, 3);
        viewsWithIds.put(R.id.container, 4);
    }

    public TabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private TabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (ScrollView) bindings[3]
                , (Button) bindings[2]
                , (TabLayout) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.actionButton.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 so pending work is reported until invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;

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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 69 is accepted, the same id setTabItems notifies with; a value of
        // another type fails the cast.
        if (69 == variableId) {
            setTabItems((CommandSpec[]) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setTabItems(CommandSpec[] TabItems) {
        this.tabItems = TabItems;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommandSpec[] tabItems = this.tabItems;
        View.OnClickListener tabItemsActionClickListener = null;
        boolean tabItemsLengthGreaterThan1 = false;
        int tabItemsLength = 0;
        // Either bit leads to the same full recompute, because there is no partial path.
        long dirtyFlagsAndDirtyFlags0x3Ll = (dirtyFlags & 0x3L);
        if (dirtyFlagsAndDirtyFlags0x3Ll != 0) {
                // A null array counts as length 0, so the tabs are hidden.
                tabItemsLength = (tabItems != null) ? tabItems.length : 0;
            // The array is passed as it is, even when null.
            tabItemsActionClickListener = CommandSpec.getActionClickListener(tabItems);
                // Example: one entry gives false and hides the tab bar; two entries give true and
                // show it.
                tabItemsLengthGreaterThan1 = (tabItemsLength > 1);
        }
        if (dirtyFlagsAndDirtyFlags0x3Ll != 0) {
            this.actionButton.setOnClickListener(tabItemsActionClickListener);
            ViewBindingAdapter.setVisible(this.tabLayout, tabItemsLengthGreaterThan1);
        }
    }
}
