/*
 * Abstract binding for the map label layout, exposing its one TextView.
 */
package com.fentevik.motorcycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

public abstract class MapLabelBinding extends ViewDataBinding {

    public final TextView labelView;

    protected MapLabelBinding(Object bindingComponent, View root, int localFieldCount, TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
    }

    public static MapLabelBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default binding component, so callers need no component of their own.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MapLabelBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller decides where the returned
        // root view goes.
        return (MapLabelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_map_label, null, false, component);
    }
}
