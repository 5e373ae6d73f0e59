/*
 * Drives a line chart and an included load-state layout from an OilReportViewModel held as
 * secondarySeries, while an OilReportFragment held as primarySeries renders the chart. Six
 * observable members of the view model are registered in slots 0 to 5. Their change callbacks and
 * the two setters only OR bits into dirtyFlags. executeBindings then re-reads and re-registers
 * only the members whose masks match, renders the chart when items change, and sets chart
 * visibility from the list's loaded and noData state. Last, it hands the filter model's source to
 * the included layout and runs that layout's bindings.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.selrora.tracker.R;

import com.github.mikephil.charting.charts.LineChart;
import com.fentevik.motorcycle.data.api.tg.OilSensorReport;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;
import com.fentevik.motorcycle.ui.base.LoadStateViewModel;

import java.util.List;

import app.report.ReportViewModel;
import app.report.OilReportFragment;
import app.report.OilReportViewModel;

/**
 * Draws a LineChart from secondarySeries.items through primarySeries, with an included load-state
 * layout. Dirty bits: 0x1 noData, 0x2 error, 0x4 filter source, 0x8 listViewModel, 0x10
 * loading, 0x20 items, 0x40 secondarySeries set, 0x80 primarySeries set, 0x100 list load state,
 * and 0x200 full rebind.
 */
public class OilSensorChartBinding extends LineChartBinding {

    /**
     * Declares one include, layout_chart_load_state, under the root at slot 0, stored in slot 2 of
     * the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[] {"layout_chart_load_state"}, new int[] {2}, new int[] {R.layout.layout_chart_load_state});
        viewsWithIds = null;
    }

    private long dirtyFlags = -1L;
    // views
    private final BaseBinding loadStateLayout;
    private final ConstraintLayout rootLayout;

    public OilSensorChartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private OilSensorChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed-field slots, one for each member registered in executeBindings.
        super(bindingComponent, root, 6
                , (LineChart) bindings[1]
        );
        this.chart.setTag(null);
        this.loadStateLayout = (BaseBinding) bindings[2];
        // Registers the included binding as a child, so its rebind requests are handled through
        // this binding.
        setContainedBinding(this.loadStateLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask in executeBindings, so the next pass re-reads
            // everything.
            dirtyFlags = 0x200L;
        }
        // The included layout is invalidated as well; its work runs at the end of executeBindings.
        loadStateLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, because this binding is the one that
        // executes it.
        if (loadStateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout follows the same lifecycle.
        loadStateLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the raw ids 68 and 66 are accepted; any other id returns false.
        if (68 == variableId) {
            setSecondarySeries((OilReportViewModel) variable);
        }
        else {
            if (66 != variableId) {
                return false;
            }
            setPrimarySeries((OilReportFragment) variable);
        }
        return true;
    }

    @Override
    public void setPrimarySeries(OilReportFragment PrimarySeries) {
        this.primarySeries = PrimarySeries;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setSecondarySeries(OilReportViewModel SecondarySeries) {
        this.secondarySeries = SecondarySeries;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds listViewModel.noData, which is registered only in passes where the
                // list reports loaded.
                return onChangeSecondarySeriesListViewModelEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                // Slot 1 holds listViewModel.error; its handler also sets 0x100 so that chart
                // visibility is recomputed.
                return onChangeSecondarySeriesListViewModelShowing((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSecondarySeriesFilterModelSource((LoadStateViewModel) object, fieldId);
            case 3 :
                // Slot 3 is the list view model itself; besides whole-object changes, property id
                // 57 sets only 0x100.
                return onChangeSecondarySeriesListViewModel((ListLoadViewModel) object, fieldId);
            case 4 :
                // Slot 4 holds listViewModel.loading; 0x100 is added because 0x10 alone is outside
                // the visibility mask 0x349.
                return onChangeSecondarySeriesListViewModelLoading((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeSecondarySeriesItems((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondarySeriesListViewModelEnabled(ObservableBoolean SecondarySeriesListViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondarySeriesListViewModelShowing(ObservableBoolean SecondarySeriesListViewModelShowing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x102L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondarySeriesFilterModelSource(LoadStateViewModel SecondarySeriesFilterModelSource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondarySeriesListViewModel(ListLoadViewModel<OilSensorReport> SecondarySeriesListViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 57) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondarySeriesListViewModelLoading(ObservableBoolean SecondarySeriesListViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x110L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondarySeriesItems(ObservableList<OilSensorReport> SecondarySeriesItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy = 0;

        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        OilReportViewModel secondarySeries = this.secondarySeries;
        OilReportFragment primarySeries = this.primarySeries;
        boolean chartVisible = false;
        LoadStateViewModel secondarySeriesFilterModelSource;
        ListLoadViewModel secondarySeriesListViewModel;
        boolean secondarySeriesListViewModelLoaded;
        ObservableList<OilSensorReport> secondarySeriesItems;

        // 0x3ff covers every bit, so this block runs on any change; the nested masks decide which
        // members are re-read.
        if ((dirtyFlagsCopy & 0x3ffL) != 0) {
            // Mask 0x244 means a source change, a new view model, or a full rebind.
            if ((dirtyFlagsCopy & 0x244L) != 0) {
                // read secondarySeries.filterModel.source
                ReportViewModel<List<OilSensorReport>> secondarySeriesFilterModel = (secondarySeries != null) ? secondarySeries.filterModel : null;
                secondarySeriesFilterModelSource = (secondarySeriesFilterModel != null) ? secondarySeriesFilterModel.getSource() : null;
                updateRegistration(2, secondarySeriesFilterModelSource);
            } else {
                secondarySeriesFilterModelSource = null;
            }
            // Mask 0x35b covers every change that needs the list view model, which is all bits
            // except the filter source 0x4, items 0x20 and primary series 0x80.
            if ((dirtyFlagsCopy & 0x35bL) != 0) {
                // read secondarySeries.listViewModel
                secondarySeriesListViewModel = (secondarySeries != null) ? secondarySeries.listViewModel : null;
                updateRegistration(3, secondarySeriesListViewModel);
                if ((dirtyFlagsCopy & 0x24aL) != 0) {
                    // Error is re-registered only for 0x2, 0x8, 0x40 or 0x200 (mask 0x24a).
                    updateRegistration(1, (secondarySeriesListViewModel != null) ? secondarySeriesListViewModel.error : null);
                }
                // Mask 0x349 covers noData, the list model, a new view model, the list load state
                // and a full rebind, which are the inputs to chart visibility.
                long loadedDirtyFlags = dirtyFlagsCopy & 0x349L;
                if (loadedDirtyFlags != 0) {
                    // read secondarySeries.listViewModel.isLoaded()
                    secondarySeriesListViewModelLoaded = (secondarySeriesListViewModel != null) ? secondarySeriesListViewModel.isLoaded() : false;
                    if (loadedDirtyFlags != 0) {
                        if (secondarySeriesListViewModelLoaded) {
                            // 0x800 and 0x400 live only in the local copy; 0x800 gates the noData
                            // read below.
                            dirtyFlagsCopy |= 0x800L;
                        } else {
                            dirtyFlagsCopy |= 0x400L;
                        }
                    }
                } else {
                    secondarySeriesListViewModelLoaded = false;
                }
                if ((dirtyFlagsCopy & 0x258L) != 0) {
                    // Mask 0x258 means loading, the list model, a new view model or a full rebind.
                    updateRegistration(4, (secondarySeriesListViewModel != null) ? secondarySeriesListViewModel.loading : null);
                }
            } else {
                secondarySeriesListViewModel = null;
                secondarySeriesListViewModelLoaded = false;
            }
            // Mask 0x2e0 means items, a new view model, a new primary series or a full rebind; a
            // new primary series re-reads items so it can render them.
            if ((dirtyFlagsCopy & 0x2e0L) != 0) {
                // read secondarySeries.items
                secondarySeriesItems = (secondarySeries != null) ? secondarySeries.items : null;
                updateRegistration(5, secondarySeriesItems);
            } else {
                secondarySeriesItems = null;
            }
        } else {
            secondarySeriesItems = null;
            secondarySeriesFilterModelSource = null;
            secondarySeriesListViewModel = null;
            secondarySeriesListViewModelLoaded = false;
        }

        long itemsDirtyFlags = dirtyFlagsCopy & 0x2e0L;
        // Rendering needs both dirty items and a primary series; otherwise bindChart receives 0.
        int secondarySeriesItemsRenderChartChart = (itemsDirtyFlags != 0 && primarySeries != null) ? primarySeries.renderChart(this.chart, secondarySeriesItems) : 0;

        boolean secondarySeriesListViewModelNotEnabled;
        // Example: noData turns false while the list is loaded. 0x1 matches 0x349, isLoaded()
        // returns true so 0x800 is set, noData is read as false, and chartVisible becomes true.
        if ((0x800L & dirtyFlagsCopy) != 0) {
            // read secondarySeries.listViewModel.enabled
            ObservableBoolean variableReference = (secondarySeriesListViewModel != null) ? secondarySeriesListViewModel.noData : null;
            updateRegistration(0, variableReference);
            secondarySeriesListViewModelNotEnabled = !((variableReference != null) ? variableReference.get() : false);
        } else {
            secondarySeriesListViewModelNotEnabled = false;
        }

        long visibilityDirtyFlags = dirtyFlagsCopy & 0x349L;
        // The chart is shown only when the list is loaded and not noData; every other case hides
        // it.
        if (visibilityDirtyFlags != 0 && secondarySeriesListViewModelLoaded) {
            chartVisible = secondarySeriesListViewModelNotEnabled;
        }
        // Runs whenever a visibility input changed, so an unloaded list writes false even though
        // noData was never read.
        if (visibilityDirtyFlags != 0) {
            ViewBindingAdapter.setVisible(this.chart, chartVisible);
        }
        if (itemsDirtyFlags != 0) {
            ViewBindingAdapters.bindChart(this.chart, secondarySeriesItemsRenderChartChart);
        }
        if ((dirtyFlagsCopy & 0x244L) != 0) {
            // Updated only when its inputs change; otherwise the included layout keeps its last
            // view model.
            this.loadStateLayout.setBaseViewModel(secondarySeriesFilterModelSource);
        }
        // Runs on every pass, after the variable above is set, so the included layout binds in the
        // same pass as its parent.
        ViewDataBinding.executeBindingsOn(this.loadStateLayout);
    }

}
