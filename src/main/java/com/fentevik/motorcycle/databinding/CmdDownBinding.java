package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.cmddown.CmdDownActivity;

/**
 * Holds the command screen's views: two constraint layouts, a frame container, back and help
 * images, a title, a list, tabs and a pager. Both viewModel and activity are bindable and set
 * through the abstract setters.
 */
public abstract class CmdDownBinding extends ViewDataBinding{
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.ImageView helpButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @Bindable
    protected app.cmddown.CmdDownViewModel viewModel;
    @Bindable
    protected CmdDownActivity activity;

    /**
     * Every argument is stored as given. The two ConstraintLayout parameters and the two ImageView
     * parameters are easy to swap without a compile error.
     */
    protected CmdDownBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , android.widget.FrameLayout frameContainer
        , android.widget.ImageView backButton
        , android.widget.ImageView helpButton
        , android.widget.TextView titleText
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.frameContainer = frameContainer;
        this.backButton = backButton;
        this.helpButton = helpButton;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(@Nullable app.cmddown.CmdDownViewModel viewModel);
    public abstract void setActivity(@Nullable com.fentevik.motorcycle.ui.cmddown.CmdDownActivity activity);
}
