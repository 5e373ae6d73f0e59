/*
 * Abstract data binding base for a layout bound to an AlarmType; it declares the variable field
 * but no views and no setter.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.data.api.model.AlarmType;

public abstract class AlarmTypeBinding extends ViewDataBinding {
    protected AlarmType alarmType;
    protected AlarmTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
