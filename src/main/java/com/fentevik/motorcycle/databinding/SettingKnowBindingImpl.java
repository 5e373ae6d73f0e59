/*
 * Binds a settings layout whose two clickable rows forward clicks to the activity's
 * onSetPasswordClick and onDeleteAccountClick. setActivity marks a dirty bit and requests a
 * rebind. executeBindings then wraps the activity in two reusable listener objects and installs
 * them, or clears both listeners when the activity is null. Nothing is observed, so only
 * setActivity and invalidateAll trigger work.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.setting.SettingLoginActivity;

public class SettingKnowBindingImpl extends SettingLoginBinding {
    /**
     * Both are null, so mapBindings finds the three views through their binding tags alone when it
     * fills three slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_BY_ID = null;
    /**
     * Created on first need and reused across rebinds; only their activity reference is replaced.
     */
    private com.fentevik.motorcycle.databinding.SettingKnowBindingImpl.SetPasswordClickListener setPasswordListener;
    private com.fentevik.motorcycle.databinding.SettingKnowBindingImpl.DeleteAccountClickListener deleteAccountListener;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout setPasswordButton;
    @NonNull
    private final android.widget.LinearLayout deleteAccountButton;

    /**
     * Bits: 0x2 means the activity changed, 0x4 means a full rebind.
     */
    private long mDirtyFlags = -1L;
    public SettingKnowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_BY_ID));
    }
    private SettingKnowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setPasswordButton = (android.widget.LinearLayout) bindings[1];
        this.setPasswordButton.setTag(null);
        this.deleteAccountButton = (android.widget.LinearLayout) bindings[2];
        this.deleteAccountButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x4, which the 0x6 mask in executeBindings covers.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 68 goes to setViewModel and id 66 to setActivity. Any other id returns false.
        if (68 == variableId) {
            setViewModel((model.SettingLoginViewModel) variable);
        } else if (66 == variableId) {
            setActivity((SettingLoginActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setActivity(@Nullable SettingLoginActivity activity) {
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable model.SettingLoginViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so both listeners and both buttons in this pass use the same
        // activity.
        com.fentevik.motorcycle.ui.setting.SettingLoginActivity activity = this.activity;
        com.fentevik.motorcycle.databinding.SettingKnowBindingImpl.SetPasswordClickListener activityOnSetPasswordClickAndroidViewViewOnClickListener = null;
        com.fentevik.motorcycle.databinding.SettingKnowBindingImpl.DeleteAccountClickListener activityOnDeleteAccountClickAndroidViewViewOnClickListener = null;

        // Example: setActivity sets 0x2, and 0x2 & 0x6 is nonzero, so the listeners are rebuilt.
        // The 0x4 from invalidateAll matches too.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null activity both listener locals stay null, so the buttons below lose
                // their click listeners.
                if (activity != null) {
                    activityOnSetPasswordClickAndroidViewViewOnClickListener = (((setPasswordListener == null) ? (setPasswordListener = new com.fentevik.motorcycle.databinding.SettingKnowBindingImpl.SetPasswordClickListener()) : setPasswordListener).setActivity(activity));
                    activityOnDeleteAccountClickAndroidViewViewOnClickListener = (((deleteAccountListener == null) ? (deleteAccountListener = new com.fentevik.motorcycle.databinding.SettingKnowBindingImpl.DeleteAccountClickListener()) : deleteAccountListener).setActivity(activity));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.setPasswordButton.setOnClickListener(activityOnSetPasswordClickAndroidViewViewOnClickListener);
            this.deleteAccountButton.setOnClickListener(activityOnDeleteAccountClickAndroidViewViewOnClickListener);
        }
    }
    public static class SetPasswordClickListener implements android.view.View.OnClickListener{
        private SettingLoginActivity activity;
        public com.fentevik.motorcycle.databinding.SettingKnowBindingImpl.SetPasswordClickListener setActivity(SettingLoginActivity activity) {
            this.activity = activity;
            // Returns null for a null activity, so the result can go straight to
            // setOnClickListener and clear it.
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Depends on being installed only with a non-null activity, because setActivity
            // returns null otherwise.
            this.activity.onSetPasswordClick(arg0); 
        }
    }
    public static class DeleteAccountClickListener implements android.view.View.OnClickListener{
        private SettingLoginActivity activity;
        public com.fentevik.motorcycle.databinding.SettingKnowBindingImpl.DeleteAccountClickListener setActivity(SettingLoginActivity activity) {
            this.activity = activity;
            // Follows the same null rule as SetPasswordClickListener.setActivity.
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onDeleteAccountClick(arg0); 
        }
    }
}
