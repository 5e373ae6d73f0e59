/*
 * Abstract base for a layout with a tab bar, a scroll view, a frame container and an action
 * button, all exposed as public final fields; subclasses implement setTabItems for an array of
 * CommandSpec, and a protected tabItems field is available to hold it.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import cmdspec.CommandSpec;

abstract public class TabScrollBinding extends ViewDataBinding {

    protected TabScrollBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout container, ScrollView scrollView
            , Button actionButton, TabLayout tabLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.tabLayout = tabLayout;
    }

    public abstract void setTabItems(CommandSpec[] viewModel);

    public final FrameLayout container;
    public final ScrollView scrollView;

    public final Button actionButton;
    public final TabLayout tabLayout;
    protected CommandSpec[] tabItems;
}
