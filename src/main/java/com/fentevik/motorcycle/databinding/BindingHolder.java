/*
 * Wraps a ViewDataBinding so callers reach it and its root view through one typed holder. Inflater
 * is a factory contract for building such holders from a LayoutInflater and parent.
 */
package com.fentevik.motorcycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class BindingHolder<BINDING extends ViewDataBinding> {
    protected BINDING binding;

    public BindingHolder(BINDING binding) {
        this.binding = binding;
    }

    public BINDING getBinding() {
        return binding;
    }

    public View getRoot() {
        return binding.getRoot();
    }

    public interface Inflater<BW extends BindingHolder> {
        BW inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot);
    }
}
