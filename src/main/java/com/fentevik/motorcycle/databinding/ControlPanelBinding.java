/*
 * Binds a two-panel ConstraintLayout to a CenterNumberFragment. All four buttons share one click
 * stub that forwards to the fragment's onClick, and the fragment's loading ObservableBoolean
 * decides which panel is shown and how btnCancel and confirmButton are tinted. setViewModel and
 * the observable callback OR bits into mDirtyFlags: 0x2 for the fragment, 0x1 for loading and 0x4
 * for a full invalidation. executeBindings clears those bits under the lock, registers the current
 * observable and runs only the blocks whose mask matches.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

public class ControlPanelBinding extends ButtonPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression get slots 7 to 11, after the bound views in
        // slots 0 to 6, which is why mapBindings is asked for 12 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view8, 7);
        sViewsWithIds.put(R.id.textView, 8);
        sViewsWithIds.put(R.id.editText4, 9);
        sViewsWithIds.put(R.id.textView11, 10);
        sViewsWithIds.put(R.id.textView8, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout leftPanel;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rightPanel;
    // listeners
    private ControlClickListener mViewModelOnClickAndroidViewViewOnClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ControlPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ControlPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the loading observable, registered in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[7]
            );
        this.btnCancel.setTag(null);
        this.btnOk.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftPanel = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.leftPanel.setTag(null);
        this.rightPanel = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.rightPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks 0x7 and 0x6, so a full invalidation runs every block in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.item is the only variable this layout accepts; any other id returns false.
        if (BR.item == variableId) {
            setViewModel((ui.command.CenterNumberFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ui.command.CenterNumberFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedObservable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedObservable(androidx.databinding.ObservableBoolean SelectedObservable, int fieldId) {
        // ObservableBoolean.set notifies with BR._all when the value changes, so flipping loading
        // sets 0x1 and schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectedObservableLoadingBoolean0 = false;
        ControlClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean selectedObservable = null;
        int androidColorWhiteP80AndroidColorBlackP10 = 0;
        int androidColorBlackP10AndroidColorWhiteP80 = 0;
        boolean selectedObservableLoadingBoolean = false;
        boolean selectedObservableLoadingBoolean1 = false;
        ui.command.CenterNumberFragment viewModel = mViewModel;

        // Mask 0x7 covers loading, the fragment or invalidation. For example, loading flipping to
        // true leaves only 0x1: this block tints btnCancel white_p80 and confirmButton black_p10
        // and passes false for leftPanel and true for rightPanel, while 0x6 does not match, so the
        // listeners are kept.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    selectedObservable = viewModel.loading;
                }
                // A null field unregisters slot 0, so a previous fragment's observable stops
                // triggering rebinds.
                updateRegistration(0, selectedObservable);

            if (selectedObservable != null) {
                // read viewModel.selected.get()
                selectedObservableLoadingBoolean0 = selectedObservable.get();
            }
            // These bits go only into the local copy and record which side of the loading test was
            // taken; they never reach mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(selectedObservableLoadingBoolean0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // read selected ? @color/white_p80 : @color/black_p10
            androidColorWhiteP80AndroidColorBlackP10 = ((selectedObservableLoadingBoolean0) ? (getColorFromResource(btnCancel, R.color.white_p80)) : (getColorFromResource(btnCancel, R.color.black_p10)));
            // read !selected
            selectedObservableLoadingBoolean = !selectedObservableLoadingBoolean0;
            // read selected ? @color/black_p10 : @color/white_p80
            androidColorBlackP10AndroidColorWhiteP80 = ((selectedObservableLoadingBoolean0) ? (getColorFromResource(confirmButton, R.color.black_p10)) : (getColorFromResource(confirmButton, R.color.white_p80)));
            // read selected
            selectedObservableLoadingBoolean1 = selectedObservableLoadingBoolean0;
        }
        // Mask 0x6 means the fragment changed or everything was invalidated; a change to loading
        // alone keeps the current listeners.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onClick(android.view.View)
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new ControlClickListener()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Each colour is wrapped as a single-colour state list, so the tint is the same in
            // every button state.
            androidx.core.view.ViewCompat.setBackgroundTintList(this.btnCancel, androidx.databinding.adapters.Converters.convertColorToColorStateList(androidColorWhiteP80AndroidColorBlackP10));
            androidx.core.view.ViewCompat.setBackgroundTintList(this.confirmButton, androidx.databinding.adapters.Converters.convertColorToColorStateList(androidColorBlackP10AndroidColorWhiteP80));
            // leftPanel gets the negation of loading and rightPanel gets the value itself, so
            // exactly one of the two is passed true.
            ViewBindingAdapter.setVisible(this.leftPanel, selectedObservableLoadingBoolean);
            ViewBindingAdapter.setVisible(this.rightPanel, selectedObservableLoadingBoolean1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // One shared stub serves all four buttons, and the fragment's onClick receives the
            // clicked view.
            this.btnCancel.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.btnOk.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.cancelButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.confirmButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ControlClickListener implements android.view.View.OnClickListener{
        private ui.command.CenterNumberFragment value;
        /**
         * Returns null for a null fragment, so the buttons have their listener removed rather than
         * calling into nothing.
         */
        public ControlClickListener setValue(ui.command.CenterNumberFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
