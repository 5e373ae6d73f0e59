/*
 * The views sit inside rootLayout: four radio buttons, start and end date text, device text,
 * alarm-type text, an icon and a confirm button. The constructor only stores these references.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.report.ReportFilterSheet;

/**
 * Abstract binding for the report filter sheet. Its views are fixed once constructed. The view
 * model and presenter arrive only through the abstract setters below, which the concrete subclass
 * implements.
 */
public abstract class RadioSettingsBinding extends ViewDataBinding {
    /**
     * Holds the sheet's FilterViewModel, assigned only through the subclass's setPresenter.
     */
    protected ReportFilterSheet.FilterViewModel presenter;
    /**
     * The sheet itself, assigned through setSheet.
     */
    protected ReportFilterSheet sheet;
    public final TextView alarmTypesText;
    public final ImageView iconImage;
    public final Button confirmButton;
    public final TextView deviceText;
    public final TextView endDateText;
    public final LinearLayout rootLayout;
    /**
     * The four radio buttons are separate fields; nothing at this level groups them or enforces a
     * single choice.
     */
    public final RadioButton oneButton;
    public final RadioButton twoButton;
    public final RadioButton threeButton;
    public final RadioButton fourButton;
    public final TextView startDateText;

    /**
     * localFieldCount is passed on to ViewDataBinding and sets how many observables the subclass
     * can track.
     */
    protected RadioSettingsBinding(Object object, View view, int localFieldCount, TextView alarmTypesText, ImageView iconImage, Button confirmButton, TextView deviceText, TextView endDateText, LinearLayout rootLayout, RadioButton oneButton, RadioButton twoButton, RadioButton threeButton, RadioButton fourButton, TextView startDateText) {
        super(object, view, localFieldCount);
        this.alarmTypesText = alarmTypesText;
        this.iconImage = iconImage;
        this.confirmButton = confirmButton;
        this.deviceText = deviceText;
        this.endDateText = endDateText;
        this.rootLayout = rootLayout;
        this.oneButton = oneButton;
        this.twoButton = twoButton;
        this.threeButton = threeButton;
        this.fourButton = fourButton;
        this.startDateText = startDateText;
    }

    public abstract void setSheet(ReportFilterSheet sheet);

    public abstract void setPresenter(ReportFilterSheet.FilterViewModel presenter);
}
