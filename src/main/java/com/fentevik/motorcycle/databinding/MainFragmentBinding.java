/*
 * Abstract data binding base for the MainFragment layout. It exposes seventeen views as public
 * final fields, among them the app widgets SingleLineTextView and ScrimFrameLayout next to
 * platform layouts, image views and text views. Four variables are set through abstract setters:
 * two DisplayFormatter states, a DeviceSwitchViewModel and the fragment itself.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util.DisplayFormatter;

import com.fentevik.motorcycle.view.fragment.MainFragment;
import com.fentevik.motorcycle.viewmodel.DeviceSwitchViewModel;
import com.fentevik.motorcycle.widget.SingleLineTextView;
import com.fentevik.motorcycle.widget.layout.ScrimFrameLayout;

public abstract class MainFragmentBinding extends ViewDataBinding {
    /**
     * secondState and firstState share the DisplayFormatter type, so each has its own setter,
     * setSecondState and setFirstState, and the two must not be swapped when binding.
     */
    protected DisplayFormatter secondState;
    protected DeviceSwitchViewModel viewModel;
    /**
     * Set through setFragment.
     */
    protected MainFragment fragment;
    protected DisplayFormatter firstState;
    public final ConstraintLayout rootLayout;
    public final LinearLayout deviceSwitchLayout;
    public final FrameLayout menuLayout;
    public final SingleLineTextView titleView;
    public final ScrimFrameLayout scrimLayout;
    public final LinearLayout ioStatusLayout;
    public final ImageView deviceIconView;
    public final View menuDivider;
    public final TextView deviceStatusText;
    public final TextView deviceInfoTextView;
    public final TextView flagText;
    public final FrameLayout overlayFrame;
    public final ConstraintLayout drawerLayout;
    public final View bottomDivider;
    /**
     * nextButton and previousButton are ImageView instances, not Button widgets.
     */
    public final ImageView nextButton;
    public final ImageView previousButton;
    public final TextView gpsStateText;
    /**
     * The seventeen view parameters follow the parent's three in exactly this order and are each
     * stored unchanged. Several share a type, for example three TextViews in a row, so a
     * positional swap at the call site would compile silently; the caller must keep this order.
     */
    protected MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, LinearLayout deviceSwitchLayout, FrameLayout menuLayout,
            SingleLineTextView titleView, ScrimFrameLayout scrimLayout, LinearLayout ioStatusLayout,
            ImageView deviceIconView, View menuDivider, TextView deviceStatusText, TextView deviceInfoTextView,
            TextView flagText, FrameLayout overlayFrame, ConstraintLayout drawerLayout,
            View bottomDivider, ImageView nextButton, ImageView previousButton, TextView gpsStateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.deviceSwitchLayout = deviceSwitchLayout;
        this.menuLayout = menuLayout;
        this.titleView = titleView;
        this.scrimLayout = scrimLayout;
        this.ioStatusLayout = ioStatusLayout;
        this.deviceIconView = deviceIconView;
        this.menuDivider = menuDivider;
        this.deviceStatusText = deviceStatusText;
        this.deviceInfoTextView = deviceInfoTextView;
        this.flagText = flagText;
        this.overlayFrame = overlayFrame;
        this.drawerLayout = drawerLayout;
        this.bottomDivider = bottomDivider;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.gpsStateText = gpsStateText;
    }
    /**
     * Each setter is abstract, so its body lives in a subclass.
     */
    public abstract void setSecondState(DisplayFormatter secondState);
    public abstract void setViewModel(DeviceSwitchViewModel viewModel);
    public abstract void setFragment(MainFragment fragment);
    public abstract void setFirstState(DisplayFormatter firstState);
}
