/*
 * Holds a button, an edit text, a container, two text views and a FenceInputViewModel slot for a
 * fence input layout. A subclass implements setViewModel to fill the slot and drive binding. The
 * views are stored once in the constructor after ViewDataBinding receives the observed-field
 * count.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import mei.FenceInputViewModel;

public abstract class FenceInputBinding extends ViewDataBinding {

    // views
    public final Button button;
    public final EditText editText;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
	protected FenceInputViewModel viewModel;

    protected FenceInputBinding(Object bindingComponent, View root, int localFieldCount, Button button, EditText editText, ConstraintLayout container, TextView titleText, TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.editText = editText;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(FenceInputViewModel viewModel);
}
