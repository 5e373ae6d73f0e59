package com.fentevik.motorcycle.databinding;

import android.view.View;

/**
 * Target of bindings whose expression is evaluated for what it does (loading a day's records,
 * looking up the record at the ruler's time): the view model methods return a state of 0 and the
 * view keeps no state of its own.
 */
public class StateBindingAdapters {

    public static void setState(View view, int state) {
    }
}
