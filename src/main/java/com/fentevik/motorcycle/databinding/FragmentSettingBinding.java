/*
 * Binds a HeartbeatMeiPage model to a settings form whose only bound behaviour is the submit
 * button's click listener, which forwards to the model's onClick. Setting the model ORs bit 0x1
 * and requests a rebind. executeBindings then takes the flags under the lock and, when either bit
 * is set, installs one reused SettingClickListener, or null when no model is set.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import mei.HeartbeatMeiPage;

/**
 * Binds HeartbeatMeiPage to the settings form. Bit 0x1 marks the model and 0x2 a full rebind from
 * invalidateAll; the mask 0x3 in executeBindings covers both.
 */
public class FragmentSettingBinding extends SettingsFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The three views looked up by id fill slots 2, 3 and 4; slots 0 and 1 hold the layout
        // root and the button, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView17, 2);
        sViewsWithIds.put(R.id.et_fragment_setting_data, 3);
        sViewsWithIds.put(R.id.textView11, 4);
    }

    // variables
    private SettingClickListener mClickListener;

    // WHOLE DIRTY
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSettingBinding(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (Button) bindings[1], (EditText) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[2]);
        submitButton.setTag(null);
        formLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from construction, since the field starts with every bit set, until
        // executeBindings takes the flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending flags with 0x2 alone, which still passes the 0x3 checks in executeBindings.
            mDirtyFlags = 0x2L;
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
        // Only id 66 is accepted; any other id returns false and leaves the model unchanged.
        if (66 == variableId) {
            setSettingsModel((HeartbeatMeiPage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettingsModel(HeartbeatMeiPage SettingsModel) {
        // A null model is allowed; the next pass then sets a null click listener on the button.
        this.mSettingsModel = SettingsModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared under the lock, so a model set during binding triggers
        // another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeartbeatMeiPage settingsModel = mSettingsModel;
        android.view.View.OnClickListener settingsModelOnClickAndroidViewViewOnClickListener = null;




        // Any dirty bit rebuilds the listener value; with no model it stays null.
        if ((dirtyFlags & 0x3L) != 0) {


                if((settingsModel) != (null)) {


                        // The listener is created once and reused, and only its model is replaced.
                        if (mClickListener == null) {
                                mClickListener = new SettingClickListener();
                        }
                        settingsModelOnClickAndroidViewViewOnClickListener = mClickListener.setViewModel(settingsModel);
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                this.submitButton.setOnClickListener(settingsModelOnClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * Holds the latest model; setViewModel returns null for a null model, which clears the
     * button's listener.
     */
    public static class SettingClickListener implements android.view.View.OnClickListener {
        private HeartbeatMeiPage viewModel;

        public SettingClickListener setViewModel(HeartbeatMeiPage viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onClick(arg0);
        }
    }
}
