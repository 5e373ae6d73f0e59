/*
 * Abstract binding for one settings row with four text views, two check boxes and a divider, plus
 * a SettingViewModel field as its variable. The class declares no setter for that field, so
 * assigning it is left to subclasses.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import setting.SettingViewModel;

public abstract class SettingItemBinding extends ViewDataBinding
{
    protected SettingViewModel settingViewModel;
    public final TextView deviceCountText;
    public final TextView subtitleText;
    public final TextView thirdText;
    public final TextView titleText;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final View divider;

    /**
     * Stores the seven view references in parameter order and does nothing else. The four TextView
     * parameters share a type, so a caller must keep titleText, subtitleText, thirdText and
     * deviceCountText in the right positions.
     */
    protected SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView deviceCountText
            , TextView subtitleText
            , TextView thirdText
            , TextView titleText
            , CheckBox firstCheckBox
            , CheckBox secondCheckBox
            , View divider
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceCountText = deviceCountText;
        this.subtitleText = subtitleText;
        this.thirdText = thirdText;
        this.titleText = titleText;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.divider = divider;
    }

}
