/*
 * Binding for a layout whose single view, a PieChart, is the root, with a
 * SpeedChartLayoutViewModel as its variable. The constructor maps the one view, clears its tag and
 * calls invalidateAll, which sets bit 0x2 and requests a rebind. setVariable routes id 68 to
 * setModel, which only stores the model. executeBindings just clears the dirty flags, so nothing
 * in the chart is set from here.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.analyze.SpeedChartLayoutViewModel;

public class LayoutChartSpeedBindingImpl extends com.fentevik.motorcycle.databinding.SpeedChartBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutChartSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }
    private LayoutChartSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 1 gives one observable slot, which onFieldChange routes to
        // onModelChanged.
        super(bindingComponent, root, 1
            , (com.github.mikephil.charting.charts.PieChart) bindings[0]
        );
        this.pieChart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * A BR._all change sets bit 0x1 and returns true so that a rebind is scheduled; other field
     * ids return false.
     */
    private boolean onModelChanged(SpeedChartLayoutViewModel Model, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set. The field starts as all ones and invalidateAll sets 0x2, so
        // this stays true until executeBindings runs.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((SpeedChartLayoutViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, meaning this binding has no such variable.
        if (68 == variableId) {
            setModel((SpeedChartLayoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model without setting a dirty bit, registering it or requesting a rebind, so a
     * new model alone does not lead to executeBindings.
     */
    public void setModel(@Nullable SpeedChartLayoutViewModel model) {
        this.viewModel = model;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
