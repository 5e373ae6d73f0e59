/*
 * Abstract data binding base for a form layout with four buttons, a text input, a radio group,
 * four labels and a divider. Its only variable is a StopTrackMeiPage, set through setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import mei.StopTrackMeiPage;

public abstract class InputFormBinding extends ViewDataBinding {
    protected StopTrackMeiPage viewModel;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final EditText inputEdit;
    public final RadioGroup optionGroup;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final View divider;
    /**
     * Eleven view arguments follow the parent's three, and each is stored unchanged, so the
     * references stay fixed for the binding's life. The four Buttons and four TextViews come in
     * same-typed runs, so a positional swap still compiles; the order must match the caller's.
     */
    protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button firstButton, Button secondButton, Button thirdButton, Button fourthButton,
            EditText inputEdit, RadioGroup optionGroup, TextView firstLabel, TextView secondLabel,
            TextView thirdLabel, TextView fourthLabel, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.inputEdit = inputEdit;
        this.optionGroup = optionGroup;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.divider = divider;
    }
    public abstract void setViewModel(StopTrackMeiPage viewModel);
}
