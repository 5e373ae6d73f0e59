/*
 * Declares protected activity and view-model fields for a settings login layout, plus the abstract
 * setters a concrete subclass implements to fill them. The constructor only passes its arguments
 * through to ViewDataBinding.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.setting.SettingLoginActivity;

import model.SettingLoginViewModel;

public abstract class SettingLoginBinding extends ViewDataBinding {

    protected SettingLoginActivity activity;
    protected SettingLoginViewModel viewModel;

    protected SettingLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setActivity(@Nullable SettingLoginActivity activity);

    public abstract void setViewModel(@Nullable SettingLoginViewModel viewModel);
}
