/*
 * Abstract binding for a dialog-style panel: two cancel and two confirm buttons, a search field,
 * three text views and a divider, with a CenterNumberFragment variable set through setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.command.CenterNumberFragment;

public abstract class ButtonPanelBinding extends ViewDataBinding {

    public final Button btnCancel;
    public final Button cancelButton;
    public final View divider;
    public final Button btnOk;
    public final Button confirmButton;
    public final EditText searchInput;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView hintView;
    protected CenterNumberFragment mViewModel;

    /**
     * The parameter order differs from the field order: divider comes last. A subclass must pass
     * the views in this parameter order or references will be crossed.
     */
    protected ButtonPanelBinding(Object bindingComponent, View root, int localFieldCount, Button btnCancel, Button cancelButton, Button btnOk, Button confirmButton, EditText searchInput, TextView titleView, TextView subtitleView, TextView hintView, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.cancelButton = cancelButton;
        this.btnOk = btnOk;
        this.confirmButton = confirmButton;
        this.searchInput = searchInput;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
        this.divider = divider;
    }

    /**
     * Abstract; storing the fragment and refreshing views is left to a subclass.
     */
    public abstract void setViewModel(CenterNumberFragment ViewModel);
}
