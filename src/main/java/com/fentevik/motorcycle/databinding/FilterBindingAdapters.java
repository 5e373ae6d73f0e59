package com.fentevik.motorcycle.databinding;

import android.widget.RadioGroup;

/**
 * Targets of the filter sheet's state expressions: the view model does the work while the binding
 * reads the state, so nothing is left to set on the group.
 */
public class FilterBindingAdapters {

    public static void setDaysOptionState(RadioGroup group, int state) {
    }

    public static void setDateRangeState(RadioGroup group, int state) {
    }
}
