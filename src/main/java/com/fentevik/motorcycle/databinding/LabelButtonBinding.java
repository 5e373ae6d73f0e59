/*
 * Binds a DeviceActionMenu.MenuItem2 onto a single TextView, setting the item's icon as the start
 * drawable, its title resource as the text, and its click listener. setButtonModel sets bit 0x1
 * and invalidateAll sets bit 0x2. executeBindings applies all three values whenever either bit is
 * set. Nothing inside the item is observed, so later changes to the item show only after it is set
 * again or the binding is invalidated.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.fentevik.motorcycle.viewmodel.DeviceActionMenu;

public class LabelButtonBinding extends ViewModelStateBinding {
    /**
     * 0x1 means a new item was set and 0x2 means a full rebind; both feed the single 0x3 mask.
     */
    private long dirtyFlags = -1;
    private final TextView labelView;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdIndexMap = null;
    public LabelButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdIndexMap));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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
        // No observable fields are registered (the constructor passes a count of 0), so there is
        // never a field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setButtonModel((DeviceActionMenu.MenuItem2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setButtonModel(DeviceActionMenu.MenuItem2 ButtonModel) {
        this.viewModelState = ButtonModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        // A null item leaves the icon null, the title 0 and the listener null.
        DeviceActionMenu.MenuItem2 menuItem2 = this.viewModelState;
        Drawable buttonModelAIcon = null;
        int buttonModelATitle = 0;
        View.OnClickListener buttonModelBClickListener = null;
        boolean clickable = false;
        if ((dirtyFlags & 0x3l) != 0) {
            if (menuItem2 != null) {
                buttonModelBClickListener = menuItem2.onClickListener;
                buttonModelAIcon = menuItem2.getIcon();
                buttonModelATitle = menuItem2.titleRes;
            }

                // clickable is false whenever there is no listener, for example for an item whose
                // onClickListener is null.
                clickable = buttonModelBClickListener != null;
        }
        if ((dirtyFlags & 0x3l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.labelView, buttonModelAIcon);
            // A titleRes of 0 is treated as having no title: the text is cleared instead of
            // resource 0 being looked up.
            this.labelView.setText(buttonModelATitle != 0 ? this.labelView.getResources().getText(buttonModelATitle) : null);
            // setOnClick receives the listener together with the clickable flag, so a missing
            // listener also leaves the label not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.labelView, buttonModelBClickListener, clickable);
        }
    }
    private LabelButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable field slots, and the only view is the root TextView in slot 0.
        super(bindingComponent, root, 0
        );
        this.labelView = (TextView) bindings[0];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
