/*
 * Abstract binding exposing a RadioGroup and a ChoiceParam variable; a subclass implements
 * setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import cmdspec.ChoiceParam;

public abstract class RadioGroupBinding extends ViewDataBinding {

    public final RadioGroup group;
    protected ChoiceParam viewModel;

    protected RadioGroupBinding(Object bindingComponent, View root, int localFieldCount, RadioGroup group) {
        super(bindingComponent, root, localFieldCount);
        this.group = group;
    }

    public abstract void setViewModel(ChoiceParam ViewModel);
}
