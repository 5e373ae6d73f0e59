/*
 * Concrete binding for a clear-cache settings row: it shows the activity's cache-size text and
 * sends clicks on one layout to the activity's onClickView. Changes arrive as bits in mDirtyFlags,
 * set by setActivity, by the watched ObservableField and by invalidateAll. A requested rebind
 * later runs executeBindings, which takes and clears the bits and updates only the views they
 * affect. Every read or write of the flags happens while holding this object's lock.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.view.View;

public class SettingClearCacheBindingImpl extends ClearCacheSettingBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIds = null;
    // views
    private final android.widget.LinearLayout clearLayout;
    private final android.widget.LinearLayout container;
    private final android.widget.TextView cacheSizeText;
    private ClearCacheClickListener clickListener;

    /**
     * Reacts only to BR._all, the id ObservableField.set reports, by marking bit 0x1 so the next
     * executeBindings reloads the text. Any other id returns false and changes nothing.
     */
    private boolean onChange(androidx.databinding.ObservableField<java.lang.String> tvCacheSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingClearCacheBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the three tagged views, and the private constructor reads the returned
        // array as 0 container, 1 clear layout, 2 cache-size text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private SettingClearCacheBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of local observable slots; slot 0 is the cache-size field registered in
        // executeBindings.
        super(bindingComponent, root, 1
            );
        this.clearLayout = (android.widget.LinearLayout) bindings[1];
        this.clearLayout.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.cacheSizeText = (android.widget.TextView) bindings[2];
        this.cacheSizeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone matches both masks used in executeBindings, 0x7 and 0x6, so every
                // view is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 66 is the same id setActivity passes to notifyPropertyChanged; any other id is reported
        // back as not set.
        if (66 == variableId) {
            setActivity((com.fentevik.motorcycle.ui.setting.ClearCacheSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(com.fentevik.motorcycle.ui.setting.ClearCacheSettingActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // Bit 0x2 marks a new activity, which refreshes both the text and the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while the views are
            // being updated sets fresh bits, and a later pass handles it instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityTvCacheSizeGet = null;
        ClearCacheClickListener activityClearCacheSettingOnClickAndroidAppActivityViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> activityTvCacheSize = null;
        com.fentevik.motorcycle.ui.setting.ClearCacheSettingActivity activity = this.activity;

        if ((dirtyFlags & 0x7L) != 0) {


            if (activity != null) {
                // read activity.tvCacheSize
                activityTvCacheSize = activity.cacheSizeText;
            }
            // Moves slot 0's watch to the activity's current field so its changes reach
            // onFieldChange; with no activity the slot is given null.
            updateRegistration(0, activityTvCacheSize);

            if (activityTvCacheSize != null) {
                // read activity.tvCacheSize.get()
                activityTvCacheSizeGet = activityTvCacheSize.get();
            }
        }
        // Example: if only the field changed, dirtyFlags is 0x1, so 0x1 & 0x7 is nonzero and the
        // text is set, while 0x1 & 0x6 is zero and the listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // The single ClearCacheClickListener is reused and pointed at the current
                // activity. With no activity the local stays null, which removes the layout's
                // click listener.
                if (activity != null) {
                    // read activity::onClickView
                    activityClearCacheSettingOnClickAndroidAppActivityViewViewOnClickListener = (((clickListener == null) ? (clickListener = new ClearCacheClickListener()) : clickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.clearLayout.setOnClickListener(activityClearCacheSettingOnClickAndroidAppActivityViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cacheSizeText, activityTvCacheSizeGet);
        }
    }
    // Listener Stub Implementations
    public static class ClearCacheClickListener implements android.view.View.OnClickListener{
        private com.fentevik.motorcycle.ui.setting.ClearCacheSettingActivity value;
        public ClearCacheClickListener setValue(com.fentevik.motorcycle.ui.setting.ClearCacheSettingActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller pass the result straight to
            // setOnClickListener to remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is only attached after setValue returned this, which happens only for
            // a non-null activity.
            this.value.onClickView(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): tv_cacheSize
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
