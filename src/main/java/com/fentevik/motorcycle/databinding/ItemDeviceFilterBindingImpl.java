/*
 * Binds one row of a device filter tree to a DeviceItem: label, device image, indentation by
 * depth, a click handler and a select checkbox. setItem registers the item in observable slot 0
 * and sets bit 0x1. A change of the item's property 27 sets 0x2 and refreshes only the checkbox,
 * while invalidateAll sets 0x4, which also installs the checkbox's inverse listener. Toggling the
 * checkbox calls onToggle on the bound model with the negated checked value, matching the negation
 * used when the checkbox is filled.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.map.cluster2.DeviceItem;
import app.map.cluster2.DeviceToggleHandler;
import cn.selrora.tracker.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.widget.SingleLineTextView;

public class ItemDeviceFilterBindingImpl extends PlaybackBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so mapBindings returns just the root and the three bound views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created once and reused; only the item inside it changes between rebinds.
     */
    private ItemClickListener mItemOnItemClickAndroidViewViewOnClickListener;
    // the check box shows the inverse of the item's checked state
    private InverseBindingListener checkedChangeListener = new InverseBindingListener(){

		@Override
		public void onChange()
		{
			boolean newValue;
			newValue = selectCheckBox.isChecked();
			DeviceToggleHandler value = playbackModel;
			boolean valueIsDataBindingDefaultClass0;
			valueIsDataBindingDefaultClass0 = (value != null) ? true : false;
			// Nothing happens when no item is bound.
			if (valueIsDataBindingDefaultClass0) {
				value.onToggle(!newValue);
			}
		}
	};
    /**
     * Bits: 0x1 means item replaced or BR._all, 0x2 means property 27, and 0x4 means full rebind.
     * The constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;
    private final RoundedImageView imageView;
    @NonNull
    private final LinearLayout rootLayout;
    private final SingleLineTextView nameLabel;
    private final CheckBox selectCheckBox;

    public ItemDeviceFilterBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeviceFilterBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Declares one observable slot, used for the DeviceItem in setItem.
        super(bindingComponent, root, 1
            );
        this.imageView = (RoundedImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameLabel = (SingleLineTextView) bindings[2];
        this.nameLabel.setTag(null);
        this.selectCheckBox = (CheckBox) bindings[3];
        this.selectCheckBox.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemFieldChanged((DeviceItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemFieldChanged(DeviceItem DeviceItemObj, int fieldId) {
        // BR._all is treated like a new item and refreshes every view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((DeviceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable DeviceItem Item) {
        // Moves observation from the previous item to this one, so field changes of the old row
        // stop marking this binding dirty.
        updateRegistration(0, Item);
        this.playbackModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Device itemDevice = null;
        CharSequence itemLabel = null;
        boolean itemChecked = false;
        float valueDimensionRootLayoutGetResourcesGetDimensionDeviceTreePaddingUnitItemDepth = 0;
        ItemClickListener itemOnItemClickAndroidViewViewOnClickListener = null;
        DeviceItem model = playbackModel;

        if ((dirtyFlags & 0x7L) != 0) {
            // Label, depth, device and click handler need the item replaced or a full rebind;
            // property 27 alone skips them. getDimension returns pixels, so with a 16 px unit a
            // depth-2 item gets 32 px of start padding.
            if ((dirtyFlags & 0x5L) != 0) {
                // With no item, depth stays 0, so the row gets no start padding and no click
                // listener.
                int itemDepth = 0;
                if (model != null) {
                    itemLabel = model.getLabel();
                    itemDepth = model.getDepth();
                    itemDevice = model.getDevice();
                    // read (item)::onItemClick
                    itemOnItemClickAndroidViewViewOnClickListener = (((mItemOnItemClickAndroidViewViewOnClickListener == null) ? (mItemOnItemClickAndroidViewViewOnClickListener = new ItemClickListener()) : mItemOnItemClickAndroidViewViewOnClickListener).setValue(model));
                }
                // indent by depth times the tree padding unit
                valueDimensionRootLayoutGetResourcesGetDimensionDeviceTreePaddingUnitItemDepth = ((itemDepth) * (rootLayout.getResources().getDimension(R.dimen.device_tree_padding_unit)));
            }
            // A null item yields true, so an unbound row shows a checked box.
            itemChecked = !(model != null ? model.isChecked() : false);
        }
        // Passing a null listener removes any earlier click handler, for example after the item
        // was cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setOnClickListener(itemOnItemClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, valueDimensionRootLayoutGetResourcesGetDimensionDeviceTreePaddingUnitItemDepth);
            MapBindingAdapter.setDeviceBackground(this.imageView, itemDevice);
            TextViewBindingAdapter.setText(this.nameLabel, itemLabel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, itemChecked);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on a full rebind; the listener reads playbackModel at toggle time, so
            // later item swaps need no reinstall.
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, null, checkedChangeListener);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements android.view.View.OnClickListener{
        /**
         * setValue returns null for a null item, so executeBindings can pass the result straight
         * to setOnClickListener.
         */
        private DeviceItem value;
        public ItemClickListener setValue(DeviceItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the item; the listener is attached only after setValue
            // received a non-null item.
            this.value.onItemClick(arg0); 
        }
    }
}
