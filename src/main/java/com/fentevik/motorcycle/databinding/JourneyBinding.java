/*
 * Abstract binding base for a journey layout. It exposes every laid-out view as a final field,
 * including the radio buttons, filter panel, navigation images and text rows. It keeps four
 * separate variables: a JourneyViewModel, a DisplayFormatter, a JourneyActivity and a
 * PlaceholderFormatter. A subclass passes the views to the constructor and implements the four
 * abstract setters; this class holds no binding logic of its own.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.util.DisplayFormatter;
import app.util.PlaceholderFormatter;

import com.fentevik.motorcycle.view.activity.JourneyActivity;
import com.fentevik.motorcycle.viewmodel.JourneyViewModel;
import com.fentevik.motorcycle.widget.PreviewFrameLayout;
import com.fentevik.motorcycle.widget.SingleLineTextView;
import com.fentevik.motorcycle.widget.VisibilityAwareFrameLayout;

public abstract class JourneyBinding extends ViewDataBinding {
    /**
     * Final view fields are set once in the constructor and never reassigned.
     */
    public final Button startButton;
    public final ConstraintLayout rootLayout;
    public final Guideline guideline;
    public final ImageView iconView;
    public final View topDivider;
    public final View bottomDivider;
    public final View sideDivider;
    public final PreviewFrameLayout previewLayout;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final SingleLineTextView carNameText;
    /**
     * radioGroup and the nine RadioButtons after it are separate fields; this class keeps no link
     * between a button and any range.
     */
    public final RadioGroup radioGroup;
    public final RadioButton rbOneHour;
    public final RadioButton rbTwentyFourHours;
    public final RadioButton rbThreeHours;
    public final RadioButton rbFive;
    public final RadioButton rbFour;
    public final RadioButton rbThree;
    public final RadioButton radioSeven;
    public final RadioButton rbToday;
    public final RadioButton rbYesterday;
    public final TextView headerText;
    public final View dismissView;
    public final ConstraintLayout timeRangeLayout;
    /**
     * filterPanel and previewLayout use the app's own frame widgets, and carNameText and imeiText
     * its SingleLineTextView, so a subclass's casts must name those types.
     */
    public final VisibilityAwareFrameLayout filterPanel;
    public final ImageView prevButton;
    public final ImageView nextButton;
    public final TextView dateText;
    public final SingleLineTextView imeiText;
    public final TextView calendarText;
    public final TextView descriptionText;
    public final TextView labelText;
    public final View firstRule;
    public final View secondRule;
    /**
     * The four variable fields start null and are written only through subclass setters, since
     * nothing here assigns them.
     */
    protected JourneyViewModel dataModel;
    protected DisplayFormatter tripModel;
    protected JourneyActivity activity;
    protected PlaceholderFormatter statusModel;

    /**
     * Every view parameter is assigned to the field of the same name. Many share View, TextView or
     * RadioButton, so a swapped argument still compiles and binds the wrong view.
     */
    protected JourneyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button startButton
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.constraintlayout.widget.Guideline guideline
            , android.widget.ImageView iconView
            , android.view.View topDivider
            , android.view.View bottomDivider
            , android.view.View sideDivider
            , com.fentevik.motorcycle.widget.PreviewFrameLayout previewLayout
            , android.widget.LinearLayout leftPanel
            , android.widget.LinearLayout rightPanel
            , com.fentevik.motorcycle.widget.SingleLineTextView carNameText
            , android.widget.RadioGroup radioGroup
            , android.widget.RadioButton rbOneHour
            , android.widget.RadioButton rbTwentyFourHours
            , android.widget.RadioButton rbThreeHours
            , android.widget.RadioButton rbFive
            , android.widget.RadioButton rbFour
            , android.widget.RadioButton rbThree
            , android.widget.RadioButton radioSeven
            , android.widget.RadioButton rbToday
            , android.widget.RadioButton rbYesterday
            , android.widget.TextView headerText
            , android.view.View dismissView
            , androidx.constraintlayout.widget.ConstraintLayout timeRangeLayout
            , com.fentevik.motorcycle.widget.VisibilityAwareFrameLayout filterPanel
            , android.widget.ImageView prevButton
            , android.widget.ImageView nextButton
            , android.widget.TextView dateText
            , com.fentevik.motorcycle.widget.SingleLineTextView imeiText
            , android.widget.TextView calendarText
            , android.widget.TextView descriptionText
            , android.widget.TextView labelText
            , android.view.View firstRule
            , android.view.View secondRule
    ) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its observable slots from
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.startButton = startButton;
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.iconView = iconView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.sideDivider = sideDivider;
        this.previewLayout = previewLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.carNameText = carNameText;
        this.radioGroup = radioGroup;
        this.rbOneHour = rbOneHour;
        this.rbTwentyFourHours = rbTwentyFourHours;
        this.rbThreeHours = rbThreeHours;
        this.rbFive = rbFive;
        this.rbFour = rbFour;
        this.rbThree = rbThree;
        this.radioSeven = radioSeven;
        this.rbToday = rbToday;
        this.rbYesterday = rbYesterday;
        this.headerText = headerText;
        this.dismissView = dismissView;
        this.timeRangeLayout = timeRangeLayout;
        this.filterPanel = filterPanel;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.dateText = dateText;
        this.imeiText = imeiText;
        this.calendarText = calendarText;
        this.descriptionText = descriptionText;
        this.labelText = labelText;
        this.firstRule = firstRule;
        this.secondRule = secondRule;
    }
    /**
     * Each of the four setters takes one variable; the subclass decides how it is stored and which
     * views it updates.
     */
    public abstract void setDataModel(JourneyViewModel DataModel);
    public abstract void setTripModel(DisplayFormatter TripModel);
    /**
     * setActivity is the only setter taking the host JourneyActivity; the other three take model
     * or formatter objects.
     */
    public abstract void setActivity(JourneyActivity Activity);
    public abstract void setStatusModel(PlaceholderFormatter StatusModel);
}
