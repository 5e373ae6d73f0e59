/*
 * Binds a fence settings row. The view model's fence supplies the radius title, the address of its
 * center, an icon and a name, while the view model's ObservableInt flags drive two check boxes and
 * the container tint. The check boxes are two-way: their inverse listeners write bits 1 and 2 back
 * into flags. Because flags is observed in slot 0, that write sets dirty bit 0x1 and rebinds the
 * boxes and the tint. Dirty bits are 0x1 for a flags change, 0x2 for a new view model and 0x4 for
 * a full invalidate. During a pass, 0x8 or 0x10 records whether the fence type is nonzero or zero.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Fence;

import setting.SettingViewModel;

public class ItemDeviceBindFenceBindingImpl extends SettingItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;

    static {
        // The two views that have no bound expressions are mapped to slots 7 and 8 so that
        // mapBindings can still hand them to the superclass constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.view2, 7);
        VIEW_IDS.put(R.id.textView6, 8);
    }

    private final RelativeLayout rootLayout;
    private final ConstraintLayout containerLayout;
    /**
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1;

    public ItemDeviceBindFenceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private ItemDeviceBindFenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot (flags) is declared; the casts follow the superclass
        // constructor's parameter order, so the slot numbers must match the order in which the
        // layout's views were mapped.
        super(bindingComponent, root, 1,
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[8],
                (TextView) bindings[2],
                (CheckBox) bindings[5],
                (CheckBox) bindings[6],
                (View) bindings[7]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.deviceCountText.setTag(null);
        this.firstCheckBox.setTag(null);
        this.secondCheckBox.setTag(null);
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
            // 0x4 is inside the 0x7 and 0x6 masks and alone selects the listener branch, so a full
            // invalidate rewrites every view and attaches the inverse listeners.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    private boolean onChangeFence(ObservableInt fence, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFence((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The value bound as BR.item must be a SettingViewModel, and it is routed to setFence.
        if (BR.item == variableId) {
            setFence((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFence(SettingViewModel settingViewModel) {
        this.settingViewModel = settingViewModel;
        synchronized (this) {
            // 0x2 meets the 0x7 and 0x6 masks but not 0x4, so a new view model refreshes every
            // value without re-attaching the check box listeners.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The 0x7 branch reads flags on any change, while the nested 0x6 branch reads the fence
        // only for a new view model or a full invalidate; a flags-only change (0x1) leaves the
        // fence views untouched.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingViewModel settingViewModel = this.settingViewModel;
        int fenceType = 0;
        boolean settingViewModelFlagsHasFlag2 = false;
        int settingViewModelTintIndex = 0;
        boolean fenceTypeIsZero = false;
        String radiusText = null;
        Drawable fenceIcon = null;
        boolean settingViewModelFlagsHasFlag1 = false;
        LatLng fenceLatLng = null;
        String fenceName = null;
        if ((dirtyFlags & 0x7L) != 0) {

            ObservableInt settingViewModelFlags = null;
            if (settingViewModel != null) {
                // read settingViewModel.flags
                settingViewModelFlags = settingViewModel.flags;
            }
            // Registering moves the observer to the current flags object, or drops it when there
            // is no view model, so later writes to the old flags no longer rebind this row.
            updateRegistration(0, settingViewModelFlags);

            // read settingViewModel.flags.get()
            int settingViewModelFlagsValue = (settingViewModelFlags != null) ? settingViewModelFlags.get() : 0;
            FlagUtil.containsFlag(settingViewModelFlagsValue, 2, settingViewModelFlagsValue);
            // The second box's checked state comes from FlagUtil.containsFlag over the current
            // flags value with 2; when the flags object is missing, the value counts as 0.
            settingViewModelFlagsHasFlag2 = FlagUtil.containsFlag(settingViewModelFlagsValue, 2, settingViewModelFlagsValue);
            FlagUtil.containsFlag(settingViewModelFlagsValue, 1, settingViewModelFlagsValue);
            settingViewModelFlagsHasFlag1 = FlagUtil.containsFlag(settingViewModelFlagsValue, 1, settingViewModelFlagsValue);
            // The tint index is derived from the same flags value and falls back to 0 without a
            // view model.
            settingViewModelTintIndex = (settingViewModel != null) ? settingViewModel.getTintIndex(settingViewModelFlagsValue) : 0;

            if ((dirtyFlags & 0x6L) != 0) {

                Fence fence = null;
                if (settingViewModel != null) {
                    // read settingViewModel.getFence()
                    fence = settingViewModel.getFence();
                }
                String fenceRadius = null;
                int fenceIconRes = 0;
                // With no fence, the type stays 0, the name and center stay null and the icon
                // resource stays 0.
                if (fence != null) {
                    fenceLatLng = fence.getCenter();
                    fenceName = fence.getName();
                    fenceType = fence.getType();
                    fenceRadius = fence.getRadiusText();
                    fenceIconRes = fence.getIconRes();
                }
                fenceTypeIsZero = fenceType == 0;
                // The radius string is formatted into R.string.fence_radius_size as it is,
                // including null when there is no fence.
                radiusText = this.titleText.getResources().getString(R.string.fence_radius_size, fenceRadius);
                // A resource id of 0 means no icon, so the drawable-start slot is set to null.
                fenceIcon = (fenceIconRes != 0) ? getRoot().getContext().getDrawable(fenceIconRes) : null;
                // Stores the type's zero or nonzero result as bit 0x10 or 0x8 in the local copy
                // for the visibility below. For example, type 10 sets 0x8 and shows the radius;
                // type 3 sets 0x8 and hides it; no fence gives type 0 and shows it.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (fenceTypeIsZero) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }
        }
        // the radius is shown for fence type 0, or for type 10 when that case was flagged
        boolean radiusVisible = ((dirtyFlags & 0x6L) != 0) ? (fenceTypeIsZero ? true : (dirtyFlags & 0x8L) != 0 && fenceType == 10) : false;
        // The container tint and both check boxes follow flags, so they are rewritten on any of
        // the three bits.
        if ((dirtyFlags & 0x7L) != 0) {

                ViewBindingAdapters.setTintIndex(this.containerLayout, settingViewModelTintIndex);
            CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, settingViewModelFlagsHasFlag1);
            CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, settingViewModelFlagsHasFlag2);
        }
        // Fence-derived views are written only when the view model changed or everything was
        // invalidated.
        if ((dirtyFlags & 0x6L) != 0) {

                TextViewBindingAdapter.setText(this.titleText, radiusText);
                ViewBindingAdapter.setVisible(this.titleText, radiusVisible);
                // Passes the fence center to the address adapter; the center is null when the view
                // model has no fence.
                MapBindingAdapter.bindAddress(this.subtitleText, fenceLatLng, false, null, null);
                TextViewBindingAdapter.setDrawableStart(this.deviceCountText, fenceIcon);
                TextViewBindingAdapter.setText(this.deviceCountText, fenceName);
        }
        // Inverse listeners are attached only on a full invalidate, with null as the plain change
        // listener, so they persist across later passes.
        if ((dirtyFlags & 0x4L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.firstCheckBox, null, checkBox1Listener);
            CompoundButtonBindingAdapter.setListeners(this.secondCheckBox, null, checkBox2Listener);
        }
    }

    // Inverse Binding Event Handlers
    // writes the first check box into flag 1 of the view model's flags
    private InverseBindingListener checkBox1Listener = new InverseBindingListener() {
        @Override
        public void onChange() {

            // Reads the box's state at the moment it changes, before the view model is looked up.
            boolean checked = firstCheckBox.isChecked();
            SettingViewModel viewModel = settingViewModel;
            // Without a view model or a flags object, the click changes only the box, and nothing
            // is written back.
            if ((viewModel) != null) {

                    // read settingViewModel.flags
                    ObservableInt viewModelFlags = viewModel.flags;
                    if ((viewModelFlags) != null) {

                        // Writing flags fires the slot-0 observer, which sets dirty bit 0x1, so
                        // the next pass re-derives both boxes and the tint from the stored value.
                        viewModelFlags.set(FlagUtil.setFlag(viewModelFlags.get(), 1, checked));
                    }
                }
        }
    };
    // writes the second check box into flag 2 of the view model's flags
    private InverseBindingListener checkBox2Listener = new InverseBindingListener() {
        @Override
        public void onChange() {

            boolean checked = secondCheckBox.isChecked();
            SettingViewModel viewModel = settingViewModel;
            if ((viewModel) != null) {


                    // read settingViewModel.flags
                    ObservableInt viewModelFlags = viewModel.flags;
                    if ((viewModelFlags) != null) {

                        // Same round trip as the first box, with bit 2 instead of bit 1.
                        viewModelFlags.set(FlagUtil.setFlag(viewModelFlags.get(), 2, checked));
                }
            }

        }
    };
}
