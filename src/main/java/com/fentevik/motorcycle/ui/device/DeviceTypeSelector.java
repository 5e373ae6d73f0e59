/*
 * Holds a fixed list of device icon types as TypeOption items, one of them marked selected, each
 * shown with the item_device_img layout. Every option keeps a reference to its selector, and its
 * onSelect goes through select so that only the clicked option stays selected.
 */
package com.fentevik.motorcycle.ui.device;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.MapBindingAdapter;

import app.recycler.ItemTypeProvider;
import recycler.SingleLayoutProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备类型数据及其操作。
 */

public class DeviceTypeSelector {

    public final ItemTypeProvider<TypeOption> adapter;
    public final List<TypeOption> items;

    public DeviceTypeSelector(String deviceIconType) {
        String[] types = {"motor", "car", "taxi", "truck", "bus", "ambulance", "pickup", "motorboat", "vespa", "van",
                "bicycle", "crane", "mixerTruck"};
        items = new ArrayList<>(types.length);
        // An unknown or null deviceIconType leaves index 0, so "motor" is selected; for "bus" the
        // index becomes 4.
        int selectedIndex = 0;
        for (int i = 0; i < types.length; ++i) {
            String name = types[i];
            if (name.equals(deviceIconType)) {
                selectedIndex = i;
            }
            items.add(new TypeOption(this, name, false));
        }
        items.get(selectedIndex).selected.set(true);
        adapter = new SingleLayoutProvider<>(R.layout.item_device_img);
    }

    public TypeOption getSelected() {
        for (TypeOption t : items) {
            if (t.selected.get()) {
                return t;
            }
        }
        // Reached only when no option is selected, for example after select was given an option
        // that is not in items.
        throw new IllegalStateException("必须要有一个选中");
    }

    public void select(TypeOption typeOption) {
        for (TypeOption t : items) {
            // Compares by reference, so an option from another selector clears every selection
            // here.
            t.selected.set(t == typeOption);
        }
    }

    public static class TypeOption {
        public ObservableBoolean selected;
        private String typeName;
        private DeviceTypeSelector owner;

        public TypeOption(DeviceTypeSelector owner, String typeName, boolean selected) {
            this.owner = owner;
            this.typeName = typeName;
            this.selected = new ObservableBoolean(selected);
        }

        public Drawable getIcon(Context ctx) {
            // Maps the type name to a drawable resource through
            // MapBindingAdapter.getDeviceImageIconRes and loads it with the given context.
            return ContextCompat.getDrawable(ctx, MapBindingAdapter.getDeviceImageIconRes(ctx, this.typeName));
        }

        public String getName() {
            return typeName;
        }

        public void onSelect(View vi) {
            owner.select(this);
        }
    }
}
