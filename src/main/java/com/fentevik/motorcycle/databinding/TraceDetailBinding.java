package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the text views of one trace entry: time, location, speed, acc, temperature, fuel, mileage,
 * status and address. No setter for viewModel is declared here.
 */
public abstract class TraceDetailBinding extends ViewDataBinding{
    @NonNull
    public final android.widget.LinearLayout detailLayout;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final com.fentevik.motorcycle.widget.SingleLineTextView locationText;
    @NonNull
    public final android.widget.TextView speedText;
    @NonNull
    public final android.widget.TextView accText;
    @NonNull
    public final android.widget.TextView temperatureText;
    @NonNull
    public final android.widget.TextView fuelText;
    @NonNull
    public final android.widget.TextView mileageText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView addressText;
    @Bindable
    protected com.fentevik.motorcycle.ui.trace.TraceItemViewModel viewModel;

    /**
     * Parameters are stored in declaration order. Most share the TextView type, so a swapped
     * argument would compile and show a value in the wrong view.
     */
    protected TraceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout detailLayout
        , android.widget.TextView timeText
        , com.fentevik.motorcycle.widget.SingleLineTextView locationText
        , android.widget.TextView speedText
        , android.widget.TextView accText
        , android.widget.TextView temperatureText
        , android.widget.TextView fuelText
        , android.widget.TextView mileageText
        , android.widget.TextView statusText
        , android.widget.TextView addressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailLayout = detailLayout;
        this.timeText = timeText;
        this.locationText = locationText;
        this.speedText = speedText;
        this.accText = accText;
        this.temperatureText = temperatureText;
        this.fuelText = fuelText;
        this.mileageText = mileageText;
        this.statusText = statusText;
        this.addressText = addressText;
    }
}
