/*
 * Binds the setting guide screen to its SettingGuideActivity: two option rows share one click
 * listener that forwards to the activity, and two labels get texts chosen by device type.
 * setActivity and invalidateAll set dirty bits and request a rebind. executeBindings reads and
 * clears the bits under the lock and refreshes only the affected views. The labels depend on the
 * device type, not on the activity, so they are set only on a full refresh.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.setting.SettingGuideActivity;

import app.util.DeviceTypeUtil;

public class SettingGuideBindingImpl extends SettingGuideBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray views = null;

    private final LinearLayout rootLayout;
    private final TextView first;
    private final TextView second;
    private SettingGuideClickListener clickListener;
    /**
     * 0x1 means a new activity and 0x2 a full refresh; -1 starts with all bits set so the first
     * pass binds everything.
     */
    private long dirtyFlags = -1;

    public SettingGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, views));
    }

    private SettingGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 0 root layout, 1 right option, 2 first label, 3 left option, 4 second label.
        // The superclass takes left then right, and 0 observed fields means onFieldChange never
        // has work.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[1]);
        leftOption.setTag(null);
        rightOption.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        first = (TextView) bindings[2];
        first.setTag(null);
        second = (TextView) bindings[4];
        second.setTag(null);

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
            // Assigned rather than ORed; 0x2 also falls inside the 0x3 listener mask, so a full
            // refresh rebinds both the labels and the listener.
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
        // Only id 66 is accepted; other ids return false.
        if (66 == variableId) {
            setActivity((SettingGuideActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(SettingGuideActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingGuideActivity activity = this.activity;
        SettingGuideClickListener activityOnClick = null;
        java.lang.String secondText = null;
        java.lang.String firstText = null;

        if ((dirtyFlags & 0x2L) != 0) {
            // the GT models get their own guide labels
            boolean gtSeries = DeviceTypeUtil.isGtVariant();
            if (gtSeries) {
                dirtyFlags |= 0x8L | 0x20L;
            } else {
                dirtyFlags |= 0x4L | 0x10L;
            }
            // Example: on a GT variant, first shows setting_guide_gt100 and second
            // setting_guide_gt320d; otherwise they show the motorcycle and car guide texts.
            secondText = second.getResources().getString(gtSeries ? R.string.setting_guide_gt320d : R.string.setting_guide_car);
            firstText = first.getResources().getString(gtSeries ? R.string.setting_guide_gt100 : R.string.setting_guide_motorcycle);
        }
        // With no activity the listener stays null, which clears both rows' click handlers below.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            activityOnClick = ((clickListener == null) ? (clickListener = new SettingGuideClickListener()) : clickListener).bind(activity);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both rows share one listener; the activity tells them apart by the view passed to
            // onClick.
            this.leftOption.setOnClickListener(activityOnClick);
            this.rightOption.setOnClickListener(activityOnClick);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.first, firstText);
            TextViewBindingAdapter.setText(this.second, secondText);
        }
    }

    public static class SettingGuideClickListener implements View.OnClickListener {

        private SettingGuideActivity value;

        /**
         * Returns null for a null activity so the result can clear a listener directly; the same
         * instance is reused across rebinds.
         */
        public SettingGuideClickListener bind(SettingGuideActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked row through unchanged to the activity's own onClick.
            this.value.onClick(view);
        }
    }

}
