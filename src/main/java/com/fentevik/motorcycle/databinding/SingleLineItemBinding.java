/*
 * Binds a FragmentArgs item to a row made of an icon and a single-line text view inside a
 * LinearLayout. The item's start and end indexes are used as resource ids: the first is loaded as
 * a string for the text and the second as a drawable for the icon. Its checked ObservableBoolean
 * is watched as local field 0 and drives the row's activated state. The dirty bits are 1 for
 * checked, 2 for a new item and 4 for a full rebind. executeBindings refreshes the text and icon
 * on bits 2 or 4, and the activated state on any bit.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.widget.SingleLineTextView;

import app.cmddown.FragmentArgs;

public class SingleLineItemBinding extends AddressRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public SingleLineItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private SingleLineItemBinding(DataBindingComponent component, View view, Object[] objects) {
        // One observed local field; slot 1 is the icon and slot 2 the text.
        super(component, view, 1, (ImageView) objects[1], (SingleLineTextView) objects[2]);
        icon.setTag(null);
        mboundView0 = (LinearLayout) objects[0];
        mboundView0.setTag(null);
        addressText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks 6 and 7, so a full rebind redraws everything.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectedFlag((ObservableBoolean) object, sourceId);
        }
        return false;
    }

    private boolean onChangeSelectedFlag(ObservableBoolean object, int sourceId) {
        // Only sourceId 0 sets bit 1; other notifications leave the flags unchanged and request no
        // rebind.
        if (sourceId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItemInfo((FragmentArgs) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item in the inherited imageModel field, which executeBindings reads.
     */
    public void setItemInfo(FragmentArgs itemInfo) {
        this.imageModel = itemInfo;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentArgs itemInfo = this.imageModel;
        ObservableBoolean fragmentArgsSelected = null;
        Drawable addressTextContextGetDrawableImageModelEndIndex = null;
        boolean itemInfoSelected = false;
        // Mask 7 covers all three bits, so every rebind re-reads and re-registers the checked
        // flag.
        long selectedDirty = dirtyFlags & 7L;
        String addressTextResourcesGetStringImageModelStartIndexJavaLangObjectNullBang;

        if (selectedDirty != 0) {
            // For example, when only the checked flag changes, dirtyFlags is 1 and 1 & 6 is 0, so
            // the string and drawable are not looked up again and the text and icon keep their
            // content.
            if ((dirtyFlags & 6L) != 0) {
                int imageModelStartIndex;
                int imageModelEndIndex;
                if (itemInfo != null) {
                    imageModelStartIndex = itemInfo.getStartIndex();
                    imageModelEndIndex = itemInfo.getEndIndex();
                } else {
                    // With no item, both ids fall back to 0, but the lookups below are skipped and
                    // both values stay null.
                    imageModelStartIndex = 0;
                    imageModelEndIndex = 0;
                }
                // The ints are resolved through the root view's context, so each must name an
                // existing resource of the matching type, or the lookup throws.
                addressTextResourcesGetStringImageModelStartIndexJavaLangObjectNullBang = itemInfo != null ? getRoot().getContext().getString(imageModelStartIndex) : null;
                addressTextContextGetDrawableImageModelEndIndex = itemInfo != null ? ContextCompat.getDrawable(getRoot().getContext(), imageModelEndIndex) : null;
            } else {
                addressTextResourcesGetStringImageModelStartIndexJavaLangObjectNullBang = null;
                addressTextContextGetDrawableImageModelEndIndex = null;
            }

            if (itemInfo != null) {
                fragmentArgsSelected = itemInfo.checked;
            }
            // Registering null, when there is no item or its checked field is null, drops any
            // listener left on a previous item's field.
            updateRegistration(0, fragmentArgsSelected);

            if (fragmentArgsSelected != null) {
                // Stays false when there is no field, so the row shows as not activated.
                itemInfoSelected = fragmentArgsSelected.get();
            }
        } else {
            addressTextResourcesGetStringImageModelStartIndexJavaLangObjectNullBang = null;
        }

        if ((dirtyFlags & 6L) != 0) {
            // A null item clears both the icon drawable and the text.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, addressTextContextGetDrawableImageModelEndIndex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, addressTextResourcesGetStringImageModelStartIndexJavaLangObjectNullBang);
        }
        // setActivated needs API 11
        if (selectedDirty != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.mboundView0.setActivated(itemInfoSelected);
        }
    }
}
