/*
 * Holds final references to a ConstraintLayout item container, a divider view and four TextViews
 * for name, address, radius and device names. It also keeps a protected FenceItemModel field, and
 * no setter for that field is declared here.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView addressView;
    @NonNull
    public final android.widget.TextView deviceNamesView;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView radiusView;
    /**
     * No abstract setter exists for this field, so only subclasses or code in this package can
     * assign it. It stays null until something does.
     */
    protected fence.FenceItemModel viewModel;

    protected ConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout itemLayout
        , android.view.View divider
        , android.widget.TextView addressView
        , android.widget.TextView deviceNamesView
        , android.widget.TextView nameView
        , android.widget.TextView radiusView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.divider = divider;
        this.addressView = addressView;
        this.deviceNamesView = deviceNamesView;
        this.nameView = nameView;
        this.radiusView = radiusView;
    }
}
