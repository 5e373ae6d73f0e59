/*
 * Binds a mileage view model and a chart configuration object onto a layout with a bar chart and a
 * total label. Three observed slots feed it: slot 1 is the view model itself, slot 0 its
 * mileageList field and slot 2 its items list, and their change callbacks set dirty bits. Each
 * pass re-registers slots 0 and 2 from the current view model, passes the items to the
 * configuration's onItemsLoaded, hands the returned int to bindChart and writes the total text to
 * tvLabelOne. Setting a new view model replaces the slot 1 registration, so the old model stops
 * triggering rebinds.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableList;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.IMileageData;

public class MileageChartBinding extends ChartBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.line_v_1, 3);
        sViewsWithIds.put(R.id.totalTitleNew, 4);
        sViewsWithIds.put(R.id.line_h_1, 5);
        sViewsWithIds.put(R.id.chartTitle, 6);
        sViewsWithIds.put(R.id.line_h_2, 7);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // dirty flag bits: 0x1 mileageList, 0x2 viewModel, 0x4 mileageMap, 0x8 chartConfig,
    // 0x10 viewModel.totalText, 0x20 invalidate all
    private long mDirtyFlags = -1L;

    public MileageChartBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, the highest index read being 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MileageChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
                , (com.github.mikephil.charting.charts.BarChart) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.chart.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLabelOne.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 68 and 66 are matched as literal numbers; any other id returns false.
        if (68 == variableId) {
            setViewModel((app.report.MileageViewModel) variable);
        }
        else if (66 == variableId) {
            setChartConfig((app.report.MileageReportFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot; an unknown slot returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onMileageListChanged((ObservableField<IMileageData>) object, fieldId);
            case 1 :
                return onItemChanged((app.report.MileageViewModel) object, fieldId);
            case 2 :
                return onMileageMapChanged((ObservableList<IMileageData>) object, fieldId);
        }
        return false;
    }
    private boolean onMileageListChanged(ObservableField<IMileageData> MileageList, int fieldId) {
        // Only whole-object notifications count, and they mark both mileageList and totalText, so
        // a mileageList change also makes the total label reread.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x11L;
            }
            return true;
        }
        return false;
    }
    private boolean onMileageMapChanged(ObservableList<IMileageData> MileageMap, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChanged(app.report.MileageViewModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // A notice with field id 61 marks only the total text, so the chart is not recomputed.
        if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public void setChartConfig(app.report.MileageReportFragment ChartConfig) {
        this.mChartHandler = ChartConfig;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    public void setViewModel(app.report.MileageViewModel ViewModel) {
        // Registering slot 1 before storing the model means later property changes on it reach
        // onItemChanged.
        updateRegistration(1, ViewModel);
        this.mChartModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.report.MileageViewModel itemViewModel = mChartModel;
        java.lang.CharSequence itemTotalText = null;
        app.report.ReportListFragment chartConfig = mChartHandler;
        ObservableList<IMileageData> mileageMap = null;
        int chartValue = 0;

        // 0x3f covers every bit, so any dirty state enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Re-registered when the view model changes or on full invalidation; a null model
            // drops the registration.
            if ((dirtyFlags & 0x23L) != 0) {
                // read itemViewModel.mileageList
                updateRegistration(0, itemViewModel != null ? itemViewModel.mileageList : null);
            }
            if ((dirtyFlags & 0x32L) != 0 && itemViewModel != null) {
                // read itemViewModel.totalText
                itemTotalText = itemViewModel.getTotalText();
            }
            // The items are reread on a model, items or config change: after setChartConfig only
            // 0x8 is set, which passes 0x2e, so the chart is rebuilt from the current items.
            if ((dirtyFlags & 0x2eL) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.mileageMap
                    mileageMap = itemViewModel.items;
                }
                updateRegistration(2, mileageMap);
            }
        }
        if ((dirtyFlags & 0x2eL) != 0) {
                // With no configuration chartValue stays 0, and bindChart is still called with
                // that 0.
                if  (chartConfig != null) {
                    chartValue = chartConfig.onItemsLoaded(mileageMap);
                }
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            ViewBindingAdapters.bindChart(this.chart, chartValue);
        }
        // The total label updates on a model or total-text change but not when only the items or
        // config change.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabelOne, itemTotalText);
        }
    }
}
