/*
 * Static setters that fill an InjectableFragmentActivity's fragment injector, which
 * supportFragmentInjector returns, and its view model factory. Being in the same package, they can
 * reach the package-private injector field.
 */
package com.fentevik.motorcycle.ui.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

public final class ActivityFieldSetter {

    public static void setFragmentInjector(InjectableFragmentActivity instance
            , DispatchingAndroidInjector<Fragment> value) {
        instance.fragmentInjector = value;
    }

    public static void setViewModelFactory(InjectableFragmentActivity instance
            , ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }
}
