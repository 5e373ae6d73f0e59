/*
 * Abstract binding for an input form with a confirm button, an edit field, a label, a message view
 * and the root ConstraintLayout. It holds a DisplacementMeiPage variable whose abstract setter a
 * subclass implements.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import mei.DisplacementMeiPage;

public abstract class InputBinding extends ViewDataBinding {

    public final Button btnConfirm;
    public final EditText inputField;
    public final ConstraintLayout rootLayout;
    public final TextView labelView;
    public final TextView messageView;
    protected DisplacementMeiPage mViewModel;

    /**
     * The view references are final and stored in parameter order; the page variable stays null
     * until setViewModel runs in a subclass.
     */
    protected InputBinding(Object bindingComponent, View root, int localFieldCount, Button btnConfirm, EditText inputField, ConstraintLayout rootLayout, TextView labelView, TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.inputField = inputField;
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.messageView = messageView;
    }

    public abstract void setViewModel(DisplacementMeiPage ViewModel);
}
