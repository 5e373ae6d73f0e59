/*
 * Binds a map settings screen to its SettingMapActivity. Three reused click stubs forward clicks
 * to onClick, onClusterSwitchClick and onRefreshIntervalClick. The check box is two-way bound to
 * the activity's clusterEnabled ObservableBoolean through checkBoxCheckedAttrChanged. Dirty bit
 * 0x1 comes from clusterEnabled changes, 0x2 from setSettingMapActivity and 0x4 from
 * invalidateAll. A static MapFactory flag, read only on a 0x4 pass, decides the visibility values
 * of three views. executeBindings snapshots and clears the bits under the lock before updating any
 * view.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.base.MapFactory;
import com.fentevik.motorcycle.ui.setting.SettingMapActivity;

public class SettingMapActivityBinding extends SettingMapBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Id-only views take slots 8 to 11 of the 12-slot array; slots 0 to 7 hold the root and
        // the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_google_map, 8);
        sViewsWithIds.put(R.id.iv_google_map, 9);
        sViewsWithIds.put(R.id.tv_baidu_map, 10);
        sViewsWithIds.put(R.id.iv_baidu_map, 11);
    }

    /**
     * Bound views with no base-class field; mboundView5 and mboundView7 receive the cluster and
     * refresh-interval click stubs.
     */
    private final LinearLayout mboundView0;
    private final View mboundView2;
    private final View mboundView3;
    private final LinearLayout mboundView5;
    private final LinearLayout mboundView7;

    /**
     * One stub per handler method, each created on the first pass with an activity and retargeted
     * afterwards.
     */
    private SettingMapActivityOnClusterSwitchClick mSettingMapActivityOnClusterSwitchClick;
    private SettingMapActivityOnRefreshIntervalClick mSettingMapActivityOnRefreshIntervalClick;
    private SettingMapActivityOnClick mSettingMapActivityOnClick;

    // Writes the check box state back into settingMapActivity.switchState
    private InverseBindingListener checkBoxCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the user toggles the check box; the new state is copied into the
            // activity's clusterEnabled field.
            boolean CheckState = checkBox.isChecked();
            // settingMapActivity
            SettingMapActivity settingMapActivity = SettingMapActivityBinding.this.settingMapActivity;
            // settingMapActivity != null
            boolean settingMapActivityJavaLangObjectNull = (settingMapActivity) != (null);
            // settingMapActivity.switchState
            ObservableBoolean settingMapActivityJFu = null;
            // settingMapActivity.switchState != null
            boolean settingMapActivityJFuJavaLangObjectNull = false;



            settingMapActivityJavaLangObjectNull = (settingMapActivity) != (null);
            if (settingMapActivityJavaLangObjectNull) {




                // With no activity or no clusterEnabled, the toggle stays only in the view.
                settingMapActivityJFu = settingMapActivity.clusterEnabled;

                settingMapActivityJFuJavaLangObjectNull = (settingMapActivityJFu) != (null);
                if (settingMapActivityJFuJavaLangObjectNull) {




                    // The change comes back through onFieldChange slot 0 as bit 0x1, and the next
                    // pass writes the same state into the check box.
                    settingMapActivityJFu.set(CheckState);
                }
            }
        }
    };
    /**
     * Bit 0x1 means clusterEnabled changed, 0x2 a new activity, and 0x4 a full rebind; the
     * constructor replaces the -1 start value.
     */
    private long mDirtyFlags = -1;

    public SettingMapActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover index 11, the highest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SettingMapActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, used for clusterEnabled.
        super(bindingComponent, root, 1
                , (CheckBox) bindings[6]
                , (ImageView) bindings[11]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
        );
        // Clears the lookup tags that mapBindings used to find the bound views.
        this.checkBox.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that reads MapFactory and attaches the check box listener;
                // masks 0x7 and 0x6 also contain it, so every branch runs.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 66 is accepted, the same id the setter reports through
            // notifyPropertyChanged.
            if (66 == variableId) {
                setSettingMapActivity((SettingMapActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSettingMapActivity(SettingMapActivity SettingMapActivity) {
        // Null is accepted: the next pass clears all four click listeners and passes false to the
        // check box.
        this.settingMapActivity = SettingMapActivity;
        synchronized(this) {
            // 0x2 rebuilds the listeners and re-reads clusterEnabled but leaves the
            // MapFactory-driven views alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set while the views update are handled on
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SettingMapActivity settingMapActivity = this.settingMapActivity;
        // Both MapFactory values start false and are assigned only on a 0x4 pass; the visibility
        // calls that use them run only then.
        boolean mapFactoryhasBaiduSdk = false;
        boolean androidDatabindingViewDataBindingSafeUnboxSettingMapActivityKFuchecked = false;
        boolean mapFactoryhasBaiduSdkAndroidViewViewVISIBLEAndroidViewViewGONE = false;
        SettingMapActivityOnRefreshIntervalClick sActivityOnRefreshIntervalClickAndroidViewA = null;
        SettingMapActivityOnClick androidCompatFuchangmentSettingMapActivityOnClickTimePeriodPlot = null;
        ObservableBoolean settingMapActivityJFu = null;
        SettingMapActivityOnClusterSwitchClick androidCompatFuchangmentSettingMapActivityOnClickComputeVis = null;

        // Any of the three bits enters the block.
        long temp = dirtyFlags & 0x7L;


        if (temp != 0L) {


            // The three stubs are retargeted together on 0x2 or 0x4; a clusterEnabled change alone
            // skips them.
            if ((dirtyFlags & 0x6L) != 0 && settingMapActivity != null) {
                // read (__ = settingMapActivity)::onClusterSwitchClick
                if (mSettingMapActivityOnClusterSwitchClick == null) {
                    mSettingMapActivityOnClusterSwitchClick = new SettingMapActivityOnClusterSwitchClick();
                }
                androidCompatFuchangmentSettingMapActivityOnClickComputeVis = mSettingMapActivityOnClusterSwitchClick.setValue(settingMapActivity);
                // read (__ = settingMapActivity)::onRefreshIntervalClick
                if (mSettingMapActivityOnRefreshIntervalClick == null) {
                    mSettingMapActivityOnRefreshIntervalClick = new SettingMapActivityOnRefreshIntervalClick();
                }
                sActivityOnRefreshIntervalClickAndroidViewA = mSettingMapActivityOnRefreshIntervalClick.setValue(settingMapActivity);
                // read (__ = settingMapActivity)::onClick
                if (mSettingMapActivityOnClick == null) {
                    mSettingMapActivityOnClick = new SettingMapActivityOnClick();
                }
                androidCompatFuchangmentSettingMapActivityOnClickTimePeriodPlot = mSettingMapActivityOnClick.setValue(settingMapActivity);
            }

            // clusterEnabled is re-read on every pass with work, so the slot 0 registration
            // follows the current activity.
            if (settingMapActivity != null) {
                // read settingMapActivity.switchState
                    settingMapActivityJFu = settingMapActivity.clusterEnabled;
            }
            // Null unregisters slot 0 when there is no activity.
            updateRegistration(0, settingMapActivityJFu);


            if (settingMapActivityJFu != null) {
                // read settingMapActivity.switchState.get()
                androidDatabindingViewDataBindingSafeUnboxSettingMapActivityKFuchecked = settingMapActivityJFu.get();
            }
        }
        // Read only on a full rebind, so a later change to the static flag reaches the views only
        // after the next invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            // read MapFactory.hasBaiduSdk
            mapFactoryhasBaiduSdk = MapFactory.hasBaiduSdk;
            // read !MapFactory.hasBaiduSdk
            mapFactoryhasBaiduSdkAndroidViewViewVISIBLEAndroidViewViewGONE = !mapFactoryhasBaiduSdk;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Pushes clusterEnabled into the check box on every pass with work; false is pushed
            // when the activity or the field is null.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, androidDatabindingViewDataBindingSafeUnboxSettingMapActivityKFuchecked);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on 0x4, so the inverse listener is installed after construction or
            // invalidateAll; the null argument chains no extra checked-change listener.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkBoxCheckedAttrChanged);
            // topLayout and mboundView2 get the MapFactory flag, while mboundView3 always gets the
            // opposite value.
            ViewBindingAdapter.setVisible(this.topLayout, mapFactoryhasBaiduSdk);
            ViewBindingAdapter.setVisible(this.mboundView2, mapFactoryhasBaiduSdk);
            ViewBindingAdapter.setVisible(this.mboundView3, mapFactoryhasBaiduSdkAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // topLayout and bottomLayout share onClick, while mboundView5 and mboundView7 each get
            // their own handler; all four are set to null when there is no activity.
            this.topLayout.setOnClickListener(androidCompatFuchangmentSettingMapActivityOnClickTimePeriodPlot);
            this.bottomLayout.setOnClickListener(androidCompatFuchangmentSettingMapActivityOnClickTimePeriodPlot);
            this.mboundView5.setOnClickListener(androidCompatFuchangmentSettingMapActivityOnClickComputeVis);
            this.mboundView7.setOnClickListener(sActivityOnRefreshIntervalClickAndroidViewA);
        }
    }
    // Listener Stub Implementations
    public static class SettingMapActivityOnClick implements android.view.View.OnClickListener{
        private SettingMapActivity value;
        public SettingMapActivityOnClick setValue(SettingMapActivity value) {
            this.value = value;
            // A null result lets a missing activity clear the listener with the same assignment;
            // the other two stubs behave the same way.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this stub is on a view, because setValue is called only
            // with a non-null activity.
            this.value.onClick(arg0);
        }
    }
    public static class SettingMapActivityOnClusterSwitchClick implements android.view.View.OnClickListener{
        private SettingMapActivity value;
        public SettingMapActivityOnClusterSwitchClick setValue(SettingMapActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClusterSwitchClick(arg0);
        }
    }
    public static class SettingMapActivityOnRefreshIntervalClick implements android.view.View.OnClickListener{
        private SettingMapActivity value;
        public SettingMapActivityOnRefreshIntervalClick setValue(SettingMapActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRefreshIntervalClick(arg0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // Slot 0 from updateRegistration is clusterEnabled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSwitchState((ObservableBoolean) localFieldObj, fieldId);
        }
        return false;
    }

    /**
     * Marks 0x1 for whole-object notifications, so the next pass only re-syncs the check box.
     */
    private boolean onChangeSwitchState(ObservableBoolean switchState, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
