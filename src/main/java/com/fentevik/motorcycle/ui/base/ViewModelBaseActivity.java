package com.fentevik.motorcycle.ui.base;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectableFragment;

import cn.selrora.common.ui.base.BaseFragment;

/**
 * Fragment base whose view model factory is assigned through ViewModelFactorySetter.
 */
public abstract class ViewModelBaseActivity
        extends BaseFragment
        implements InjectableFragment {

    protected ViewModelProvider.Factory viewModelFactory;

}
