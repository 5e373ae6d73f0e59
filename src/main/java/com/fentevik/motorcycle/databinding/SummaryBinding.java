/*
 * Abstract binding base for a summary row with title, value, label and unit texts, an arrow icon
 * and a LinearLayout container, holding a DeviceTrip and a DisplayFormatter.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.util.DisplayFormatter;
import app.track.DeviceTrip;

public abstract class SummaryBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView valueText;
    public final ImageView arrowIcon;
    public final LinearLayout container;
    public final TextView labelText;
    public final TextView unitText;
    /**
     * detailModel and stateModel have no setters here and are never written by this class, so they
     * stay null unless a subclass assigns them.
     */
    protected DeviceTrip detailModel;
    protected DisplayFormatter stateModel;

    /**
     * Four TextView parameters share a type, so their order must match the fields.
     */
    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView titleText
            , android.widget.TextView valueText
            , android.widget.ImageView arrowIcon
            , android.widget.LinearLayout container
            , android.widget.TextView labelText
            , android.widget.TextView unitText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.arrowIcon = arrowIcon;
        this.container = container;
        this.labelText = labelText;
        this.unitText = unitText;
    }
}
