/*
 * Abstract binding for a map settings screen with a check box, left and right images, top and
 * bottom LinearLayouts, and a title and subtitle. Its one variable is a SettingMapActivity, set
 * through the abstract setSettingMapActivity.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.setting.SettingMapActivity;

public abstract class SettingMapBinding extends ViewDataBinding
{
    /**
     * Stays null until setSettingMapActivity runs; subclass binding code reads the activity from
     * here.
     */
    protected SettingMapActivity settingMapActivity;
    public final CheckBox checkBox;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Views are stored in parameter order. leftImage and rightImage share a type, as do the two
     * layouts and the two texts, so arguments given in the wrong order would be swapped without
     * any compile error.
     */
    protected SettingMapBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox
            , ImageView leftImage
            , ImageView rightImage
            , LinearLayout topLayout
            , LinearLayout bottomLayout
            , TextView titleText
            , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setSettingMapActivity(SettingMapActivity settingMapActivity);
}
