/*
 * Binds the GPRS settings screen to a ShakeFragment view model. Its observable loading flag picks
 * the background colours of two buttons and which of two inner layouts is passed true to
 * setVisible, and all four buttons share one click listener that forwards to the fragment. Setters
 * and field-change callbacks only OR bits into dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views their masks cover.
 * The bits are 0x1 for a loading change, 0x2 for a new view model and 0x4 for a full rebind.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;

import cn.selrora.tracker.R;

import ui.command.ShakeFragment;

public class GprsSettingsBinding extends RadioSettingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the ids of views that have no binding expressions to slots 7 to 11 of the bindings
     * array, after the tagged slots 0 to 6.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view8, 7);
        viewsWithIds.put(R.id.textView12, 8);
        viewsWithIds.put(R.id.radioGroup, 9);
        viewsWithIds.put(R.id.textView11, 10);
        viewsWithIds.put(R.id.textView8, 11);
    }

    /**
     * Created on first need and then reused, so a new view model only retargets the same listener
     * object.
     */
    private GprsClickListener listener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit.
     */
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout firstLayout;
    private final ConstraintLayout secondLayout;

    public GprsSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Resolves the 12 view slots of the inflated layout: tagged views by their binding tags,
        // the rest through viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private GprsSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single registration slot 0 used for
        // loading.
        super(bindingComponent, root, 1
                , (Button) bindings[1]
                , (Button) bindings[6]
                , (Button) bindings[4]
                , (Button) bindings[2]
                , (RadioGroup) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (View) bindings[7]
        );
        // Clears the tags the layout carried so mapBindings could find these bound views.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLayout = (ConstraintLayout) bindings[3];
        this.firstLayout.setTag(null);
        this.secondLayout = (ConstraintLayout) bindings[5];
        this.secondLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are set even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses nothing, because 0x4 alone matches every mask in
            // executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // A value that is not a ShakeFragment throws ClassCastException; any id other than
            // BR.item returns false so the caller knows it was not handled.
            setViewModel((ShakeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ShakeFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // On its own, 0x2 makes the next pass re-read loading and rebuild the click listener.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // Only whole-object notifications mark the binding dirty; other field ids return false and
        // cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy = 0;

        // Copying and clearing under the lock means a change that arrives during binding sets
        // fresh bits and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ShakeFragment source = this.viewModel;
        GprsClickListener viewModelClickListener = null;
        int firstButtonColor = 0;
        long loadingDirtyFlags = dirtyFlagsCopy & 0x7L;
        boolean viewModelLoading;
        boolean viewModelLoadingViewModelLoadingFalse;
        int fourthButtonColor;

        if (loadingDirtyFlags != 0) {
            // read viewModel.loading
            ObservableBoolean variableReference = (source != null) ? source.loading : null;
            // Registers the current loading object in slot 0 so its changes reach onFieldChange; a
            // null reference drops the earlier registration.
            updateRegistration(0, variableReference);
            // With no view model or no loading field, everything binds as not loading.
            boolean loading = (variableReference != null) ? variableReference.get() : false;
            if (loadingDirtyFlags != 0) {
                if (loading) {
                    dirtyFlagsCopy |= 0x10L;
                    dirtyFlagsCopy |= 0x40L;
                } else {
                    dirtyFlagsCopy |= 0x8L;
                    dirtyFlagsCopy |= 0x20L;
                }
            }
            // Example: when loading is true, the first button gets R.color.white_p80 and the
            // fourth R.color.black_p10, firstLayout receives false and secondLayout true. When
            // loading is false, all four are swapped.
            int loadingFirstButtonColor = loading ? ViewDataBinding.getColorFromResource(this.firstButton, R.color.white_p80) : ViewDataBinding.getColorFromResource(this.firstButton, R.color.black_p10);
            viewModelLoadingViewModelLoadingFalse = !loading;
            fourthButtonColor = loading ? ViewDataBinding.getColorFromResource(this.fourthButton, R.color.black_p10) : ViewDataBinding.getColorFromResource(this.fourthButton, R.color.white_p80);
            // The listener is rebuilt only for a new view model or a full rebind; a loading change
            // alone (0x1) leaves the buttons' listeners as they are.
            if ((dirtyFlagsCopy & 0x6L) != 0 && source != null) {
                GprsClickListener currentListener = listener;
                if (currentListener == null) {
                    currentListener = new GprsClickListener();
                    listener = currentListener;
                }
                viewModelClickListener = currentListener.setValue(source);
            }
            viewModelLoading = loading;
            firstButtonColor = loadingFirstButtonColor;
        } else {
            // These defaults never reach a view, because with no bit of 0x7 set both update blocks
            // below are skipped.
            viewModelLoading = false;
            fourthButtonColor = 0;
            viewModelLoadingViewModelLoadingFalse = false;
        }

        if ((dirtyFlagsCopy & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.firstButton, Converters.convertColorToDrawable(firstButtonColor));
            ViewBindingAdapter.setBackground(this.fourthButton, Converters.convertColorToDrawable(fourthButtonColor));
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.firstLayout, viewModelLoadingViewModelLoadingFalse);
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.secondLayout, viewModelLoading);
        }
        // A null listener here, from a null view model, removes click handling from all four
        // buttons.
        if ((dirtyFlagsCopy & 0x6L) != 0) {
            this.firstButton.setOnClickListener(viewModelClickListener);
            this.secondButton.setOnClickListener(viewModelClickListener);
            this.thirdButton.setOnClickListener(viewModelClickListener);
            this.fourthButton.setOnClickListener(viewModelClickListener);
        }
    }

    /**
     * One instance serves all four buttons, so the fragment must tell them apart by the view
     * passed to onClick.
     */
    public static class GprsClickListener implements View.OnClickListener{
        private ShakeFragment viewModel;
        /**
         * Returns itself only for a non-null view model, so the result can go straight to
         * setOnClickListener.
         */
        public GprsClickListener setValue(ShakeFragment value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
        }
    }
}
