/*
 * Binds a settings layout to an ApnFragment. The fragment's selectedOption ObservableInt is kept
 * in step with a RadioGroup in both directions. Its enabled ObservableBoolean picks the colors of
 * the first and fourth buttons and which of two containers is visible. A shared click listener
 * forwards clicks from the four buttons to the fragment, and executeBindings re-reads only what
 * the dirty bits for selectedOption, enabled, the fragment and the initial pass select.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.selrora.tracker.R;
import ui.command.ApnFragment;

public class RadioSelectBinding extends SettingsFragmentBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have no binding expression but are still needed by the base class, each
     * with its array index; mapBindings uses it to fill slots 8 to 13 of the 14-slot array, while
     * tagged views fill slots 0 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view8, 8);
        sViewsWithIds.put(R.id.textView12, 9);
        sViewsWithIds.put(R.id.rb_on, 10);
        sViewsWithIds.put(R.id.rb_off, 11);
        sViewsWithIds.put(R.id.textView11, 12);
        sViewsWithIds.put(R.id.textView8, 13);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView3;
    // variables
    private RadioClickListener mRadioListener;
    // listeners
    private InverseBindingListener optionGroupandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        // This is the reverse path for the radio group. On each checked change it stores
        // getCheckedRadioButtonId(), a view id or -1 when nothing is checked, into selectedOption,
        // so that field holds a view id, not an index. Nothing is stored while the fragment or the
        // field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedOption
            //         is viewModel.selectedOption.set((int) callbackArg_0)
            int selectedOptionOptionGroupGetCheckedRadioButtonId = optionGroup.getCheckedRadioButtonId();
            // localize variables for thread safety
            // viewModel
            ApnFragment viewModel = RadioSelectBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.selectedOption != null
            boolean viewModelSelectedOptionJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.selectedOption
                ObservableInt viewModelSelectedOption = viewModel.selectedOption;


                viewModelSelectedOptionJavaLangObjectNull = (viewModelSelectedOption) != (null);
                if (viewModelSelectedOptionJavaLangObjectNull) {




                    viewModelSelectedOption.set(selectedOptionOptionGroupGetCheckedRadioButtonId);
                }
            }
        }
    };
    private long mDirtyFlags = -1;
    public RadioSelectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RadioSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1, which are used for selectedOption and enabled.
        super(bindingComponent, root, 2
            , (Button) bindings[1]
            , (Button) bindings[7]
            , (Button) bindings[5]
            , (Button) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (RadioGroup) bindings[4]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (View) bindings[8]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.enabledLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        //noinspection ConstantConditions
        this.mboundView0.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        //noinspection ConstantConditions
        this.mboundView3.setTag(null);
        this.optionGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Leaves only the initial bit, which every mask in executeBindings (0xf, 0xd, 0xe,
            // 0xc, 0x8) includes, so the next pass refreshes all values and attaches the group
            // listener.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (66 == variableId) {
            setViewModel((ApnFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckedId((ObservableInt) object, fieldId);
            case 1 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Whole-value notifications from selectedOption set bit 0x1, which reruns only the 0xd read
     * and setCheckedButton.
     */
    private boolean onChangeCheckedId(ObservableInt CheckedId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Whole-value notifications from enabled set bit 0x2, which reruns only the 0xe block: the
     * button colors and the container visibility.
     */
    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing the mask under the lock means a change that arrives
        // during the pass sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApnFragment viewModel = this.viewModel;
        int colorWhitePot80FourthButtonGetColorFourthButtonGetContextColorBlackPot10 = 0;
        RadioClickListener radioClickListener = null;
        int CheckedId = 0;
        boolean viewModelToNegate = false;
        boolean Enabled = false;
        int colorBlackPot10FirstButtonGetColorFirstButtonGetContextColorWhitePot80 = 0;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd covers selectedOption, the fragment and the initial bit; a null fragment or
                // field leaves CheckedId at 0.
                if ((dirtyFlags & 0xdL) != 0) {
                    ObservableInt viewModelSelectedOption = null;
                    if (viewModel != null) {
                        // read viewModel.selectedOption
                        viewModelSelectedOption = viewModel.selectedOption;
                    }
                    // Points slot 0 at the current field, so later sets, including the one from
                    // the inverse listener, come back as bit 0x1.
                    updateRegistration(0, viewModelSelectedOption);
                    if (viewModelSelectedOption != null) {
                        CheckedId = viewModelSelectedOption.get();
                    }
                }
                // 0xe covers enabled, the fragment and the initial bit; a null fragment or field
                // reads enabled as false.
                if ((dirtyFlags & 0xeL) != 0) {
                    ObservableBoolean viewModelEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.enabled;
                    }
                    updateRegistration(1, viewModelEnabled);
                    if (viewModelEnabled != null) {
                        Enabled = viewModelEnabled.get();
                    }
                    if ((dirtyFlags & 0xeL) != 0) {
                        if (Enabled) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // read viewModel.enabled ? black_p10 : white_p80
                    colorWhitePot80FourthButtonGetColorFourthButtonGetContextColorBlackPot10 = Enabled
                        ? ViewDataBinding.getColorFromResource(fourthButton, R.color.black_p10)
                        : ViewDataBinding.getColorFromResource(fourthButton, R.color.white_p80);
                    // read ! viewModel.enabled
                    viewModelToNegate = !Enabled;
                    // read viewModel.enabled ? white_p80 : black_p10
                    colorBlackPot10FirstButtonGetColorFirstButtonGetContextColorWhitePot80 = Enabled
                        ? ViewDataBinding.getColorFromResource(firstButton, R.color.white_p80)
                        : ViewDataBinding.getColorFromResource(firstButton, R.color.black_p10);
                }
                // 0xc covers the fragment and the initial bit. The one listener instance is reused
                // and rebound, and withViewModel returns null for a null fragment, so the buttons'
                // listeners are cleared in that case.
                if ((dirtyFlags & 0xcL) != 0) {

                        if(viewModel != null) {
                            radioClickListener = mRadioListener;
                        if (mRadioListener == null) {
                                radioClickListener = new RadioClickListener();
                                mRadioListener = radioClickListener;
                        }
                        radioClickListener = radioClickListener.withViewModel(viewModel);
                    }
                }
        }
        // For example, enabled true gives firstButton a white_p80 background and fourthButton
        // black_p10, shows enabledLayout and hides the container at index 3. False swaps both
        // colors and both visibilities.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapter.setBackground(this.firstButton, Converters.convertColorToDrawable(colorBlackPot10FirstButtonGetColorFirstButtonGetContextColorWhitePot80));
            ViewBindingAdapter.setBackground(this.fourthButton, Converters.convertColorToDrawable(colorWhitePot80FourthButtonGetColorFourthButtonGetContextColorBlackPot10));
            // setVisible is called on this package's ViewBindingAdapter, named in full because the
            // imported androidx class of the same name supplies setBackground.
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.enabledLayout, Enabled);
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.mboundView3, viewModelToNegate);
        }
        // All four buttons share one listener; the fragment's onClick receives the clicked view.
        if ((dirtyFlags & 0xcL) != 0) {


            this.firstButton.setOnClickListener(radioClickListener);
            this.secondButton.setOnClickListener(radioClickListener);
            this.thirdButton.setOnClickListener(radioClickListener);
            this.fourthButton.setOnClickListener(radioClickListener);
        }
        // Pushes the stored view id back into the group; with a null fragment this passes 0.
        if ((dirtyFlags & 0xdL) != 0) {
            RadioGroupBindingAdapter.setCheckedButton(this.optionGroup, CheckedId);
        }
        // Initial pass only; the inverse listener reads the fragment at event time, so no reattach
        // is needed when the fragment changes.
        if ((dirtyFlags & 0x8L) != 0) {
            RadioGroupBindingAdapter.setListeners(this.optionGroup, (RadioGroup.OnCheckedChangeListener) null, optionGroupandroidCheckedButtonAttrChanged);
        }
    }
    @Override
    public void setViewModel(ApnFragment ViewModel) {
        // Only bit 0x4 is set here; selectedOption and enabled are registered on the next pass,
        // because every mask that reads them includes 0x4.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;

        }
        notifyPropertyChanged(66);
        super.requestRebind();

    }
    /**
     * Holds the fragment and forwards clicks to it; withViewModel returns null for a null
     * fragment, so a null listener is installed in that case.
     */
    public static class RadioClickListener implements View.OnClickListener {
        private ApnFragment value;
        public RadioClickListener withViewModel(ApnFragment viewModel){
             this.value = viewModel;
             return viewModel == null ? null : this;
         }

            @Override
            public void onClick(View p0arg_0){
                this.value.onClick(p0arg_0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedOption
        flag 1 (0x2L): viewModel.enabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flags 4-7 (0x10L-0x80L): branches of viewModel.enabled
    flag mapping end*/
    //end
}
