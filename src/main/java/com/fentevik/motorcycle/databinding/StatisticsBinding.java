/*
 * Binds a PieChartViewModel and a PieChartFragment to a legend RecyclerView and a PieChart. The
 * model object, its legendItems field and its items list are watched as local fields 0, 1 and 2,
 * which set dirty bits 1, 2 and 4; a new fragment sets bit 8 and a full rebind sets bit 16. On
 * bits 1, 2 or 16, executeBindings rebinds the legend list from legendItems and legendButtons. On
 * bits 1, 4, 8 or 16, it asks the fragment to bind the items to the chart and applies the returned
 * int as the chart's tint index.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import java.util.List;

import app.recycler.ItemTypeProvider;
import com.github.mikephil.charting.components.LegendEntry;
import app.report.PieChartFragment;
import app.report.PieChartViewModel;

public class StatisticsBinding extends PieChartListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public StatisticsBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private StatisticsBinding(DataBindingComponent component, View view, Object[] objects) {
        // Three observed local fields, matching registrations 0, 1 and 2; slot 2 is the list and
        // slot 1 the chart.
        super(component, view, 3, (RecyclerView) objects[2], (PieChart) objects[1]);
        itemList.setTag(null);
        mboundView0 = (ConstraintLayout) objects[0];
        mboundView0.setTag(null);
        pieChart.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is part of both masks 19 and 29, so a full rebind refreshes both the list and the
            // chart.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PieChartViewModel) object, sourceId);
            case 1:
                return onChangeRecordList((ObservableField) object, sourceId);
            case 2:
                return onChangeStatusField((ObservableList) object, sourceId);
        }
        return false;
    }

    private boolean onChangeViewModel(PieChartViewModel object, int sourceId) {
        // Only sourceId 0 from the model sets bit 1; any other notification returns false and
        // changes nothing.
        if (sourceId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecordList(ObservableField<List<LegendEntry>> object, int sourceId) {
        if (sourceId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusField(ObservableList object, int sourceId) {
        if (sourceId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (68 == variableId) {
            setChartCategory((PieChartViewModel) value);
        }
        else if (66 == variableId) {
            setChartItem((PieChartFragment) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChartItem(PieChartFragment chartItem) {
        // The fragment is not registered as an observable; only replacing it sets bit 8.
        this.chartItem = chartItem;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setChartCategory(PieChartViewModel chartCategory) {
        // Registering first moves field 0's listener from the old model to the new one, so changes
        // on a replaced model no longer dirty this binding.
        updateRegistration(0, chartCategory);
        this.chartCategory = chartCategory;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PieChartViewModel chartCategory = this.chartCategory;
        PieChartFragment chartItem = this.chartItem;

        ObservableList chartItemChartFlag = null;
        ItemTypeProvider deviceAdapter;
        List chartCategoryItems;
        // 31 is the union of all five bits.
        if ((dirtyFlags & 31L) != 0) {
            // 19 = 16|2|1, because the legend depends on the model and its legendItems field. For
            // example, a new fragment alone gives dirtyFlags 8, 8 & 19 is 0, and the legend list
            // is not rebound.
            if ((dirtyFlags & 19L) != 0) {
                ObservableField chartCategoryRecordList;
                if (chartCategory != null) {
                    deviceAdapter = chartCategory.legendButtons;
                    chartCategoryRecordList = chartCategory.legendItems;
                } else {
                    deviceAdapter = null;
                    chartCategoryRecordList = null;
                }
                // Re-registering follows legendItems to the field the current model holds, or
                // drops the listener when there is none.
                updateRegistration(1, chartCategoryRecordList);

                // Unwraps the field's current list; a null field gives a null list.
                chartCategoryItems = chartCategoryRecordList != null ? (List) chartCategoryRecordList.get() : null;
            } else {
                deviceAdapter = null;
                chartCategoryItems = null;
            }
            // 29 = 16|8|4|1, because the chart depends on the model, its items list and the
            // fragment.
            if ((dirtyFlags & 29L) != 0) {
                if (chartCategory != null) {
                    chartItemChartFlag = chartCategory.items;
                }
                // When the model is null, null is registered, and bindPieData later receives null.
                updateRegistration(2, chartItemChartFlag);
            }
        } else {
            chartCategoryItems = null;
            deviceAdapter = null;
        }
        long chartFlagDirty = dirtyFlags & 29L;
        // When the chart mask is set but no fragment is bound, 0 is applied as the tint index.
        int lettersTint = chartFlagDirty != 0 && chartItem != null ? chartItem.bindPieData(chartItemChartFlag) : 0;
        if ((dirtyFlags & 19L) != 0) {
            // This also runs for a cleared model, in which case the list and the adapter passed
            // here are both null.
            RecyclerBindingAdapters.bindRecyclerView(this.itemList, chartCategoryItems, deviceAdapter, null, null, 0);
        }
        if (chartFlagDirty != 0) {
            ViewBindingAdapters.setTintIndex(this.pieChart, lettersTint);
        }
    }
}
