/*
 * Binds a radio-choice layout to a LowVoltageFragment, with a two-way binding on the checked radio
 * button. Four dirty bits drive executeBindings: 0x1 when loading changes, 0x2 when selectedOption
 * changes, 0x4 when a new fragment is set, and 0x8 from invalidateAll. Each group of views is
 * updated only when one of the bits it depends on is set. A loading change therefore repaints the
 * buttons and containers but leaves the radio group alone. User taps flow back through an inverse
 * listener into selectedOption. Button clicks reach the fragment's onClick through a reused stub.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import ui.command.LowVoltageFragment;

public class FragmentCmdLowVoltageBindingImpl extends ChoiceBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that only have an id take slots 8 to 13 of the 14-slot array; slots 0 to 7 hold
        // the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view8, 8);
        sViewsWithIds.put(R.id.textView12, 9);
        sViewsWithIds.put(R.id.rb_sms, 10);
        sViewsWithIds.put(R.id.rb_gprs_sms, 11);
        sViewsWithIds.put(R.id.textView11, 12);
        sViewsWithIds.put(R.id.textView8, 13);
    }

    /**
     * A reused click stub, created on the first pass that has a fragment.
     */
    private ChoiceViewModelOnClick mChoiceViewModelOnClick;
    // Writes the checked radio button back into choiceViewModel.selectedOption
    private InverseBindingListener radioGroup4CheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the user changes the checked button. The value copied is a view id, such
            // as the id of rb_sms, or -1 when the group has no checked button.
            int checkedRadioButtonId = radioGroup4.getCheckedRadioButtonId();
            LowVoltageFragment choiceViewModel = FragmentCmdLowVoltageBindingImpl.this.choiceViewModel;
            // With no fragment or no selectedOption, the change is dropped and only the view keeps
            // it.
            if (choiceViewModel != null) {
                ObservableInt selectedOption = choiceViewModel.selectedOption;
                if (selectedOption != null) {
                    // Setting the observable triggers onFieldChange slot 1, which marks 0x2, so
                    // the next pass writes the id back through setCheckedButton.
                    selectedOption.set(checkedRadioButtonId);
                }
            }
        }
    };
    /**
     * Bit 0x1 means loading changed, 0x2 selectedOption changed, 0x4 a new fragment, and 0x8 a
     * full rebind; the -1 start value lasts only until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView3;
    private final ConstraintLayout mboundView6;

    public FragmentCmdLowVoltageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings allocates 14 slots, enough for index 13, the highest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCmdLowVoltageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots: slot 0 for loading and slot 1 for
        // selectedOption.
        super(bindingComponent, root, 2
                , (Button) bindings[1]
                , (Button) bindings[7]
                , (Button) bindings[5]
                , (Button) bindings[2]
                , (RadioGroup) bindings[4]
                , (RadioButton) bindings[11]
                , (RadioButton) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (View) bindings[8]
        );
        this.button9.setTag(null);
        this.button11.setTag(null);
        this.button13.setTag(null);
        this.button14.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        // Clears the lookup tags of every bound view, radioGroup4 included, once mapBindings has
        // used them.
        this.radioGroup4.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the radio group listeners. The masks 0xd, 0xe
                // and 0xc in executeBindings all contain it, so a full rebind refreshes every
                // view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only BR.item is accepted, and the value is cast to LowVoltageFragment; a value of
            // another type under that id throws ClassCastException.
            if (BR.item == variableId) {
                setChoiceViewModel((LowVoltageFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setChoiceViewModel(LowVoltageFragment ChoiceViewModel) {
        this.choiceViewModel = ChoiceViewModel;
        synchronized(this) {
            // 0x4 is inside masks 0xd, 0xe and 0xc, so a new fragment re-reads both observables
            // and rebuilds the click listener. It does not re-attach the radio group listeners,
            // which need 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set while the views update wait for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LowVoltageFragment choiceViewModel = this.choiceViewModel;
        // These defaults apply when the fragment or an observable is null: not loading, and
        // checked id 0 is passed to setCheckedButton.
        boolean choiceViewModelLoadingBoolean0BLAh = false;
        ChoiceViewModelOnClick choiceViewModelAndroidViewViewAndroidViewViewOnClickListener = null;
        ObservableInt int0Fu = null;
        int choiceViewModeltv = 0;
        int Int1Fuparamcheckedint = 0;
        boolean choiceViewModelloadingInt0InCheckedFuchecked986couchecked = false;
        ObservableBoolean loadingFu = null;
        int choiceViewModeltvBoolean0DAhchecked = 0;

        // 0xf covers all four bits, so the block runs on any pass that has work.
        long temp = dirtyFlags & 0xfL;


        if (temp != 0L) {


            // 0xd covers bits 0x1, 0x4 and 0x8, so loading is not re-read when only selectedOption
            // changed.
            if ((dirtyFlags & 0xdL) != 0) {




                    if (choiceViewModel != null) {
                        // read choiceViewModel.loading
                    loadingFu = choiceViewModel.loading;
                    }
                // Points slot 0 at the current fragment's loading field; null unregisters the
                // previous one.
                updateRegistration(0, loadingFu);


                    if (loadingFu != null) {
                        // read choiceViewModel.loading.get()
                    choiceViewModelLoadingBoolean0BLAh = loadingFu.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(choiceViewModelLoadingBoolean0BLAh) {
                            dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }



                    // read choiceViewModel.loading.get() ? @color/black_p10 : @color/white_p80
                choiceViewModeltvBoolean0DAhchecked = ViewDataBinding.getColorFromResource(this.button14, choiceViewModelLoadingBoolean0BLAh ? R.color.black_p10 : R.color.white_p80);
                    // read choiceViewModel.loading.get() ? @color/white_p80 : @color/black_p10
                choiceViewModeltv = ViewDataBinding.getColorFromResource(this.button9, choiceViewModelLoadingBoolean0BLAh ? R.color.white_p80 : R.color.black_p10);


                    // read !choiceViewModel.loading.get()
                choiceViewModelloadingInt0InCheckedFuchecked986couchecked = ! choiceViewModelLoadingBoolean0BLAh;
            }
            // 0xe covers selectedOption, a new fragment or a full rebind; a loading change alone
            // skips this read.
            if ((dirtyFlags & 0xeL) != 0) {




                    if (choiceViewModel != null) {
                        // read choiceViewModel.selectedOption
                    int0Fu = choiceViewModel.selectedOption;
                    }
                // Slot 1 tracks selectedOption, so changes to it, including those written by the
                // inverse listener, come back through onFieldChange case 1.
                updateRegistration(1, int0Fu);


                    if (int0Fu != null) {
                        // read choiceViewModel.selectedOption.get()
                    Int1Fuparamcheckedint = int0Fu.get();
                    }
            }
            // The stub is set up only on 0x4 or 0x8 with a non-null fragment; otherwise the
            // listener variable stays null.
            if ((dirtyFlags & 0xcL) != 0 && choiceViewModel != null) {
                // read (__ = choiceViewModel)::onClick
                if (mChoiceViewModelOnClick == null) {
                    mChoiceViewModelOnClick = new ChoiceViewModelOnClick();
                }
                choiceViewModelAndroidViewViewAndroidViewViewOnClickListener = mChoiceViewModelOnClick.setValue(choiceViewModel);
            }
        }
        // With loading true, button9 gets white_p80, button14 gets black_p10, mboundView3 gets
        // false and mboundView6 gets true; false reverses each of these.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setBackground(this.button9, Converters.convertColorToDrawable(choiceViewModeltv));
            ViewBindingAdapter.setBackground(this.button14, Converters.convertColorToDrawable(choiceViewModeltvBoolean0DAhchecked));
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.mboundView3, choiceViewModelloadingInt0InCheckedFuchecked986couchecked);
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.mboundView6, choiceViewModelLoadingBoolean0BLAh);
        }
        // When there is no fragment, the null listener clears clicks on all four buttons.
        if ((dirtyFlags & 0xcL) != 0) {
            this.button9.setOnClickListener(choiceViewModelAndroidViewViewAndroidViewViewOnClickListener);
            this.button11.setOnClickListener(choiceViewModelAndroidViewViewAndroidViewViewOnClickListener);
            this.button13.setOnClickListener(choiceViewModelAndroidViewViewAndroidViewViewOnClickListener);
            this.button14.setOnClickListener(choiceViewModelAndroidViewViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs after any selectedOption change, including one that started from a user tap
            // through radioGroup4CheckedAttrChanged.
            RadioGroupBindingAdapter.setCheckedButton(this.radioGroup4, Int1Fuparamcheckedint);
        }
        // Runs only on the full-rebind bit, so the inverse listener is attached after construction
        // or invalidateAll rather than on every value change. The null argument chains no extra
        // checked-change listener.
        if ((dirtyFlags & 0x8L) != 0) {
            RadioGroupBindingAdapter.setListeners(this.radioGroup4, (android.widget.RadioGroup.OnCheckedChangeListener)null, radioGroup4CheckedAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class ChoiceViewModelOnClick implements android.view.View.OnClickListener{
        private LowVoltageFragment value;
        public ChoiceViewModelOnClick setValue(LowVoltageFragment value) {
            this.value = value;
            // A null result lets executeBindings clear the listeners with the same assignment.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the fragment. value is non-null whenever this stub is on a
            // view, because setValue is called only with a non-null fragment before the stub is
            // installed.
            this.value.onClick(arg0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // The case numbers match updateRegistration: 0 is loading and 1 is selectedOption; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeChoiceViewModelLoading((ObservableBoolean) localFieldObj, fieldId);
            case 1 :
                return onChangeChoiceViewModelSelectedOption((ObservableInt) localFieldObj, fieldId);
        }
        return false;
    }

    /**
     * Marks 0x2 only for whole-object notifications, so the next pass updates the radio group
     * alone.
     */
    private boolean onChangeChoiceViewModelSelectedOption(ObservableInt selectedOption, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x1 for whole-object notifications; the next pass repaints only the button backgrounds
     * and the container visibility.
     */
    private boolean onChangeChoiceViewModelLoading(ObservableBoolean loading, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
