/*
 * Abstract binding base whose constructor only stores the row's views into final fields. It
 * declares no setter, so filling viewModel and binding it to the texts is left entirely to a
 * subclass.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.trace.GackramTraceItemViewModel;
import com.fentevik.motorcycle.widget.SingleLineTextView;

/**
 * Base for one trace list row. It holds start, end, distance, speed, duration, score and time
 * texts, an address line and a divider; viewModel holds a GackramTraceItemViewModel.
 */
public abstract class TraceBinding extends ViewDataBinding {
    public final View divider;
    public final TextView startText;
    public final TextView endText;
    public final TextView distanceText;
    public final TextView statusText;
    public final TextView durationText;
    public final TextView scoreText;
    /**
     * addressText uses the app's SingleLineTextView, so the subclass must cast that view to this
     * type.
     */
    public final SingleLineTextView addressText;
    public final TextView timeText;
    /**
     * Never written here; stays null unless a subclass sets it.
     */
    protected GackramTraceItemViewModel viewModel;

    /**
     * Seven parameters are TextView, so swapping any two compiles but binds the wrong text.
     */
    protected TraceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View divider
            , android.widget.TextView startText
            , android.widget.TextView endText
            , android.widget.TextView distanceText
            , android.widget.TextView statusText
            , android.widget.TextView durationText
            , android.widget.TextView scoreText
            , com.fentevik.motorcycle.widget.SingleLineTextView addressText
            , android.widget.TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.startText = startText;
        this.endText = endText;
        this.distanceText = distanceText;
        this.statusText = statusText;
        this.durationText = durationText;
        this.scoreText = scoreText;
        this.addressText = addressText;
        this.timeText = timeText;
    }
}
