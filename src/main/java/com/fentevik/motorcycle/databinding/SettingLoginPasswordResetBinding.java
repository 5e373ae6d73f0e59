/*
 * Abstract base exposing the three password EditTexts and the SettingLoginPasswordResetActivity
 * variable; SettingLoginPasswordResetBindingImpl fills the fields and implements setActivity.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.setting.SettingLoginPasswordResetActivity;

public abstract class SettingLoginPasswordResetBinding extends ViewDataBinding {
    public final EditText etNewPassword;
    public final EditText etNewToPassword;
    public final EditText etWronPassword;
    /**
     * Null until setActivity stores it.
     */
    protected SettingLoginPasswordResetActivity activity;

    protected SettingLoginPasswordResetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.EditText etNewPassword
            , android.widget.EditText etNewToPassword
            , android.widget.EditText etWronPassword
    ) {
        // The Impl passes bindings[3], [4] and [2] in this parameter order, so reordering the
        // parameters silently swaps the inputs.
        super(_bindingComponent, _root, _localFieldCount);
        this.etNewPassword = etNewPassword;
        this.etNewToPassword = etNewToPassword;
        this.etWronPassword = etWronPassword;
    }
    public abstract void setActivity(SettingLoginPasswordResetActivity Activity);
}
