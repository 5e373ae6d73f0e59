/*
 * Holds typed references to nine views: a root and a menu ConstraintLayout, a FrameLayout
 * placeholder, menu and header images, a title, a tab RecyclerView, a TabLayout and a ViewPager.
 * It also holds two bindable variables, a CmdDownViewModel and a CmdDownActivity. The class is
 * abstract, so a subclass passes in the mapped views and implements both setters.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.cmddown.CmdDownActivity;

public abstract class CmdDownBinding extends ViewDataBinding{
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout menuLayout;
    @NonNull
    public final android.widget.FrameLayout tabPlaceholder;
    @NonNull
    public final android.widget.ImageView menuImage;
    @NonNull
    public final android.widget.ImageView headerImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tabRecyclerView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @Bindable
    protected app.cmddown.CmdDownViewModel viewModel;
    @Bindable
    protected CmdDownActivity activity;

    /**
     * Views are assigned by position. The two ConstraintLayouts and the two ImageViews share a
     * type, so swapping them in a subclass call still compiles and silently wires the wrong view.
     */
    protected CmdDownBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout menuLayout
        , android.widget.FrameLayout tabPlaceholder
        , android.widget.ImageView menuImage
        , android.widget.ImageView headerImage
        , android.widget.TextView titleText
        , androidx.recyclerview.widget.RecyclerView tabRecyclerView
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.menuLayout = menuLayout;
        this.tabPlaceholder = tabPlaceholder;
        this.menuImage = menuImage;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.tabRecyclerView = tabRecyclerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(@Nullable app.cmddown.CmdDownViewModel viewModel);
    public abstract void setActivity(@Nullable com.fentevik.motorcycle.ui.cmddown.CmdDownActivity activity);
}
