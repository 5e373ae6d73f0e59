/*
 * Gives typed access to an action item, made of buttons, an input field, labels and a divider,
 * that is bound to a page presenter. Subclasses implement setPresenter, which swaps mPresenter.
 * The view fields are final and are set once in the constructor, after ViewDataBinding has
 * received the component, root and field count.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mei.CardTypeMeiPage;

public abstract class ItemActionBinding extends ViewDataBinding {

    protected CardTypeMeiPage mPresenter;

    public final Button btnOne;
    public final Button btnTwo;
    public final Button btnThree;
    public final Button btnFour;
    public final EditText etInput;
    public final TextView tvOne;
    public final TextView tvTwo;
    public final TextView tvThree;

    public final View viewDivider;

    /**
     * The arguments are positional and many share a type, so two swapped buttons or labels still
     * compile but end up bound to the wrong fields.
     */
    protected ItemActionBinding(Object component, View root, int localFieldCount
        , Button btnOne
        , Button btnTwo
        , Button btnThree
        , Button btnFour
        , EditText etInput
        , TextView tvOne
        , TextView tvTwo
        , TextView tvThree
    , View viewDivider
    ) {
        super(component, root, localFieldCount);
        this.btnOne = btnOne;
        this.btnTwo = btnTwo;
        this.btnThree = btnThree;
        this.btnFour = btnFour;
        this.etInput = etInput;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.viewDivider = viewDivider;
    }
    /**
     * The parameter is nullable, so an implementation has to handle the presenter being cleared.
     */
    public abstract void setPresenter(@Nullable CardTypeMeiPage Presenter);

}
