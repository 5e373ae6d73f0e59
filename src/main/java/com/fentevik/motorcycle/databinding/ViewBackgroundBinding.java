/*
 * Binds one plain view to a DeviceActionMenu.DividerItem, painting the view's background and
 * sizing it. setColorState stores the item in viewModel, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes the flags and clears them. When either bit is
 * set, it reads the item's color and spacing, turns the color into a drawable for the background
 * and passes the spacing to setSize. The item is never observed, so its later field changes show
 * only after another setColorState or invalidateAll.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.viewmodel.DeviceActionMenu;

public class ViewBackgroundBinding extends com.fentevik.motorcycle.databinding.ItemViewModelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.view.View backgroundView;

    public ViewBackgroundBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }
    private ViewBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 0 reserves no observable slots, and onFieldChange has no cases to
        // match.
        super(bindingComponent, root, 0
        );
        this.backgroundView = (android.view.View) bindings[0];
        this.backgroundView.setTag(null);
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
            // Replaces any pending bits with 0x2. That bit lies inside the 0x3 mask, so the next
            // pass repaints and resizes the view.
            dirtyFlags = 0x2L;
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
        // Any other variable id returns false.
        if (BR.item == variableId) {
            setColorState((DeviceActionMenu.DividerItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The item is stored directly; no updateRegistration call is made for it.
     */
    public void setColorState(@Nullable DeviceActionMenu.DividerItem colorState) {
        this.viewModel = colorState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // background color
        int backgroundColor = 0;
        // color
        java.lang.Integer color = null;
        // colorState.size
        java.lang.Integer colorStateSize = null;
        // colorState != null
        boolean colorStateJavaLangObjectNull = false;
        // color == null
        boolean colorJavaLangObjectNull = false;
        // colorState
        com.fentevik.motorcycle.viewmodel.DeviceActionMenu.DividerItem colorState = this.viewModel;

        // Example: the flags are 0x1 after setColorState and 0x2 after invalidateAll. Both pass
        // 0x3, so every bind reads the item afresh.
        if ((dirtyFlags & 0x3L) != 0) {

            colorStateJavaLangObjectNull = (colorState) != (null);
            if (colorStateJavaLangObjectNull) {


                // Both values come from the item's public fields as boxed Integers; with no item
                // they stay null.
                color = colorState.color;
                colorStateSize = colorState.spacing;
            }

            // a missing color falls back to transparent
            colorJavaLangObjectNull = (color) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(colorJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no item, or an item whose color is null, the background takes the transparent
            // resource color. Otherwise intValue unboxes the stored color.
            backgroundColor = ((colorJavaLangObjectNull) ? (ViewDataBinding.getColorFromResource(this.backgroundView, R.color.transparent)) : (color.intValue()));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(backgroundColor));
            // The spacing is passed as it is, which is null when there is no item, and the third
            // argument is null.
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setSize(this.backgroundView, colorStateSize, null);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
