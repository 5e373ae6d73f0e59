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

/**
 * Base for the journey screen. It holds 34 views fixed at construction and four variables assigned
 * through the abstract setters: dataModel, tripModel, activity and statusModel.
 */
public abstract class JourneyBinding extends ViewDataBinding {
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
    public final SingleLineTextView singleLineText;
    public final RadioGroup radioGroup;
    /**
     * The nine RadioButton fields are told apart only by their position in the constructor
     * arguments.
     */
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioButton radioThree;
    public final RadioButton radioFour;
    public final RadioButton radioFive;
    public final RadioButton radioSix;
    public final RadioButton radioSeven;
    public final RadioButton radioEight;
    public final RadioButton radioNine;
    public final TextView headerText;
    public final View headerDivider;
    public final ConstraintLayout contentLayout;
    public final VisibilityAwareFrameLayout visibilityFrame;
    public final ImageView mainImage;
    public final ImageView secondaryImage;
    public final TextView valueText;
    public final SingleLineTextView secondarySingleLineText;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final View firstRule;
    public final View secondRule;
    protected JourneyViewModel dataModel;
    protected DisplayFormatter tripModel;
    protected JourneyActivity activity;
    protected PlaceholderFormatter statusModel;

    /**
     * Many of the 34 arguments share a type: nine RadioButtons, six plain Views, and several
     * TextViews and ImageViews. A reordered argument still compiles and binds the wrong view, so
     * the field list, this parameter list and the subclass's super call must change together.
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
            , com.fentevik.motorcycle.widget.SingleLineTextView singleLineText
            , android.widget.RadioGroup radioGroup
            , android.widget.RadioButton radioOne
            , android.widget.RadioButton radioTwo
            , android.widget.RadioButton radioThree
            , android.widget.RadioButton radioFour
            , android.widget.RadioButton radioFive
            , android.widget.RadioButton radioSix
            , android.widget.RadioButton radioSeven
            , android.widget.RadioButton radioEight
            , android.widget.RadioButton radioNine
            , android.widget.TextView headerText
            , android.view.View headerDivider
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , com.fentevik.motorcycle.widget.VisibilityAwareFrameLayout visibilityFrame
            , android.widget.ImageView mainImage
            , android.widget.ImageView secondaryImage
            , android.widget.TextView valueText
            , com.fentevik.motorcycle.widget.SingleLineTextView secondarySingleLineText
            , android.widget.TextView firstLabel
            , android.widget.TextView secondLabel
            , android.widget.TextView thirdLabel
            , android.view.View firstRule
            , android.view.View secondRule
    ) {
        // _localFieldCount is handed to ViewDataBinding and fixes how many observables a subclass
        // can register.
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
        this.singleLineText = singleLineText;
        this.radioGroup = radioGroup;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.radioSix = radioSix;
        this.radioSeven = radioSeven;
        this.radioEight = radioEight;
        this.radioNine = radioNine;
        this.headerText = headerText;
        this.headerDivider = headerDivider;
        this.contentLayout = contentLayout;
        this.visibilityFrame = visibilityFrame;
        this.mainImage = mainImage;
        this.secondaryImage = secondaryImage;
        this.valueText = valueText;
        this.secondarySingleLineText = secondarySingleLineText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstRule = firstRule;
        this.secondRule = secondRule;
    }
    /**
     * Each setter assigns one variable. The subclass decides which of them feed the layout's
     * expressions and which views they change.
     */
    public abstract void setDataModel(JourneyViewModel DataModel);
    public abstract void setTripModel(DisplayFormatter TripModel);
    public abstract void setActivity(JourneyActivity Activity);
    public abstract void setStatusModel(PlaceholderFormatter StatusModel);
}
