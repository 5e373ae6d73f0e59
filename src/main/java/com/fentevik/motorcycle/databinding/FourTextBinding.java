/*
 * Gives typed access to four text views and the report item they present. The constructor forwards
 * the component, root and local field count to ViewDataBinding and stores each view. mViewModel
 * has no setter in this class and stays null until subclass code sets it.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.report.ReportItem;

public abstract class FourTextBinding extends ViewDataBinding {

    protected ReportItem mViewModel;

    public final TextView tvOne;
    public final TextView tvTwo;
    public final TextView tvThree;
    public final TextView tvFour;

    protected FourTextBinding(Object component, View root, int localFieldCount
        , TextView tvOne
        , TextView tvTwo
        , TextView tvThree
        , TextView tvFour
    ) {
        super(component, root, localFieldCount);
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
    }

}
