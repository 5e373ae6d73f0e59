/*
 * Abstract binding base for a shortcut-command list. It holds an add button, an EmptyRecyclerView
 * list, a container named emptyContainer with title and hint texts, and the ShortcutCmdFragment
 * variable set through setFragment.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.cmddown.ShortcutCmdFragment;

public abstract class ShortcutCmdBinding extends ViewDataBinding {
    public final android.widget.Button addButton;
    public final com.fentevik.motorcycle.widget.recycle.EmptyRecyclerView shortcutList;
    public final androidx.constraintlayout.widget.ConstraintLayout emptyContainer;
    public final android.widget.TextView titleText;
    public final android.widget.TextView hintText;
    /**
     * Null until a subclass's setFragment stores it; this class never reads it.
     */
    protected ShortcutCmdFragment fragment;

    /**
     * Views are assigned in parameter order; titleText and hintText share TextView, so swapping
     * them still compiles.
     */
    protected ShortcutCmdBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button addButton
            , com.fentevik.motorcycle.widget.recycle.EmptyRecyclerView shortcutList
            , androidx.constraintlayout.widget.ConstraintLayout emptyContainer
            , android.widget.TextView titleText
            , android.widget.TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.shortcutList = shortcutList;
        this.emptyContainer = emptyContainer;
        this.titleText = titleText;
        this.hintText = hintText;
    }
    public abstract void setFragment(ShortcutCmdFragment Fragment);
}
