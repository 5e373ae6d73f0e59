/*
 * Writes a ViewModelBaseActivity's protected viewModelFactory from outside the class; onAttach
 * uses it to install its default factory.
 */
package com.fentevik.motorcycle.ui.base;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactorySetter {

    /**
     * 将{@link ViewModelProvider.Factory}设置给{@link ViewModelBaseActivity}
     */
    public static void setViewModelFactory(ViewModelBaseActivity instance
            , ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
