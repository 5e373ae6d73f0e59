/*
 * Abstract data binding base holding two ObservableBoolean variables, firstFlag and secondFlag,
 * with abstract setters setHasMore and setLoading for subclasses to implement.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class BooleanFlagsBinding extends ViewDataBinding {
    protected ObservableBoolean secondFlag;
    protected ObservableBoolean firstFlag;
    protected BooleanFlagsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setHasMore(ObservableBoolean hasMore);
    public abstract void setLoading(ObservableBoolean loading);
}
