/*
 * Abstract data-binding base for a layout whose one variable is a LoadStateViewModel; it holds no
 * view references, and a concrete subclass implements setBaseViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.base.LoadStateViewModel;

public abstract class BaseBinding extends ViewDataBinding
{
    protected LoadStateViewModel baseViewModel;

    protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBaseViewModel(LoadStateViewModel loadStateViewModel);

}
