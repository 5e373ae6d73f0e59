/*
 * Holds four text views and three binding variables (a track view model, a DisplayFormatter and a
 * BackTrackActivity) for a track info layout. The subclass implements the three abstract setters
 * that fill those fields and trigger binding.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.view.activity.BackTrackActivity;
import com.fentevik.motorcycle.viewmodel.TrackViewModel;
import app.util.DisplayFormatter;

public abstract class CarInfoBinding extends ViewDataBinding {
	
    // variables
    protected TrackViewModel trackViewModel;
    protected DisplayFormatter trackData;
	
	protected BackTrackActivity backTrackActivity;
    
    // views
    public final TextView startText;
    public final TextView endText;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Only the views are set here; the three variables stay null until their setters run.
     */
    protected CarInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView startText, TextView endText, TextView titleText, TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.startText = startText;
        this.endText = endText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(TrackViewModel viewModel);
    public abstract void setTrackData(DisplayFormatter trackData);
	/**
	 * Writes the field named backTrackActivity, per the subclass implementation.
	 */
	public abstract void setActivity(BackTrackActivity activity);
}
