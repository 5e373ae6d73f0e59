/*
 * Keeps at most one button in a fixed set of compound buttons checked, and exposes the checked
 * view id as an observable property, with -1 meaning none. Checking a button selects it and
 * unchecks the others, and unchecking the selected button clears the selection. setCheckedId
 * drives the buttons the same way from code.
 */
package com.fentevik.motorcycle.databinding;

import android.widget.CompoundButton;

import androidx.databinding.BaseObservable;

import app.util2.Assertions;
import app.util2.ResourceIdValidator;

import java.util.Arrays;
import java.util.List;

public class CheckedButtonGroup extends BaseObservable {

    private int checkedId = -1;

    private List<CompoundButton> buttons;

    private final CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                setCheckedId(buttonView.getId());
            } else {
                if (buttonView.getId() == checkedId) {
                    clearChecked();
                }
            }
        }
    };

    public CheckedButtonGroup(CompoundButton... buttons) {
        this.buttons = Arrays.asList(buttons);
        for (CompoundButton button : this.buttons) {
            // Every button needs a valid resource id because the selection is tracked only by id.
            Assertions.check(ResourceIdValidator.isValidResourceId(button.getId()),
                    String.format("view(%s) must set id", button));

            // The first initially checked button becomes the selection, and setCheckedId unchecks
            // any later checked buttons. The change listener is attached only afterwards, so these
            // setup changes raise no callbacks.
            if (checkedId == -1) {
                if (button.isChecked()) {
                    setCheckedId(button.getId());
                }
            }
            button.setOnCheckedChangeListener(changeListener);
        }
    }

    public void clearChecked() {
        setCheckedId(-1);
    }

    public int getCheckedId() {
        return checkedId;
    }

    public void setCheckedId(int checkedId) {
        // Zero or a negative id is turned into -1, meaning nothing is checked.
        if (checkedId <= 0) {
            checkedId = -1;
        }
        if (this.checkedId != checkedId) {
            // Stored before the loop because each setChecked call fires changeListener. The nested
            // setCheckedId then sees an equal id and returns, and buttons being unchecked do not
            // match checkedId, so clearChecked is not triggered.
            this.checkedId = checkedId;
            for (CompoundButton button : buttons) {
                button.setChecked(button.getId() == this.checkedId);
            }
            notifyPropertyChanged(9);
        }
    }
}
