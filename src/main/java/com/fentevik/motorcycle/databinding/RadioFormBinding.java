/*
 * Gives typed access to the views of a speed form and to the fragment that acts as its presenter.
 * The form holds buttons, a radio group with one separate option, two text inputs, labels and a
 * divider. The constructor passes the component, root and local field count to ViewDataBinding
 * before it stores the views. Subclasses implement setPresenter, and mPresenter stays null until
 * they do.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.command.SpeedFragment;

public abstract class RadioFormBinding extends ViewDataBinding {

    protected SpeedFragment mPresenter;

    public final Button btnOne;
    public final Button btnTwo;
    public final Button btnThree;
    public final Button btnFour;
    public final RadioButton rbOption;
    public final EditText etFirst;
    public final EditText etSecond;
    public final RadioGroup rgGroup;
    public final TextView tvOne;
    public final TextView tvTwo;
    public final TextView tvThree;
    public final TextView tvFour;
    public final TextView tvFive;

    public final View viewDivider;

    /**
     * The arguments are positional and several share a type, such as the four buttons, two edit
     * texts and five text views, so swapping two of them still compiles but wires the wrong view
     * into a field.
     */
    protected RadioFormBinding(Object component, View root, int localFieldCount
        , Button btnOne
        , Button btnTwo
        , Button btnThree
        , Button btnFour
        , RadioButton rbOption
        , EditText etFirst
        , EditText etSecond
        , RadioGroup rgGroup
        , TextView tvOne
        , TextView tvTwo
        , TextView tvThree
        , TextView tvFour
        , TextView tvFive
    , View viewDivider
    ) {
        super(component, root, localFieldCount);
        this.btnOne = btnOne;
        this.btnTwo = btnTwo;
        this.btnThree = btnThree;
        this.btnFour = btnFour;
        this.rbOption = rbOption;
        this.etFirst = etFirst;
        this.etSecond = etSecond;
        this.rgGroup = rgGroup;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
        this.tvFive = tvFive;
        this.viewDivider = viewDivider;
    }
    /**
     * The presenter is nullable, so an implementation must handle it being cleared.
     */
    public abstract void setPresenter(@Nullable SpeedFragment Presenter);

}
