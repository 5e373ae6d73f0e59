/*
 * Binds an alarm-type filter screen to an AlarmTypeFilterViewModel: a select-all label whose text
 * flips between select-all and clear, a done label showing the selected count, and an included
 * load-state layout driven by the model's loadStatus. Observed objects report changes through
 * onFieldChange, which sets dirty bits; setters and invalidateAll also set bits and request a
 * rebind. executeBindings snapshots the bits, recomputes only the values whose masks are hit, and
 * finally runs the included binding in the same pass. Invalidation, pending checks and the
 * lifecycle owner are all forwarded to the included binding so the two stay in step.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.AlarmType;
import com.fentevik.motorcycle.viewmodel.AlarmTypeFilterViewModel;

public class SelectionListBinding extends RecyclerListBinding implements callback.ClickHandler.Listener {

    private static final IncludedLayouts includes;

    private static final SparseIntArray views;

    private final View.OnClickListener clickListener;
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 load-state binding, 0x2 view model replaced, 0x4 alarmTypes list changed, 0x8
     * loadStatus changed, 0x10 view-model property 8 changed, 0x20 full refresh; 0x40 and 0x80
     * record which label branch was taken. The initial -1 sets them all for the first pass.
     */
    private long dirtyFlags = -1;
    /**
     * Created on the first bind and then reused, so later rebinds swap its view model instead of
     * allocating a new listener.
     */
    private SelectionClickListener selectionListener;

    static {
        // Slot 0 is the root, which includes layout_load_state into slot 3. recycler_view and
        // btn_layout get slots 4 and 5, and slots 1 and 2 hold the two labels passed to the
        // superclass.
        includes = new IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"layout_load_state"}, new int[]{3}, new int[]{R.layout.layout_load_state});
        views = new SparseIntArray();
        views.put(R.id.recycler_view, 4);
        views.put(R.id.btn_layout, 5);
    }

    public SelectionListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, views));
    }

    private SelectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching onFieldChange ids 0 to 3.
        super(bindingComponent, root, 4, (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[5], (IndexedBinding) bindings[3], (RecyclerView) bindings[4]);
        selectAllView.setTag(null);
        doneView.setTag(null);
        // Marks the included load-state binding as contained by this one so it is managed as its
        // child.
        setContainedBinding(includedBinding);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        // One handler serves the whole lifetime. onClick reads the current view model at click
        // time, so this listener is attached only on full invalidation and never rebound.
        clickListener = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it at the
        // end of each pass.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x20 alone; every mask tested in executeBindings contains 0x20, so a full
            // refresh recomputes every output.
            dirtyFlags = 0x20L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration slots: 1 is registered in setViewModel, 2 and 3 in
        // executeBindings. Returning true marks the change as handled so a rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeLoadState((IndexedBinding) object, fieldId);
            case 1:
                return onChangeViewModel((AlarmTypeFilterViewModel) object, fieldId);
            case 2:
                return onChangeAlarmTypes((ObservableList<AlarmType>) object, fieldId);
            case 3:
                return onChangeCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadState(IndexedBinding LoadState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AlarmTypeFilterViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAlarmTypes(ObservableList<AlarmType> AlarmTypes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableInt Count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so it observes under the same lifecycle as this
        // binding.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 68 is accepted; other ids return false.
        if (68 == variableId) {
            setViewModel((AlarmTypeFilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AlarmTypeFilterViewModel viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.selectAll();
        }
    }

    @Override
    public void setViewModel(AlarmTypeFilterViewModel ViewModel) {

        // Slot 1 now observes the new model, so its property changes arrive as onFieldChange id 1.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stringDoneViewResourcesGetStringDoneWithNumCount = null;
        android.view.View.OnClickListener viewModelJavaLangObjectNullSelectionListenerSelectionListener1SelectionListener = null;
        boolean selectedAlarmCountConvertSelectedAlarmCountAlarmTypesSize = false;
        // viewModel
        AlarmTypeFilterViewModel viewModel = this.viewModel;
        int includedBindingMAlarmPager = 0;
        int selectedAlarmCountDynamicSelectedAlarmTypesSize = 0;
        // viewModel.loadStatus
        ObservableInt loadStatus = null;
        // count < viewModel.alarmTypes.size() ? R.string.selection_all : R.string.selection_all_clear
        java.lang.String selectedAlarmCountConvertSelectedAlarmCountSelectAllViewResourcesGetStringSelectionAllClearSelectionAll = null;
        // viewModel.countSelected()
        int viewModelCountSelected = 0;
        // viewModel.alarmTypes
        ObservableList<AlarmType> viewModelAlarmTypes = null;

        // 0x3e is every input bit except 0x1; a load-state change needs only the included binding
        // run at the end.
        if ((dirtyFlags & 0x3eL) != 0) {
            // 0x36 covers a new model, a list change, property 8 and full refresh. The count and
            // list are read together because the select-all label compares them.
            if ((dirtyFlags & 0x36L) != 0) {

                if (viewModel != null) {
                    // read viewModel.countSelected()
                    viewModelCountSelected = viewModel.countSelected();
                    // read viewModel.alarmTypes
                    viewModelAlarmTypes = viewModel.alarmTypes;
                }
                // Re-registers slot 2 against the current list, so later additions or removals set
                // 0x4.
                updateRegistration(2, viewModelAlarmTypes);

                // The done text skips plain list changes (0x4) because it depends only on the
                // selected count.
                if ((dirtyFlags & 0x32L) != 0) {
                    stringDoneViewResourcesGetStringDoneWithNumCount = doneView.getResources().getString(R.string.done_with_num, viewModelCountSelected);
                }

                if (viewModelAlarmTypes != null) {
                    // read viewModel.alarmTypes.size()
                    selectedAlarmCountDynamicSelectedAlarmTypesSize = viewModelAlarmTypes.size();
                }
                // read count < viewModel.alarmTypes.size()
                selectedAlarmCountConvertSelectedAlarmCountAlarmTypesSize = (viewModelCountSelected) < (selectedAlarmCountDynamicSelectedAlarmTypesSize);
                if(selectedAlarmCountConvertSelectedAlarmCountAlarmTypesSize) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // Example: 2 of 5 selected gives 2 < 5, so the label offers select-all; 5 of 5
                // gives the clear label. With no view model both values are 0 and the clear label
                // is used.
                selectedAlarmCountConvertSelectedAlarmCountSelectAllViewResourcesGetStringSelectionAllClearSelectionAll = selectAllView.getResources().getString(selectedAlarmCountConvertSelectedAlarmCountAlarmTypesSize ? R.string.selection_all : R.string.selection_all_clear);
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (viewModel != null) {

                        // Runs only with a non-null model; otherwise the local listener stays null
                        // and doneView loses its handler below.
                        viewModelJavaLangObjectNullSelectionListenerSelectionListener1SelectionListener = ((selectionListener == null) ? (selectionListener = new SelectionClickListener()) : selectionListener).bind(viewModel);
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadStatus
                    loadStatus = viewModel.loadStatus;
                }

                // Slot 3 follows the current loadStatus so its changes set 0x8.
                updateRegistration(3, loadStatus);

                if (loadStatus != null) {
                    // read viewModel.loadStatus.get()
                    includedBindingMAlarmPager = loadStatus.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            this.selectAllView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            TextViewBindingAdapter.setText(this.selectAllView, selectedAlarmCountConvertSelectedAlarmCountSelectAllViewResourcesGetStringSelectionAllClearSelectionAll);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // A null listener here clears any earlier done-click handler.
            this.doneView.setOnClickListener(viewModelJavaLangObjectNullSelectionListenerSelectionListener1SelectionListener);
            // The included load-state layout is bound to the same view model on every model change
            // or full refresh.
            this.includedBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.doneView, stringDoneViewResourcesGetStringDoneWithNumCount);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.includedBinding.setPosition(includedBindingMAlarmPager);
        }
        // Runs the included binding's pending work now so its updates land in this same pass.
        ViewDataBinding.executeBindingsOn(includedBinding);
    }

    // Listener Stub Implementations

    public static class SelectionClickListener implements android.view.View.OnClickListener {

        private AlarmTypeFilterViewModel viewModel;

        /**
         * Stores the model even when null and returns null in that case, so the result can go
         * straight to setOnClickListener.
         */
        public SelectionClickListener bind(AlarmTypeFilterViewModel vm) {

                this.viewModel = vm;

            return (vm) == (null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onConfirmClick. In this binding the listener is
            // attached only after bind returned this, so the model is set.
            this.viewModel.onConfirmClick(arg0);
        }
    }

}
