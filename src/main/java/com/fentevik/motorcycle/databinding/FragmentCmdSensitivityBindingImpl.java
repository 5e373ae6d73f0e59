/*
 * Binds a SensitivityFragment to a four-button screen with an included radio-group binding
 * (mChild). The view model's loading flag decides which container is visible and which colours
 * mButton and mButton2 get. Every button click goes to the view model's onClick, and its
 * levelAdapter is handed to the child binding. Dirty bit 1 means loading changed, bit 2 means the
 * child changed, bit 4 means the view model was replaced and bit 8 means a full invalidation. The
 * child is invalidated, given the lifecycle owner, checked for pending bindings and executed
 * together with this binding.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.selrora.tracker.R;
import ui.command.SensitivityFragment;
import cmdspec.ChoiceParam;

public class FragmentCmdSensitivityBindingImpl extends ButtonGroupBinding {
    /**
     * 12 slots cover every view that mapBindings fills, including the included child binding.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView3;
    private ButtonClickListener mViewModelClickListener;

    /**
     * A single shared listener for all four buttons that forwards clicks to the view model's
     * onClick. It returns null when given a null view model, so the buttons lose their listener.
     */
    public static class ButtonClickListener implements View.OnClickListener {
        private SensitivityFragment value;

        public ButtonClickListener setViewModel(SensitivityFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }

    static {
        // The radio-group layout is included inside the view at slot 3 (mboundView3), and its
        // binding goes into slot 7.
        includes.setIncludes(3, new String[]{"layout_cmd_down_radio_group"}, new int[]{7}, new int[]{R.layout.layout_cmd_down_radio_group});
        // These ids fill slots 8 to 11, the plain views passed to the superclass constructor.
        viewsWithIds.put(R.id.view8, 8);
        viewsWithIds.put(R.id.textView12, 9);
        viewsWithIds.put(R.id.textView11, 10);
        viewsWithIds.put(R.id.textView8, 11);
    }

    public FragmentCmdSensitivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private FragmentCmdSensitivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 matches the two tracked objects: loading at local field 0 and the
        // child binding at 1.
        super(bindingComponent, root, 2, (Button) bindings[1], (Button) bindings[6], (Button) bindings[4], (Button) bindings[2], (ConstraintLayout) bindings[5], (RadioGroupBinding) bindings[7], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[11], (View) bindings[8]);
        this.mDirtyFlags = -1;
        this.mButton.setTag(null);
        this.mButton9.setTag(null);
        this.mButton5.setTag(null);
        this.mButton2.setTag(null);
        this.mParent.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Registers the child so that its changes reach this binding through onFieldChange as
        // local field 1.
        setContainedBinding(this.mChild);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included child also counts, even when this binding's own flags are
        // clear.
        if (this.mChild.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // Invalidating the child as well makes a full refresh reach the radio group.
        this.mChild.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeRadioGroup((RadioGroupBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEnabled(ObservableBoolean loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRadioGroup(RadioGroupBinding arg0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // Forwarded so that the included child observes with the same lifecycle.
        this.mChild.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false.
        if (BR.item == variableId) {
            setViewModel((SensitivityFragment) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SensitivityFragment ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SensitivityFragment viewModel = this.mViewModel;
        ButtonClickListener viewModelClickListener = null;
        boolean checked = false;
        int mButtonColor = 0;
        // Mask 13 is bits 1, 4 and 8: loading, view model and full invalidation. A child-only
        // change (flags 2) gives 0 here, skips all of this work and only executes the child at the
        // end.
        long loadingDirty = dirtyFlags & 13;
        int mButton2Color;
        boolean notChecked;
        ChoiceParam viewAdapter;
        boolean visible;
        if (loadingDirty != 0) {
            ObservableBoolean status;
            if (viewModel != null) {
                status = viewModel.loading;
            } else {
                status = null;
            }
            // Moves the observation of local field 0 to the current loading flag, or clears it
            // when there is no view model.
            updateRegistration(0, status);
            if (status != null) {
                checked = status.get();
            }
            if (loadingDirty != 0) {
                if (checked) {
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                }
            }
            // The two buttons swap colours with the state
            mButton2Color = checked ? getColorFromResource(this.mButton2, R.color.black_p10) : getColorFromResource(this.mButton2, R.color.white_p80);
            // When checked is true, mButton gets white_p80 and mButton2 gets black_p10; when it is
            // false, the two colours are reversed.
            int buttonColor = checked ? getColorFromResource(this.mButton, R.color.white_p80) : getColorFromResource(this.mButton, R.color.black_p10);
            notChecked = !checked;
            // Mask 12 means the view model was replaced or everything was invalidated. A
            // loading-only change leaves the listener and adapter null here, but they are not
            // applied because the same mask guards their use below.
            if ((dirtyFlags & 12) != 0 && viewModel != null) {
                ButtonClickListener mViewModelClickListenerTemp = this.mViewModelClickListener;
                if (mViewModelClickListenerTemp == null) {
                    mViewModelClickListenerTemp = new ButtonClickListener();
                    this.mViewModelClickListener = mViewModelClickListenerTemp;
                }
                viewModelClickListener = mViewModelClickListenerTemp.setViewModel(viewModel);
                viewAdapter = viewModel.levelAdapter;
            } else {
                viewAdapter = null;
            }
            // mParent is shown while loading is true and mboundView3 while it is false, so only
            // one of the two is visible at a time.
            visible = checked;
            mButtonColor = buttonColor;
        } else {
            // These defaults are never applied, because the block below uses the same mask 13 that
            // led here.
            viewAdapter = null;
            visible = false;
            notChecked = false;
            mButton2Color = 0;
        }
        if ((dirtyFlags & 13) != 0) {
            ViewBindingAdapter.setBackground(this.mButton, Converters.convertColorToDrawable(mButtonColor));
            ViewBindingAdapter.setBackground(this.mButton2, Converters.convertColorToDrawable(mButton2Color));
            // The package's own ViewBindingAdapter is written out in full because the androidx
            // class with the same simple name is imported.
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.mParent, visible);
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.mboundView3, notChecked);
        }

        if ((dirtyFlags & 12) != 0) {
            this.mButton.setOnClickListener(viewModelClickListener);
            this.mButton9.setOnClickListener(viewModelClickListener);
            this.mButton5.setOnClickListener(viewModelClickListener);
            this.mButton2.setOnClickListener(viewModelClickListener);
            this.mChild.setViewModel(viewAdapter);
        }

        // Runs on every pass, whatever the flags, so the child's own pending changes are flushed
        // together with this binding.
        ViewDataBinding.executeBindingsOn(this.mChild);
    }
}
