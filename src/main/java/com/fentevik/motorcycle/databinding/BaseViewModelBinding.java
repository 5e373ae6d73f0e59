/*
 * Abstract ViewDataBinding base that keeps a LoadMoreListViewModel in a protected field for
 * subclasses, and leaves how it is set to each subclass's setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.base.LoadMoreListViewModel;

/**
 * 关联LoadMoreListViewModel
 */
abstract public class BaseViewModelBinding extends ViewDataBinding {

    protected BaseViewModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(LoadMoreListViewModel viewModel);

    protected LoadMoreListViewModel viewModel;
}
