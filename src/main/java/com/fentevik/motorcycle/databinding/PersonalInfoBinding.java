/*
 * Abstract binding for a personal-information screen that exposes sixteen views and has
 * PersonalInfoActivity as its one variable. The views are the root ConstraintLayout, frame,
 * relative and linear containers, two dividers, an image, a circular avatar and four text views
 * for name, phone, gender and address. The constructor only stores these references. All binding
 * work belongs to the concrete subclass that implements setPersonalInfoActivity.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.personalinfo.PersonalInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PersonalInfoBinding extends ViewDataBinding
{
    /**
     * Holds the activity passed to setPersonalInfoActivity so subclass binding code can read it;
     * it is null before that setter runs.
     */
    protected PersonalInfoActivity personalInfoActivity;
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameFirst;
    public final FrameLayout frameSecond;
    public final ImageView imageView;
    /**
     * CircleImageView is a third-party ImageView subclass that draws its image clipped to a
     * circle.
     */
    public final CircleImageView avatarImage;
    public final View divider;
    public final RelativeLayout relativeFirst;
    public final RelativeLayout relativeSecond;
    public final LinearLayout linearFirst;
    public final LinearLayout linearSecond;
    public final LinearLayout linearThird;
    public final View dividerSecond;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView genderText;
    public final TextView addressText;

    /**
     * Several parameters share a type (two FrameLayouts, two RelativeLayouts, three LinearLayouts,
     * four TextViews), so arguments passed out of order would swap references silently. Nothing
     * here checks for null.
     */
    protected PersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , FrameLayout frameFirst
            , FrameLayout frameSecond
            , ImageView imageView
            , CircleImageView avatarImage
            , View divider
            , RelativeLayout relativeFirst
            , RelativeLayout relativeSecond
            , LinearLayout linearFirst
            , LinearLayout linearSecond
            , LinearLayout linearThird
            , View dividerSecond
            , TextView nameText
            , TextView phoneText
            , TextView genderText
            , TextView addressText
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.imageView = imageView;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.relativeFirst = relativeFirst;
        this.relativeSecond = relativeSecond;
        this.linearFirst = linearFirst;
        this.linearSecond = linearSecond;
        this.linearThird = linearThird;
        this.dividerSecond = dividerSecond;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.genderText = genderText;
        this.addressText = addressText;
    }

    public abstract void setPersonalInfoActivity(PersonalInfoActivity personalInfoActivity);
}
