/*
 * Shows a nullable Integer in a single TextView. setCount stores the value into the inherited
 * value field and requests a rebind, and executeBindings coerces null to 0 before handing the int
 * to setText. No observables are registered, so the text only changes through setCount or
 * invalidateAll.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CountTextBinding extends IntegerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView textView;
    // dirty flags:
    // 0x1L: count
    // 0x2L: initial binding
    // 0x4L / 0x8L: count != null / count == null
    private long dirtyFlags = -1;
    public CountTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CountTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, which is why onFieldChange has no cases and always returns
        // false.
        super(bindingComponent, root, 0);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted, and the value must be an Integer or null.
        if (BR.item == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1 and notifies property id 28. Repeated calls before the pass runs collapse into
     * one update that uses the last value.
     */
    public void setCount(@Nullable Integer Count) {
        this.value = Count;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean countIntegerNull = false;
        int countCoercedJavaLangInteger = 0x0;
        Integer count = this.value;

        if ((dirtyFlags & 0x3L) != 0) {



                // Bits 0x8 and 0x4 only record whether count was null; the code below reads the
                // boolean, not those bits.
                countIntegerNull = (count) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (countIntegerNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // count == null ? 0 : count
                countCoercedJavaLangInteger = ((countIntegerNull) ? (0) : (count));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Also runs on the initial pass, so a binding that was never given a count passes 0.
            this.textView.setText(countCoercedJavaLangInteger);
        }
    }
}
