/*
 * Fills the about screen once per full rebind: a version line built from a string resource and the
 * app's version name, and the visibility of three rows and three icons, all shown or all hidden
 * depending on DeviceTypeUtil.isRestricted(). No observables or variables are bound, so a single
 * dirty bit drives the whole pass. The constructor sets that bit through invalidateAll, and
 * executeBindings clears it before touching the views.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.DeviceTypeUtil;
import app.util2.AndroidUtils;

import cn.selrora.tracker.R;

public class AboutBinding extends ViewDataBindingBase {
    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDE = null;
    private static final SparseIntArray VIEW_IDS = null;
    private final FrameLayout rootFrame;
    private final TextView versionText;
    private final LinearLayout firstRow;
    private final ImageView firstIcon;
    private final ImageView secondIcon;
    private final LinearLayout secondRow;
    private final ImageView thirdIcon;
    private final LinearLayout thirdRow;
    
    /**
     * Only bit value 1, a full rebind, is used; the constructor's invalidateAll overwrites this -1
     * start.
     */
    private long dirtyFlags = -1L;

    public AboutBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers eight views by binding tag, in the index order the private
        // constructor casts them in; a null id map means no view is looked up by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, EMPTY_INCLUDE, VIEW_IDS));
    }

    private AboutBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0);
        this.rootFrame = (FrameLayout) objects[0];
        // The tag was only needed for mapping, so each view's tag is cleared once the view is
        // captured.
        this.rootFrame.setTag(null);
        this.versionText = (TextView) objects[1];
        this.versionText.setTag(null);
        this.firstRow = (LinearLayout) objects[2];
        this.firstRow.setTag(null);
        this.firstIcon = (ImageView) objects[3];
        this.firstIcon.setTag(null);
        this.secondIcon = (ImageView) objects[4];
        this.secondIcon.setTag(null);
        this.secondRow = (LinearLayout) objects[5];
        this.secondRow.setTag(null);
        this.thirdIcon = (ImageView) objects[6];
        this.thirdIcon.setTag(null);
        this.thirdRow = (LinearLayout) objects[7];
        this.thirdRow.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is registered, so no change notification can mark
        // this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Every variable id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean tv_version_android = false;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a rebind request that arrives
            // mid-pass sets the bit again and is handled by a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Rows and icons end up shown only when isRestricted() returns false.
            tv_version_android = !DeviceTypeUtil.isRestricted();
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, this.versionText.getResources().getString(R.string.f_version_name, AndroidUtils.getVersionName(getRoot().getContext())));
            ViewBindingAdapter.setVisible(this.firstRow, tv_version_android);
            ViewBindingAdapter.setVisible(this.firstIcon, tv_version_android);
            ViewBindingAdapter.setVisible(this.secondIcon, tv_version_android);
            ViewBindingAdapter.setVisible(this.secondRow, tv_version_android);
            ViewBindingAdapter.setVisible(this.thirdIcon, tv_version_android);
            ViewBindingAdapter.setVisible(this.thirdRow, tv_version_android);
        }
    }
}
