/*
 * Fills a RadioGroup from a ChoiceParam. It sets the group's orientation and hands the option list
 * to ViewGroupBindingUtil.bindItemsWithHeader, together with an item layout chosen by the param's
 * horizontal flag. The previous layout, list and owner are kept in fields, passed in beside the
 * new values on each pass, then overwritten. No observables are registered, so changes inside the
 * param only show after setViewModel or invalidateAll.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.selrora.tracker.R;

import java.util.List;

import checkitem.CheckItemModel;
import cmdspec.ChoiceParam;

public class LayoutCmdDownRadioGroupBindingImpl extends RadioGroupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // previous values handed to the items adapter
    private int layoutId;
    /**
     * layoutId, items and lifecycleOwner hold the values from the last pass. Before the first pass
     * they are 0, null and null, and those are the previous values the first call receives.
     */
    private List<CheckItemModel<String>> items;
    /**
     * Always stored as null below, so null is the owner passed in as the previous value on every
     * call.
     */
    private Object lifecycleOwner;
    // dirty flags:
    // 0x1L: viewModel
    // 0x2L: initial binding
    // 0x4L / 0x8L: viewModel.horizontal false / true
    private long dirtyFlags = -1;
    public LayoutCmdDownRadioGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutCmdDownRadioGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[0]
            );
        this.group.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Matches the literal id 68 and notifies the same id; the value must be a ChoiceParam or
        // null.
        if (68 == variableId) {
            setViewModel((ChoiceParam) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChoiceParam ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelHorizontal = false;
        List viewModelOptions = null;
        int viewModelHorizontalCmdDownRadioHorizontalCmdDownRadio = 0;
        int viewModelOrientation = 0;
        ChoiceParam viewModel = this.viewModel;

        // Every test here uses 0x3, so any dirty bit recomputes and reapplies everything.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null param, horizontal stays false, options stays null and orientation
                // stays 0, which is LinearLayout.HORIZONTAL when passed to setOrientation.
                if (viewModel != null) {
                    // read viewModel.horizontal
                    viewModelHorizontal = viewModel.isHorizontal();
                    // read viewModel.orientation
                    viewModelOrientation = viewModel.getOrientation();
                    // read viewModel.options
                    viewModelOptions = viewModel.options;
                }

                // 0x8 and 0x4 only record which branch was taken; nothing later reads them.
                if ((dirtyFlags & 0x3L) != 0) {
                    // Example: isHorizontal() true selects
                    // R.layout.item_cmd_down_radio_horizontal, while false or a null param selects
                    // R.layout.item_cmd_down_radio.
                    if (viewModelHorizontal) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // viewModel.horizontal ? @layout/item_cmd_down_radio_horizontal : @layout/item_cmd_down_radio
                viewModelHorizontalCmdDownRadioHorizontalCmdDownRadio = ((viewModelHorizontal) ? (R.layout.item_cmd_down_radio_horizontal) : (R.layout.item_cmd_down_radio));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.group.setOrientation(viewModelOrientation);
            // The previous values come first, then the new layout, the options and a null owner.
            // This call must come before the field updates below so it receives the previous
            // pass's values.
            ViewGroupBindingUtil.bindItemsWithHeader(this.group, this.layoutId, this.items, (LifecycleOwner) this.lifecycleOwner, viewModelHorizontalCmdDownRadioHorizontalCmdDownRadio, viewModelOptions, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Saved after the call so the next pass can hand them over as its previous values.
            this.layoutId = viewModelHorizontalCmdDownRadioHorizontalCmdDownRadio;
            this.items = viewModelOptions;
            this.lifecycleOwner = null;
        }
    }
}
