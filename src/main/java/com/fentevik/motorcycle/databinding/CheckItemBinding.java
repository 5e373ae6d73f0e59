/*
 * Binds one row of a device tree to a GroupItem. The row's indentation, title, click target, a
 * checked box and an expand/collapse box follow the item's state. The item is registered as
 * observable field 0: its property changes arrive at onChangeViewModel, which sets one dirty bit
 * per property, and executeBindings then refreshes only the views whose bit masks match. Two
 * inverse listeners, attached on the first full bind, write user toggles of the check boxes back
 * to the item.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.widget.SingleLineTextView;

import app.map.cluster2.DeviceToggleHandler;
import app.map.cluster2.GroupItem;

public class CheckItemBinding extends ViewModelBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No ID map: all four views are located through their binding tags.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final CheckBox checkBox;
    private final SingleLineTextView titleView;
    private final CheckBox inverseCheckBox;
    private ItemClickListener clickHandler;

    public CheckItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CheckItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable slot, local field 0, which setViewModel fills with the
        // GroupItem.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.titleView = (SingleLineTextView) bindings[2];
        this.titleView.setTag(null);
        this.inverseCheckBox = (CheckBox) bindings[3];
        this.inverseCheckBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 item replaced or all of its properties changed, 0x2 property 17, 0x4 property 27,
     * 0x8 full invalidation. The initial -1 marks everything pending until the first pass.
     */
    private long dirtyFlags = -1;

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
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((GroupItem) object, fieldId);
    }
    private boolean onChangeViewModel(GroupItem object, int fieldId) {
        // A notification for all properties is treated like a fresh item (0x1), which every mask
        // in executeBindings includes.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        // property id of the checked state
        if (fieldId == 17) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        // property id of the expanded state
        if (fieldId == 27) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setViewModel((GroupItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GroupItem viewModel) {
        // Registering before storing the field means later property notifications from this item
        // reach onFieldChange with local id 0. A null item simply leaves slot 0 without an
        // observed object.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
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
        GroupItem viewModel = this.viewModel;
        float rootLayoutPadding = 0.0F;
        boolean inverseViewModelIsExpand;
        ItemClickListener viewModelOnClickListener;
        java.lang.CharSequence viewModelTitle;
        boolean viewModelIsChecked;

        // 0xf is the union of all four bits. If none is set, every value falls back to a default
        // and the per-view checks below skip all view updates.
        if ((dirtyFlags & 0xfL) != 0) {
            // read !viewModel.isExpand
            inverseViewModelIsExpand = (dirtyFlags & 0xdL) != 0 ? !(viewModel != null ? viewModel.isExpand() : false) : false;
            // Mask 0x9 (item or full invalidation) guards the title, level and click listener,
            // since no property bit exists for them.
            if ((dirtyFlags & 0x9L) != 0) {
                int viewModelLevel;
                if (viewModel != null) {
                    // read viewModel.level
                    viewModelLevel = viewModel.getLevel();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // viewModel::onClick
                    ItemClickListener listener = clickHandler;
                    if (listener == null) {
                        listener = new ItemClickListener();
                        clickHandler = listener;
                    }
                    viewModelOnClickListener = listener.withViewModel(viewModel);
                }
                else {
                    viewModelOnClickListener = null;
                    viewModelTitle = null;
                    viewModelLevel = 0;
                }
                // indentation grows with the tree level
                rootLayoutPadding = this.rootLayout.getResources().getDimension(R.dimen.device_tree_padding_unit) * viewModelLevel;
            }
            else {
                viewModelTitle = null;
                viewModelOnClickListener = null;
            }
            // Mask 0xb covers the item, property 17 and full invalidation.
            if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                // read viewModel.isChecked
                viewModelIsChecked = viewModel.isChecked();
            }
            else {
                viewModelIsChecked = false;
            }
        }
        else {
            viewModelTitle = null;
            viewModelOnClickListener = null;
            viewModelIsChecked = false;
            inverseViewModelIsExpand = false;
            rootLayoutPadding = 0.0F;
        }

        if ((dirtyFlags & 0x9L) != 0) {
                this.rootLayout.setOnClickListener(viewModelOnClickListener);
                androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.rootLayout, rootLayoutPadding);
                TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelIsChecked);
        }
        // Bit 0x8 is only set by invalidateAll, so the write-back listeners are attached on a full
        // bind, not on every property change.
        if ((dirtyFlags & 0x8L) != 0) {
                CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxIsChecked);
                CompoundButtonBindingAdapter.setListeners(this.inverseCheckBox, null, inverseCheckBoxIsChecked);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // The second box shows the inverse of the expanded state: a collapsed item shows a
                // checked box.
                CompoundButtonBindingAdapter.setChecked(this.inverseCheckBox, inverseViewModelIsExpand);
        }
    }
        /**
         * Copies the user's checked state back to the model. This skips silently when no model is
         * bound.
         */
        private InverseBindingListener checkBoxIsChecked = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.isChecked
                boolean inverseIsChecked = checkBox.isChecked();
                DeviceToggleHandler viewModel = CheckItemBinding.this.viewModel;
                if (viewModel != null) {
                    viewModel.setChecked(inverseIsChecked);
                }
            }
        };
        /**
         * Negates the box state on the way back, mirroring the !isExpand read. For example,
         * checking the box sets expand to false.
         */
        private InverseBindingListener inverseCheckBoxIsChecked = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.isExpand
                boolean inverseIsChecked = inverseCheckBox.isChecked();
                DeviceToggleHandler viewModel = CheckItemBinding.this.viewModel;
                if (viewModel != null) {
                    viewModel.setExpand(!(inverseIsChecked));
                }
            }
        };
    /**
     * Reusable click forwarder. withViewModel swaps the target item and returns null for a null
     * item, so no dangling listener is attached.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private GroupItem viewModel;
        public ItemClickListener withViewModel(GroupItem value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.viewModel.onClick(arg0);
        }
    }
}
