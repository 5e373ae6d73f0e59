/*
 * Abstract binding for the setting guide layout: it exposes the left and right option rows and
 * holds the SettingGuideActivity variable. SettingGuideBindingImpl implements setActivity, which
 * stores the activity and rebinds the option click listener.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.setting.SettingGuideActivity;

public abstract class SettingGuideBinding extends ViewDataBinding {

    public final LinearLayout leftOption;
    public final LinearLayout rightOption;
    protected SettingGuideActivity activity;

    protected SettingGuideBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout leftOption, LinearLayout rightOption) {
        super(bindingComponent, root, localFieldCount);
        this.leftOption = leftOption;
        this.rightOption = rightOption;
    }

    public abstract void setActivity(SettingGuideActivity Activity);
}
