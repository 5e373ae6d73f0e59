/*
 * Activity base that returns its fragmentInjector to fragments asking through
 * HasSupportFragmentInjector, and keeps a view model factory for subclasses. ActivityFieldSetter
 * fills both fields from outside.
 */
package com.fentevik.motorcycle.ui.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

public abstract class InjectableFragmentActivity
        extends BaseActionBarActivity
        implements HasSupportFragmentInjector {

    DispatchingAndroidInjector<Fragment> fragmentInjector;

    protected ViewModelProvider.Factory viewModelFactory;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
