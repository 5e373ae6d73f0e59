/*
 * Binds a chart legend entry row: the entry's label goes into the title text and its form colour
 * becomes the divider's background. Nothing is observed, so only setItem (bit 0x1) or
 * invalidateAll (bit 0x2) marks the row dirty, and executeBindings rewrites both views when either
 * bit is set.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.mikephil.charting.components.LegendEntry;

public class ItemInfoBinding extends ItemLabelBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ItemInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 3 slots: the root layout, the divider and the title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots are declared, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (View) bindings[1],
                (TextView) bindings[2]);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // 0x2 is the full-invalidate bit and falls inside the 0x3 mask used by
            // executeBindings.
            dirtyFlags = 0x2;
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
        // The value bound as BR.item must be a LegendEntry.
        if (BR.item == variableId) {
            setItem((LegendEntry) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(LegendEntry itemViewModel) {
        this.itemViewModel = itemViewModel;
        synchronized (this) {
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
        LegendEntry itemViewModel = this.itemViewModel;
        int itemViewModelFColor = 0;
        java.lang.String itemViewModelAString = null;
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null entry, the colour stays 0 and the title text stays null.
            if (itemViewModel != null) {
                // read itemViewModel.text
                itemViewModelAString = itemViewModel.label;
                // read itemViewModel.color
                itemViewModelFColor = itemViewModel.formColor;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The colour int is turned into a drawable for the background, so a null entry yields
            // colour 0, which is fully transparent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(itemViewModelFColor));
            TextViewBindingAdapter.setText(this.titleText, itemViewModelAString);
        }
    }
}
