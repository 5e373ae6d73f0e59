/*
 * Holds direct references to the views of an SOS command form: four buttons, three check boxes,
 * three text fields, six text labels and a divider. The constructor stores each view once, so the
 * fields never change afterward. Setting the form variable and writing values into the views are
 * left to a subclass through setFormViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.command.SosFragment;

/**
 * The formViewModel variable holds an SosFragment, and setFormViewModel takes that fragment.
 */
public abstract class FragmentCmdSosBinding extends ViewDataBinding
{
    /**
     * This class never assigns formViewModel, so it stays null until subclass code sets it.
     */
    protected SosFragment formViewModel;
    public final Button button9;
    public final Button button13;
    public final Button button11;
    public final Button button14;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final EditText thirdEditText;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final View divider;

    /**
     * Order matters here: four Buttons, three CheckBoxes, three EditTexts and six TextViews. A
     * swapped pair of same-typed arguments compiles but binds the wrong view, so a subclass must
     * pass them exactly in this order.
     */
    protected FragmentCmdSosBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button button9
            , Button button13
            , Button button11
            , Button button14
            , CheckBox firstCheckBox
            , CheckBox secondCheckBox
            , CheckBox thirdCheckBox
            , EditText firstEditText
            , EditText secondEditText
            , EditText thirdEditText
            , TextView firstText
            , TextView secondText
            , TextView thirdText
            , TextView fourthText
            , TextView fifthText
            , TextView sixthText
            , View divider
    )
    {
        // _localFieldCount goes to ViewDataBinding as the number of observable slots a subclass
        // may register; a subclass that registers a slot index at or above it would fall outside
        // that range.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view field is final and set only here, so callers can read these views directly and
        // keep the references for the binding's lifetime.
        this.button9 = button9;
        this.button13 = button13;
        this.button11 = button11;
        this.button14 = button14;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.divider = divider;
    }

    /**
     * Abstract, so what storing the fragment does and whether it schedules a rebind depend
     * entirely on the concrete subclass.
     */
    public abstract void setFormViewModel(SosFragment sosFragment);

}
