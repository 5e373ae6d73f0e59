/*
 * Binds the source LoadStateViewModel of a ReportViewModel to a frame and to an included
 * load-state layout. Observers on the source and its observable booleans set bits in dirtyFlags.
 * executeBindings swaps those bits out under the lock and recomputes only the values whose masks
 * they hit. The frame is shown only when the source reports loaded and its noData flag is false.
 * The same source is handed to the included binding, which runs in the same pass.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.base.LoadStateViewModel;

import app.report.ReportViewModel;

public class ChartLoadBinding extends FrameSpaceBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        // The included layout_chart_load_state hangs under the view in slot 0, and its binding is
        // stored in slot 2 of the three-slot bindings array.
        includes.setIncludes(0, new String[] {"layout_chart_load_state"}, new int[] {2}, new int[] {R.layout.layout_chart_load_state});
        viewsWithIds = null;
    }

    public ChartLoadBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ChartLoadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable slots, matching the five cases handled in onFieldChange.
        super(bindingComponent, root, 5
                , (FrameLayout) bindings[1]
                , (BaseBinding) bindings[2]
        );
        this.frame.setTag(null);
        // Makes the included binding a child of this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.includedLayout);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 (all bits set) so pending work is reported from the start; the constructor then
     * replaces it with 0x80.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, since executeBindings runs it.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-rebind bit; masks 0xf7, 0xe5, 0xa3, 0xb1 and 0xa1 in
            // executeBindings all contain it.
            dirtyFlags = 0x80L;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; unknown slots return false and
        // mark nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeChartModel((LoadStateViewModel) object, fieldId);
            case 1 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeError((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeLoadState((BaseBinding) object, fieldId);
            case 4 :
                return onChangeEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadState(BaseBinding LoadState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // 0x8 lies outside every mask in executeBindings, so it only forces a pass in
                    // which the included binding is executed.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChartModel(LoadStateViewModel ChartModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // 0x42 is 0x40 (redo loaded and visibility) plus 0x2, which lies in 0xa3 and
                    // makes the error field be read and registered again.
                    dirtyFlags |= 0x42L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(ObservableBoolean Empty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // 0x50 is 0x40 plus 0x10, which lies in 0xb1 and makes the loading field be
                    // read and registered again.
                    dirtyFlags |= 0x50L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(ObservableBoolean Error, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // 0x4 lies in 0xf7 and 0xe5 but not in 0xa3, 0xb1 or 0xa1, so only loaded and
                    // the frame visibility are redone.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 68 is accepted; any other id returns false, and a value of the wrong
        // type fails the cast.
        if (68 == variableId) {
            setViewModel((ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setViewModel(ReportViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies in every source mask, so a new view model refetches the source and all its
            // fields.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive during this pass
            // set fresh bits for the next pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReportViewModel viewModel = this.viewModel;
        ObservableBoolean source$loading = null;
        boolean source$loaded = false;
        ObservableBoolean source$noData = null;
        boolean source$noData$__local$0 = false;
        LoadStateViewModel source = null;
        ObservableBoolean source$error = null;
        boolean sourceNoDataSourceLoadedSourceNoDataSource = false;
        // Slot 0 is pointed at the current source, dropping any previous source's registration;
        // with no view model the source is null.
        if ((dirtyFlags & 0xf7L) != 0) {
            if (viewModel != null) {
                source = viewModel.getSource();
            }
            updateRegistration(0, source);
                if ((dirtyFlags & 0xe5L) != 0) {
                        if (source != null) {
                            source$loaded = source.isLoaded();
                        }
                    if ((dirtyFlags & 0xe5L) != 0) {
                        // 0x200 marks a loaded source in the local flags and gates the noData read
                        // below. Example: loaded true with 0x20 dirty gives 0x220.
                        if(source$loaded) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
                if ((dirtyFlags & 0xa3L) != 0) {
                        if (source != null) {
                            source$error = source.error;
                        }
                    updateRegistration(1, source$error);
                }
                if ((dirtyFlags & 0xb1L) != 0) {
                        if (source != null) {
                            source$loading = source.loading;
                        }
                    updateRegistration(4, source$loading);
                }
        }
        // 0x200 is only set inside the 0xf7 block, so source here is the one fetched in this pass.
        if ((dirtyFlags & 0x200L) != 0) {
                if (source != null) {
                    source$noData = source.noData;
                }
            updateRegistration(2, source$noData);
            source$noData$__local$0 = (source$noData != null) ? source$noData.get() : false;
            source$noData$__local$0 = !source$noData$__local$0;
        }
        if ((dirtyFlags & 0xe5L) != 0) {
                // Visible only when loaded and noData is false. Example: loaded true and noData
                // false give true; loaded false gives false without reading noData.
                sourceNoDataSourceLoadedSourceNoDataSource = (source$loaded) ? (source$noData$__local$0) : false;
        }
        if ((dirtyFlags & 0xe5L) != 0) {
            ViewBindingAdapter.setVisible(this.frame, sourceNoDataSourceLoadedSourceNoDataSource);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The included binding receives the source, possibly null, whenever 0x80, 0x20 or 0x1
            // is dirty.
            this.includedLayout.setBaseViewModel(source);
        }
        // Runs the included binding's pending work on every pass, even when none of this binding's
        // masks matched.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }
}
