package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import screen.ScreenViewModel;

/**
 * Abstract binding for the radio settings screen. Its views are fixed once constructed. The view
 * model and presenter arrive only through the abstract setters below, which the concrete subclass
 * implements.
 */
public abstract class RadioSettingsBinding extends ViewDataBinding {
    protected ScreenViewModel.ScreenCallbacks mPresenter;
    protected ScreenViewModel mViewModel;
    public final TextView titleText;
    public final ImageView imageView7;
    public final Button confirmButton;
    public final TextView descriptionText;
    public final TextView hintText;
    public final LinearLayout contentLayout;
    public final RadioButton oneButton;
    public final RadioButton twoButton;
    public final RadioButton threeButton;
    public final RadioButton fourButton;
    public final TextView selectText;

    /**
     * Subclasses must pass the views in this parameter order, because each one is assigned to the
     * matching field.
     */
    protected RadioSettingsBinding(Object object, View view, int localFieldCount, TextView titleText, ImageView imageView7, Button confirmButton, TextView descriptionText, TextView hintText, LinearLayout contentLayout, RadioButton oneButton, RadioButton twoButton, RadioButton threeButton, RadioButton fourButton, TextView selectText) {
        super(object, view, localFieldCount);
        this.titleText = titleText;
        this.imageView7 = imageView7;
        this.confirmButton = confirmButton;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
        this.contentLayout = contentLayout;
        this.oneButton = oneButton;
        this.twoButton = twoButton;
        this.threeButton = threeButton;
        this.fourButton = fourButton;
        this.selectText = selectText;
    }

    public abstract void setViewModel(ScreenViewModel viewModel);

    public abstract void setPresenter(ScreenViewModel.ScreenCallbacks presenter);
}
