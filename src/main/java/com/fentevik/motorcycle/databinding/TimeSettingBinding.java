/*
 * Binds an interval-setting layout to an IntervalFragment and uses the fragment's loading flag to
 * switch between two groups of widgets. When the flag is true, onLayout is shown; when it is
 * false, offLayout is shown. The flag also swaps the background colours of the first and fourth
 * buttons. All four buttons share one cached click listener that forwards to the fragment. The
 * fragment arrives through setVariable or setViewModel, which set a dirty bit and request a
 * rebind. executeBindings then re-registers slot 0 on loading, so its changes come back through
 * onFieldChange.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.selrora.tracker.R;

import ui.command.IntervalFragment;

public class TimeSettingBinding extends FragmentCmdIntervalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout offLayout;
    @NonNull
    private final ConstraintLayout onLayout;
    @Nullable
    private TimeSettingClickListener cachedClickListener;
    /**
     * Bit 0x01 means loading changed, 0x02 means the fragment was set and 0x04 means full
     * invalidation. Bits 0x08 to 0x40 are set only on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.view8, 7);
        sViewsWithIds.put(R.id.textView13, 8);
        sViewsWithIds.put(R.id.et_acc_on_time, 9);
        sViewsWithIds.put(R.id.textView, 10);
        sViewsWithIds.put(R.id.et_acc_off_time, 11);
        sViewsWithIds.put(R.id.textView11, 12);
        sViewsWithIds.put(R.id.textView8, 13);
    }

    public TimeSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 14 slots: tagged views in slots 0 to 6 and the id-only views in slots 7 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private boolean onChangeModelChecked(ObservableBoolean flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x04L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeModelChecked((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false with no state change.
        if (BR.item == variableId) {
            setViewModel((IntervalFragment) variable);
        } else return false;

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IntervalFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x02L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        IntervalFragment viewModel = this.viewModel;
        TimeSettingClickListener clickListener = null;
        boolean checked = false;
        // Any of the three stored bits means the values that depend on loading must be recomputed.
        long viewModelFlags = dirtyFlags & 0x07L;
        boolean offWidgetsVisible;
        boolean onWidgetsVisible;
        int firstButtonColor;
        int fourthButtonColor;

        if (viewModelFlags != 0) {
            ObservableBoolean checkedFlag = null;
            if (viewModel != null) {
                checkedFlag = viewModel.loading;
            }
            // Re-points slot 0 at the current loading flag, or at null when there is no fragment.
            updateRegistration(0, checkedFlag);
            if (checkedFlag != null) {
                checked = checkedFlag.get();
            }

            // Marks which color branch was taken.
            if (viewModelFlags != 0) {
                if (checked) {
                    dirtyFlags |= 0x10L | 0x40L;
                } else {
                    dirtyFlags |= 0x08L | 0x20L;
                }
            }
            // For example, loading true gives fourthButton black_p10 and firstButton white_p80,
            // and false gives the reverse. Each colour is resolved through its own button's
            // context.
            if (checked) {
                fourthButtonColor = getColorFromResource(this.fourthButton, R.color.black_p10);
            } else {
                fourthButtonColor = getColorFromResource(this.fourthButton, R.color.white_p80);
            }
            if (checked) {
                firstButtonColor = getColorFromResource(this.firstButton, R.color.white_p80);
            } else {
                firstButtonColor = getColorFromResource(this.firstButton, R.color.black_p10);
            }

            offWidgetsVisible = !checked;

            // The listener is rebuilt only when the fragment was set or on invalidation (0x06). A
            // loading change alone leaves clickListener null here, but it also skips the listener
            // block below, so the buttons keep the listener they already have.
            if ((dirtyFlags & 0x06L) != 0 && viewModel != null) {
                clickListener = cachedClickListener;
                if (clickListener == null) {
                    clickListener = new TimeSettingClickListener();

                    cachedClickListener = clickListener;
                }
                clickListener = clickListener.setValue(viewModel);
            }
            onWidgetsVisible = checked;
        } else {
            // These values only satisfy definite assignment. With viewModelFlags zero the blocks
            // below are skipped, so the values never reach the views.
            onWidgetsVisible = false;
            offWidgetsVisible = false;
            fourthButtonColor = 0;
            firstButtonColor = 0;
        }

        // Backgrounds and visibility are applied together whenever any of the three stored bits is
        // set.
        if ((dirtyFlags & 0x07L) != 0) {
            ViewBindingAdapter.setBackground(this.firstButton, Converters.convertColorToDrawable(firstButtonColor));
            ViewBindingAdapter.setBackground(this.fourthButton, Converters.convertColorToDrawable(fourthButtonColor));
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.offLayout, offWidgetsVisible);
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.onLayout, onWidgetsVisible);
        }
        // With no fragment, setValue is never reached and all four buttons get a null listener.
        if ((dirtyFlags & 0x06L) != 0) {
            this.firstButton.setOnClickListener(clickListener);
            this.secondButton.setOnClickListener(clickListener);
            this.thirdButton.setOnClickListener(clickListener);
            this.fourthButton.setOnClickListener(clickListener);
        }
    }

    public static class TimeSettingClickListener implements View.OnClickListener {
        private IntervalFragment model;
        public TimeSettingClickListener setValue(@Nullable IntervalFragment value) {
            model = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the clicked view to the fragment from the last setValue call.
            model.onClick(view);
        }
    }

    private TimeSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object bindings[]) {
        // 1 is the single observable slot (loading); the buttons, text fields and labels are
        // passed to the base class by slot index.
        super(bindingComponent, root, 1
                , (Button) bindings[1]
                , (Button) bindings[6]
                , (Button) bindings[4]
                , (Button) bindings[2]
                , (EditText) bindings[11]
                , (EditText) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (View) bindings[7]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        // The three ConstraintLayouts are held only in this class, so that the visibility code can
        // reach offLayout and onLayout.
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.offLayout = (ConstraintLayout)bindings[3];
        this.offLayout.setTag(null);
        this.onLayout = (ConstraintLayout)bindings[5];
        this.onLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x04 so the first pass applies colours, visibility and listeners.
        invalidateAll();
    }
}
