/*
 * Binds a form layout to a SosFragment. The constructor finds twenty views, and the setter stores
 * the fragment and marks it dirty. executeBindings later copies the fragment's state into the
 * views. Three dirty bits drive each pass: 0x1 when the fragment's loading ObservableBoolean
 * reports a change through onFieldChange, 0x2 when a new fragment is set, and 0x4 from
 * invalidateAll. The loading value picks the backgrounds of two buttons and which of two container
 * layouts gets a true visibility flag. One reused listener stub forwards clicks on four buttons to
 * the fragment's onClick.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.selrora.tracker.R;

import ui.command.SosFragment;

public class EditNumberBinding extends FragmentCmdSosBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that only have an id go to slots 7 to 19 of the twenty-slot array built in the
        // public constructor; slots 0 to 6 hold the root and the views that carry bound
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view8, 7);
        sViewsWithIds.put(R.id.textView, 8);
        sViewsWithIds.put(R.id.et_num1, 9);
        sViewsWithIds.put(R.id.textView3, 10);
        sViewsWithIds.put(R.id.et_num2, 11);
        sViewsWithIds.put(R.id.textView4, 12);
        sViewsWithIds.put(R.id.et_num3, 13);
        sViewsWithIds.put(R.id.textView11, 14);
        sViewsWithIds.put(R.id.textView7, 15);
        sViewsWithIds.put(R.id.checkBox1, 16);
        sViewsWithIds.put(R.id.checkBox2, 17);
        sViewsWithIds.put(R.id.checkBox3, 18);
        sViewsWithIds.put(R.id.textView8, 19);
    }

    /**
     * Created on the first pass that has a fragment and kept afterwards; later passes retarget it
     * with setValue instead of allocating a new listener.
     */
    private EditNumberActivityOnClick mActivityOnClickTimePeriodPlot;
    /**
     * Bit 0x1 means loading changed, 0x2 a new fragment, and 0x4 a full rebind. The -1 start value
     * lasts only until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView3;
    private final ConstraintLayout mboundView5;

    public EditNumberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 20 slots, enough for index 19, the highest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private EditNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots this binding registers, matching slot 0 used for
        // loading in executeBindings; each cast follows the slot numbers assigned above.
        super(bindingComponent, root, 1
                , (Button) bindings[1]
                , (Button) bindings[6]
                , (Button) bindings[4]
                , (Button) bindings[2]
                , (CheckBox) bindings[16]
                , (CheckBox) bindings[17]
                , (CheckBox) bindings[18]
                , (EditText) bindings[9]
                , (EditText) bindings[11]
                , (EditText) bindings[13]
                , (TextView) bindings[8]
                , (TextView) bindings[14]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[15]
                , (TextView) bindings[19]
                , (View) bindings[7]
        );
        // Clears the lookup tags that mapBindings used to find these bound views, so they do not
        // remain on the views after construction.
        this.button9.setTag(null);
        this.button11.setTag(null);
        this.button13.setTag(null);
        this.button14.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Ties this binding to the root view so the binding can later be retrieved from that view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because masks 0x7 and 0x6 both contain 0x4, so a full
                // rebind runs every branch of executeBindings.
                mDirtyFlags = 0x4L;
        }
        // Defers the update; the view changes happen in a later executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including a lone 0x1 from a loading change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only BR.item is accepted; any other id returns false so the caller knows the
            // variable is not part of this layout.
            if (BR.item == variableId) {
                setFormViewModel((SosFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFormViewModel(SosFragment FormViewModel) {
        // Stored before the flag is set so the pass requested below reads the new fragment; null
        // is allowed and leads to null listeners and default view values.
        this.formViewModel = FormViewModel;
        synchronized(this) {
            // OR keeps bits already pending; for example, a queued loading change 0x1 becomes 0x3.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SosFragment formViewModel = this.formViewModel;
        // These defaults apply when the fragment or loading is null, which is treated as not
        // loading: button9 gets black_p10, button14 gets white_p80, mboundView3 is passed true and
        // mboundView5 false.
        int androidCompatFuFormViewModelLoading = 0;
        EditNumberActivityOnClick formViewModelAndroidViewViewAndroidViewViewOnClickListener = null;
        boolean intAFu = false;
        ObservableBoolean loadingFu = null;
        int formViewModeltvA = 0;
        int formViewModelLoadingInt0InCheckAAAtrueFuchecked = 0;

        long temp = dirtyFlags & 0x7L;


        if (temp != 0L) {




                    if (formViewModel != null) {
                        // read formViewModel.loading
                    loadingFu = formViewModel.loading;
                    }
                // Points observer slot 0 at the current loading field and replaces any earlier
                // one; passing null unregisters the slot, so the old fragment stops triggering
                // passes.
                updateRegistration(0, loadingFu);


                    if (loadingFu != null) {
                        // read formViewModel.loading.get()
                    androidCompatFuFormViewModelLoading = loadingFu.get() ? 1 : 0;
                    }
                if(temp != 0) {
                    if(androidCompatFuFormViewModelLoading != 0) {
                            dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    }
                }



                    // read formViewModel.loading.get() ? @color/black_p10 : @color/white_p80
                formViewModeltvA = ViewDataBinding.getColorFromResource(this.button14, androidCompatFuFormViewModelLoading != 0 ? R.color.black_p10 : R.color.white_p80);
                    // read formViewModel.loading.get() ? @color/white_p80 : @color/black_p10
                formViewModelLoadingInt0InCheckAAAtrueFuchecked = ViewDataBinding.getColorFromResource(this.button9, androidCompatFuFormViewModelLoading != 0 ? R.color.white_p80 : R.color.black_p10);


                    // read !formViewModel.loading.get()
                intAFu = androidCompatFuFormViewModelLoading == 0;
            // The listener is rebuilt only for a new fragment or a full rebind; a loading change
            // alone (0x1) skips this branch. With a null fragment the listener stays null.
            if ((dirtyFlags & 0x6L) != 0 && formViewModel != null) {
                // read (__ = formViewModel)::onClick
                if (mActivityOnClickTimePeriodPlot == null) {
                    mActivityOnClickTimePeriodPlot = new EditNumberActivityOnClick();
                }
                // For a non-null fragment setValue returns the stub itself, so all four buttons
                // share one instance.
                formViewModelAndroidViewViewAndroidViewViewOnClickListener = mActivityOnClickTimePeriodPlot.setValue(formViewModel);
            }
        }
        // Runs on every pass with work. With loading true, button9 gets white_p80, button14 gets
        // black_p10, mboundView3 gets false and mboundView5 gets true; false reverses each of
        // these.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.button9, Converters.convertColorToDrawable(formViewModelLoadingInt0InCheckAAAtrueFuchecked));
            ViewBindingAdapter.setBackground(this.button14, Converters.convertColorToDrawable(formViewModeltvA));
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.mboundView3, intAFu);
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.mboundView5, androidCompatFuFormViewModelLoading != 0);
        }
        // On 0x2 or 0x4 a null listener removes the previous one from all four buttons; this
        // happens when the fragment was set to null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.button9.setOnClickListener(formViewModelAndroidViewViewAndroidViewViewOnClickListener);
            this.button11.setOnClickListener(formViewModelAndroidViewViewAndroidViewViewOnClickListener);
            this.button13.setOnClickListener(formViewModelAndroidViewViewAndroidViewViewOnClickListener);
            this.button14.setOnClickListener(formViewModelAndroidViewViewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class EditNumberActivityOnClick implements android.view.View.OnClickListener{
        /**
         * The click target, replaced by each setValue call.
         */
        private SosFragment value;
        /**
         * Returning null for a null target lets executeBindings clear the view listeners with the
         * same assignment.
         */
        public EditNumberActivityOnClick setValue(SosFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null fragment before installing the
            // stub, so value is set whenever a view holds this stub.
            this.value.onClick(arg0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; slot 0, loading, is the
        // only one here.
        switch (localFieldId) {
            case 0 :
                return onChangeFormViewModelLoading((ObservableBoolean) localFieldObj, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 and returns true only for whole-object notifications; other property ids are
     * ignored and return false.
     */
    private boolean onChangeFormViewModelLoading(ObservableBoolean loading, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Only the loading bit is set, so the resulting pass leaves the click
                    // listeners untouched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
