/*
 * Binds the SMS settings screen to a DisplacementFragment. Its loading flag sets two button
 * backgrounds and which of two inner layouts is passed true to setVisible, and its selectedOption
 * picks the checked radio button. All four buttons share one click listener that forwards to the
 * fragment. The radio group is two-way: checking a button writes the checked view id back into
 * selectedOption through checkedChangedCallback, and a change to selectedOption rebinds the group.
 * The bits are 0x1 for loading, 0x2 for selectedOption, 0x4 for a new view model and 0x8 for a
 * full rebind.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.RadioGroupBindingAdapter;

import cn.selrora.tracker.R;

import ui.command.DisplacementFragment;

public class SmsSettingsBinding extends DeviceSettingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Unbound views placed at slots 8 to 17, after the tagged ones.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view8, 8);
        viewsWithIds.put(R.id.textView, 9);
        viewsWithIds.put(R.id.editText4, 10);
        viewsWithIds.put(R.id.textView9, 11);
        viewsWithIds.put(R.id.rb_sms, 12);
        viewsWithIds.put(R.id.rb_gprs_sms, 13);
        viewsWithIds.put(R.id.rb_gprs_sms_call, 14);
        viewsWithIds.put(R.id.rb_gprs_call, 15);
        viewsWithIds.put(R.id.textView11, 16);
        viewsWithIds.put(R.id.textView8, 17);
    }

    /**
     * Reused across passes; only its target view model changes.
     */
    private SmsClickListener listener;
    // writes the checked radio button back into the view model
    private InverseBindingListener checkedChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getCheckedRadioButtonId returns -1 when nothing is checked, and that value is stored
            // unchanged.
            int value = radioGroup.getCheckedRadioButtonId();
            DisplacementFragment source = viewModel;
            // With no view model or no selectedOption field, the change is dropped.
            boolean variableSet = source != null;
            if (variableSet) {
                ObservableInt variable = source.selectedOption;
                variableSet = variable != null;
                if (variableSet) {
                    // When the value differs, the set notifies the slot 1 registration, which
                    // marks 0x2 and schedules a rebind that passes the same id back to the group.
                    variable.set(value);
                }
            }
        }
    };
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout firstLayout;
    private final ConstraintLayout secondLayout;

    public SmsSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots: 0 to 7 are tagged in the layout and 8 to 17 come from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private SmsSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: loading in slot 0 and selectedOption in slot 1.
        super(bindingComponent, root, 2
                , (Button) bindings[1]
                , (Button) bindings[7]
                , (Button) bindings[5]
                , (Button) bindings[2]
                , (EditText) bindings[10]
                , (RadioGroup) bindings[4]
                , (RadioButton) bindings[15]
                , (RadioButton) bindings[13]
                , (RadioButton) bindings[14]
                , (RadioButton) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[11]
                , (View) bindings[8]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLayout = (ConstraintLayout) bindings[3];
        this.firstLayout.setTag(null);
        this.secondLayout = (ConstraintLayout) bindings[6];
        this.secondLayout.setTag(null);
        // The radio group is also a bound view, so its layout tag is cleared like the buttons'
        // tags.
        this.radioGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in every mask of executeBindings, including the one that installs the radio
            // listeners.
            dirtyFlags = 0x8L;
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
            // A value that is not a DisplacementFragment throws ClassCastException; any other id
            // returns false.
            setViewModel((DisplacementFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DisplacementFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 re-reads both fields and rebuilds the click listener, but does not reinstall the
            // radio listeners.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedOption((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // Only whole-object notifications mark the binding dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedOption(ObservableInt ViewModelSelectedOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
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

        DisplacementFragment source = this.viewModel;
        boolean viewModelLoading;
        int fourthButtonColor;
        SmsClickListener viewModelClickListener;
        int firstButtonColor;
        int viewModelSelectedOption;
        boolean viewModelNotLoading;

        // 0xf covers all four input bits.
        if ((dirtyFlagsCopy & 0xfL) != 0) {
            // Mask 0xd means loading, a new view model or a full rebind; a selectedOption change
            // alone leaves colours and layouts untouched.
            long loadingDirtyFlags = dirtyFlagsCopy & 0xdL;
            if (loadingDirtyFlags != 0) {
                // read viewModel.loading
                ObservableBoolean loadingReference = (source != null) ? source.loading : null;
                // Registering a null reference drops the earlier loading registration in slot 0.
                updateRegistration(0, loadingReference);
                viewModelLoading = (loadingReference != null) ? loadingReference.get() : false;
                if (loadingDirtyFlags != 0) {
                    if (viewModelLoading) {
                        dirtyFlagsCopy |= 0x20L;
                        dirtyFlagsCopy |= 0x80L;
                    } else {
                        dirtyFlagsCopy |= 0x10L;
                        dirtyFlagsCopy |= 0x40L;
                    }
                }
                // Example: loading true gives the fourth button R.color.black_p10 and the first
                // R.color.white_p80, firstLayout receives false and secondLayout true. Loading
                // false swaps all four.
                fourthButtonColor = viewModelLoading ? ViewDataBinding.getColorFromResource(this.fourthButton, R.color.black_p10) : ViewDataBinding.getColorFromResource(this.fourthButton, R.color.white_p80);
                firstButtonColor = viewModelLoading ? ViewDataBinding.getColorFromResource(this.firstButton, R.color.white_p80) : ViewDataBinding.getColorFromResource(this.firstButton, R.color.black_p10);
                viewModelNotLoading = !viewModelLoading;
            } else {
                viewModelLoading = false;
                firstButtonColor = 0;
                fourthButtonColor = 0;
                viewModelNotLoading = false;
            }
            if ((dirtyFlagsCopy & 0xeL) != 0) {
                // read viewModel.selectedOption
                ObservableInt selectedOptionReference = (source != null) ? source.selectedOption : null;
                updateRegistration(1, selectedOptionReference);
                // Defaults to 0 when there is no view model or field, and that 0 is still passed
                // to setCheckedButton.
                viewModelSelectedOption = (selectedOptionReference != null) ? selectedOptionReference.get() : 0;
            } else {
                viewModelSelectedOption = 0;
            }
            // Mask 0xc means a new view model or a full rebind; field changes keep the existing
            // click listeners.
            if ((dirtyFlagsCopy & 0xcL) != 0 && source != null) {
                SmsClickListener currentListener = listener;
                if (currentListener == null) {
                    currentListener = new SmsClickListener();
                    listener = currentListener;
                }
                viewModelClickListener = currentListener.setValue(source);
            } else {
                viewModelClickListener = null;
            }
        } else {
            viewModelClickListener = null;
            viewModelLoading = false;
            viewModelSelectedOption = 0;
            fourthButtonColor = 0;
            firstButtonColor = 0;
            viewModelNotLoading = false;
        }

        // Shares the loading mask, so the defaults from the outer else are never written to the
        // views.
        if ((dirtyFlagsCopy & 0xdL) != 0) {
            ViewBindingAdapter.setBackground(this.firstButton, Converters.convertColorToDrawable(firstButtonColor));
            ViewBindingAdapter.setBackground(this.fourthButton, Converters.convertColorToDrawable(fourthButtonColor));
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.firstLayout, viewModelNotLoading);
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.secondLayout, viewModelLoading);
        }
        if ((dirtyFlagsCopy & 0xcL) != 0) {
            this.firstButton.setOnClickListener(viewModelClickListener);
            this.secondButton.setOnClickListener(viewModelClickListener);
            this.thirdButton.setOnClickListener(viewModelClickListener);
            this.fourthButton.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlagsCopy & 0xeL) != 0) {
            // selectedOption holds a radio button view id, the same kind of value
            // checkedChangedCallback writes.
            RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, viewModelSelectedOption);
        }
        if ((dirtyFlagsCopy & 8L) != 0) {
            // The null first argument means no plain checked-change listener is added alongside
            // the inverse callback.
            RadioGroupBindingAdapter.setListeners(this.radioGroup, null, this.checkedChangedCallback);
        }
    }

    /**
     * Shared by all four buttons; the fragment tells them apart by the view passed to onClick.
     */
    public static class SmsClickListener implements View.OnClickListener{
        private DisplacementFragment viewModel;
        /**
         * Returns null for a null view model, so the result can go straight to setOnClickListener.
         */
        public SmsClickListener setValue(DisplacementFragment value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
        }
    }
}
