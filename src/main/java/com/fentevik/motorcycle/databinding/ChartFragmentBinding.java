/*
 * Binds a chart screen to a TimeRangeViewModel: the date title, the back and forward arrows, the
 * range tabs, the content frame's visibility and tint, and an included load-state layout. When the
 * view model or an observed field changes, it marks bits in dirtyFlags. executeBindings takes and
 * clears those bits, re-registers the observables it reads and updates only the views whose bits
 * are set. Arrow clicks and tab selections flow back into the view model through onClick and
 * onTabSelected, keyed by the source ids given in the constructor.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.report.TimeRange;
import app.report.TimeRangeViewModel;

import callback.ChartCheckListener;
import callback.ClickHandler;

import cn.selrora.tracker.BR;
import cn.selrora.tracker.R;

import com.google.android.material.tabs.TabLayout;
import com.fentevik.motorcycle.ui.base.LoadStateViewModel;

import java.util.Calendar;

public class ChartFragmentBinding extends BaseChartBinding implements ClickHandler.Listener, ChartCheckListener.ChartTabCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Nine binding slots in all; slot 6 holds the included layout_chart_load_state binding,
        // attached under the root view at slot 0.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(0, new String[]{"layout_chart_load_state"},
                new int[]{6}, new int[]{R.layout.layout_chart_load_state});
        // The two divider views get slots 7 and 8 by id only, so they can be handed to the base
        // class even though no expression binds them.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.line_h_1, 7);
        viewIds.put(R.id.line_h_2, 8);
    }

    private final TabLayoutBindingAdapter.TabSelectedListener chartCallback;

    @Nullable
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    @NonNull
    private final ConstraintLayout root;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with the
     * single full-rebind bit 0x1000.
     */
    private long dirtyFlags = -1L;

    public ChartFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                includes, viewIds));
    }

    private ChartFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observable slots, 0 to 7, matching the cases in onFieldChange and the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 8
                , (FrameLayout) bindings[5]
                , (Space) bindings[7], (View) bindings[8]
                , (BaseBinding) bindings[6], (TabLayout) bindings[1]
                , (TextView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[2]);
        this.frameContainer.setTag(null);
        setContainedBinding(this.includedLayout);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tabLayout.setTag(null);
        this.titleView.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback1 = new ClickHandler(this, 3);
        this.chartCallback = new ChartCheckListener(this, 1);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included load-state layout also counts, so this binding is not
        // reported idle while that one still has changes.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1000 is part of every mask executeBindings tests, so this one bit rebinds
            // every view and also reattaches the listeners, which only that bit triggers.
            this.dirtyFlags = 0x1000L;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 rangeUnit, 1 the view model, 2 refresher, 3 the included binding, 4
        // refresher.loading, 5 refresher.error, 6 refresher.noData, 7 dateSelected; an unknown
        // slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeRange((ObservableField<TimeRange>) object, fieldId);
            case 1:
                return onChangeViewModel((TimeRangeViewModel) object, fieldId);
            case 2:
                return onChangeBaseState((LoadStateViewModel) object, fieldId);
            case 3:
                return onChangeLoadState((BaseBinding) object, fieldId);
            case 4:
                return onChangeShowB((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeShowA((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeShowC((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeDate((ObservableField<Calendar>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRange(ObservableField<TimeRange> range, int field) {
        if (field != BR._all) {
            return false;
        }
        synchronized (this) {
            // 0x1 refreshes the rangeUnit registration, and 0x100, 0x200 and 0x400 recompute the
            // left arrow's enabled state, the title and the frame tint.
            this.dirtyFlags |= 0x701L;
        }
        return true;
    }

    private boolean onChangeViewModel(TimeRangeViewModel viewModel, int field) {
        // A whole-object change marks 0x2, which reruns every read from the view model; field ids
        // 24, 60 and 42 each mark one bit, 0x100, 0x200 or 0x400, so only the left arrow's enabled
        // state, the title or the tint is recomputed.
        if (field == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else if (field == 24) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        } else if (field == 60) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        } else if (field == 42) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBaseState(LoadStateViewModel baseState, int field) {
        // A whole refresher change marks 0x4, so its inner observables are re-registered and the
        // included layout receives it again; field id 57 marks only 0x800, the bit that rechecks
        // isLoaded and the frame's visibility.
        if (field == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else if (field == 57) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadState(BaseBinding loadState, int field) {
        if (field != BR._all) {
            return false;
        }
        // Bit 0x8 appears in none of executeBindings' masks, so this change only makes
        // hasPendingBindings report true.
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeShowB(ObservableBoolean showB, int field) {
        if (field != BR._all) {
            return false;
        }
        synchronized (this) {
            // 0x10 refreshes the loading registration and 0x800 rechecks whether the content frame
            // is shown.
            this.dirtyFlags |= 0x810L;
        }
        return true;
    }

    private boolean onChangeShowA(ObservableBoolean showA, int field) {
        if (field != BR._all) {
            return false;
        }
        synchronized (this) {
            // 0x20 refreshes the error registration and 0x800 rechecks whether the content frame
            // is shown.
            this.dirtyFlags |= 0x820L;
        }
        return true;
    }

    private boolean onChangeShowC(ObservableBoolean showC, int field) {
        if (field != BR._all) {
            return false;
        }
        synchronized (this) {
            // 0x40 is in the visibility mask 0x1846, so a noData change shows or hides the content
            // frame again.
            this.dirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeDate(ObservableField<Calendar> date, int field) {
        if (field != BR._all) {
            return false;
        }
        synchronized (this) {
            // 0x80 refreshes the dateSelected registration; 0x100, 0x200 and 0x400 recompute the
            // left arrow's enabled state, the title and the tint.
            this.dirtyFlags |= 0x780L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 68 is the only one this layout takes; any other id returns false so the
        // caller knows it was not set.
        if (68 == variableId) {
            setViewModel((TimeRangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // A null view model makes either click a no-op; other source ids are ignored.
        switch (sourceId) {
            case 2: {
                TimeRangeViewModel timeRangeViewModel = this.viewModel;
                boolean viewModelNotNull = (timeRangeViewModel != null);
                if (viewModelNotNull) {
                    timeRangeViewModel.moveForward();
                }
                break;
            }
            case 3: {
                TimeRangeViewModel timeRangeViewModel1 = this.viewModel;
                boolean viewModelNotNull1 = (timeRangeViewModel1 != null);
                if (viewModelNotNull1) {
                    timeRangeViewModel1.moveBack();
                }
                break;
            }
        }
    }

    @Override
    public void onTabSelected(int pos, TabLayout.Tab tab) {
        TimeRangeViewModel timeRangeViewModel = this.viewModel;
        boolean viewModelNotNull = (timeRangeViewModel != null);
        // Nothing happens without both a view model and a tab; the tab's position is passed on as
        // the range index.
        if (viewModelNotNull && tab != null) {
            tab.getPosition();
            timeRangeViewModel.selectRange(tab.getPosition());
        }
    }

    public void setViewModel(@Nullable TimeRangeViewModel ViewModel) {
        // Registering at slot 1 routes the view model's own property changes to onChangeViewModel
        // and replaces any earlier view model's registration.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a change that lands during this pass
        // sets new bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimeRangeViewModel viewModel = this.viewModel;
        LoadStateViewModel baseState = null;
        boolean loadStateIsLoaded = false;
        boolean loadStateHasData = false;
        CharSequence viewModelGetDateLabel = null;
        int viewModelRefresh = 0;
        boolean viewModelBeforeToday = false;

        // 0x1ff7 covers every stored bit except 0x8, so any change that affects a view enters the
        // read phase.
        if ((dirtyFlags & 0x1ff7L) != 0) {
            if ((dirtyFlags & 0x1003L) != 0) {
                // read viewModel.rangeUnit
                updateRegistration(0, viewModel != null ? viewModel.rangeUnit : null);
            }
            if ((dirtyFlags & 0x1876L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refresher
                    baseState = viewModel.refresher;
                }
                updateRegistration(2, baseState);

                if ((dirtyFlags & 0x1016L) != 0) {
                    // read viewModel.refresher.loading
                    updateRegistration(4, baseState != null ? baseState.loading : null);
                }
                if ((dirtyFlags & 0x1026L) != 0) {
                    // read viewModel.refresher.error
                    updateRegistration(5, baseState != null ? baseState.error : null);
                }
                if ((dirtyFlags & 0x1846L) != 0) {
                    if (baseState != null) {
                        // read viewModel.refresher.loaded
                        loadStateIsLoaded = baseState.isLoaded();
                    }
                    // noData is only read once the state is loaded
                    if (loadStateIsLoaded) {
                        // 0x4000 and 0x2000 exist only in this local copy and choose whether the
                        // noData block below runs; for example, a new view model (0x2) whose
                        // refresher is loaded adds 0x4000.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1202L) != 0 && viewModel != null) {
                // read viewModel.getDateLabel()
                viewModelGetDateLabel = viewModel.getDateLabel();
            }
            if ((dirtyFlags & 0x1402L) != 0 && viewModel != null) {
                // read viewModel.refresh()
                viewModelRefresh = viewModel.refresh();
            }
            if ((dirtyFlags & 0x1082L) != 0) {
                // read viewModel.dateSelected
                updateRegistration(7, viewModel != null ? viewModel.dateSelected : null);
            }
            if ((dirtyFlags & 0x1102L) != 0 && viewModel != null) {
                // read viewModel.getBeforeToday()
                viewModelBeforeToday = viewModel.isBeforeToday();
            }
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            ObservableBoolean loadStateNoData = null;
            if (baseState != null) {
                // read viewModel.refresher.noData
                loadStateNoData = baseState.noData;
            }
            updateRegistration(6, loadStateNoData);
            loadStateHasData = !(loadStateNoData != null ? loadStateNoData.get() : false);
        }
        // Parsed as (flags test && loaded) ? hasData : false, and hasData stays false unless the
        // noData block ran, so the frame shows only when the state is loaded and noData is not
        // true; loaded with noData false gives true.
        boolean showContent = ((dirtyFlags & 0x1846L) != 0) && loadStateIsLoaded ? loadStateHasData : false;
        if ((dirtyFlags & 0x1846L) != 0) {
            ViewBindingAdapter.setVisible(this.frameContainer, showContent);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            // The tint index comes from refresh(), read only when 0x400, 0x2 or the full bit is
            // set; with no view model it is 0.
            ViewBindingAdapters.setTintIndex(this.frameContainer, viewModelRefresh);
        }
        if ((dirtyFlags & 0x1006L) != 0) {
            // Runs on a full rebind, a new view model or a new refresher object, and passes null
            // when there is none.
            this.includedLayout.setBaseViewModel(baseState);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Listeners are attached only on a full rebind, which the constructor triggers, since
            // they stay fixed for this binding's life.
            TabLayoutBindingAdapter.bindTabListeners(this.tabLayout, this.chartCallback, null, null, null);
            this.iconLeft.setOnClickListener(this.mCallback1);
            this.iconRight.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0x1202L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelGetDateLabel);
        }
        if ((dirtyFlags & 0x1102L) != 0) {
            // With no view model, isBeforeToday is not read and the left arrow is disabled.
            this.iconLeft.setEnabled(viewModelBeforeToday);
        }
        // The included layout binds last, after it has received the current refresher.
        executeBindingsOn(this.includedLayout);
    }
}
