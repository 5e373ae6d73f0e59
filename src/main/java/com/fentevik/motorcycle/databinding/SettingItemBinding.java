package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import setting.SettingViewModel;

/**
 * No setter is declared for settingViewModel. The field is protected for subclasses.
 */
public abstract class SettingItemBinding extends ViewDataBinding
{
    protected SettingViewModel settingViewModel;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final View divider;

    /**
     * Four TextViews and two CheckBoxes share types, so argument order alone decides which view
     * each field refers to.
     */
    protected SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView firstText
            , TextView secondText
            , TextView thirdText
            , TextView fourthText
            , CheckBox firstCheckBox
            , CheckBox secondCheckBox
            , View divider
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.divider = divider;
    }

}
