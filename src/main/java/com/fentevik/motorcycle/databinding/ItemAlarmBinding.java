/*
 * Holds the views of one alarm row (an icon, the row layout, a divider and five single-line value
 * texts) and an AlarmItem variable. The constructor only stores the views; alarmViewModel stays
 * null until a subclass assigns it, since no setter is declared here.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.alarm.AlarmItem;
import com.fentevik.motorcycle.widget.SingleLineTextView;

public abstract class ItemAlarmBinding extends ViewDataBinding {
	
	public final ImageView icon;
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final SingleLineTextView valueView1;
    public final SingleLineTextView valueView2;
    public final SingleLineTextView valueView3;
    public final SingleLineTextView valueView4;
    public final SingleLineTextView valueView5;
	
	// variables
	protected AlarmItem alarmViewModel;
    
    /**
     * Parameter order must match the subclass's argument list exactly, since the five value views
     * share one type and a swap would compile.
     */
    protected ItemAlarmBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, ConstraintLayout rootLayout, View divider, SingleLineTextView valueView1, SingleLineTextView valueView2, SingleLineTextView valueView3, SingleLineTextView valueView4, SingleLineTextView valueView5
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.valueView1 = valueView1;
        this.valueView2 = valueView2;
        this.valueView3 = valueView3;
        this.valueView4 = valueView4;
        this.valueView5 = valueView5;
    }
}
