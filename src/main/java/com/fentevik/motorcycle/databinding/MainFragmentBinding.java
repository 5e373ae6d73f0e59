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

/**
 * Views and variables for the main fragment layout. firstState and secondState share the type
 * DisplayFormatter.
 */
public abstract class MainFragmentBinding extends ViewDataBinding {
    /**
     * Same type as firstState, so calling the wrong setter compiles but shows the other state.
     */
    protected DisplayFormatter secondState;
    protected DeviceSwitchViewModel viewModel;
    protected MainFragment fragment;
    protected DisplayFormatter firstState;
    public final ConstraintLayout rootLayout;
    public final LinearLayout topBar;
    public final FrameLayout contentFrame;
    public final SingleLineTextView titleView;
    public final ScrimFrameLayout scrimLayout;
    public final LinearLayout bottomBar;
    public final ImageView menuIcon;
    public final View menuDivider;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final FrameLayout overlayFrame;
    public final ConstraintLayout drawerLayout;
    public final View bottomDivider;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView badgeText;
    /**
     * Seventeen views arrive by position, with repeated types: two ConstraintLayouts, two
     * LinearLayouts, two FrameLayouts, three TextViews, three ImageViews and two plain Views.
     * Swapping any same-typed pair compiles but binds the wrong view. Keep this order in step with
     * the field assignments below.
     */
    protected MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, LinearLayout topBar, FrameLayout contentFrame,
            SingleLineTextView titleView, ScrimFrameLayout scrimLayout, LinearLayout bottomBar,
            ImageView menuIcon, View menuDivider, TextView firstLabel, TextView secondLabel,
            TextView thirdLabel, FrameLayout overlayFrame, ConstraintLayout drawerLayout,
            View bottomDivider, ImageView firstIcon, ImageView secondIcon, TextView badgeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.contentFrame = contentFrame;
        this.titleView = titleView;
        this.scrimLayout = scrimLayout;
        this.bottomBar = bottomBar;
        this.menuIcon = menuIcon;
        this.menuDivider = menuDivider;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.overlayFrame = overlayFrame;
        this.drawerLayout = drawerLayout;
        this.bottomDivider = bottomDivider;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.badgeText = badgeText;
    }
    /**
     * Declared here but implemented only by a concrete subclass. This class assigns none of these
     * four variables.
     */
    public abstract void setSecondState(DisplayFormatter secondState);
    public abstract void setViewModel(DeviceSwitchViewModel viewModel);
    public abstract void setFragment(MainFragment fragment);
    public abstract void setFirstState(DisplayFormatter firstState);
}
