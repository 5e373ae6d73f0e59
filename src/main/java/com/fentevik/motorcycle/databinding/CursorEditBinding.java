/*
 * Two-way binds a NumberParam's ObservableLong value to a CursorSteadyEditText and shows the
 * param's label resource in a counter TextView. In the forward direction, setViewModel,
 * invalidateAll or a change on the registered value observable sets dirty bits, and
 * executeBindings formats the number into the edit text. In the reverse direction, the inverse
 * listener attached to the edit text parses the typed text back into value. Setting that
 * observable notifies it, which schedules another forward pass.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fentevik.motorcycle.widget.CursorSteadyEditText;

import cmdspec.NumberParam;

public class CursorEditBinding extends EditTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    private final TextView counterText;
    // listeners
    private InverseBindingListener mTextWatcher = new InverseBindingListener() {
        // Runs when the edit text's content changes. It does nothing if the view model or its
        // value is null; otherwise it stores NumberParam.parseValue's result for the current
        // string.
        @Override
        public void onChange() {
            // Inverse of viewModel.value
            java.lang.String viewModelParamSetString = TextViewBindingAdapter.getTextString(editText);

            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelParamJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelParamJavaLangObjectNull = (mViewModel.value) != (null);
                if (viewModelParamJavaLangObjectNull) {



                    mViewModel.value.set(NumberParam.parseValue(editText, mViewModel, viewModelParamSetString));
                }
            }
        }
    };
    /**
     * Bit 0x1 is a change of the value observable, 0x2 a new view model, and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public CursorEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CursorEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0 for the value observable.
        super(bindingComponent, root, 1
            , (CursorSteadyEditText) bindings[2]
            );
        this.editText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.counterText = (TextView) bindings[1];
        this.counterText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setViewModel((NumberParam) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(NumberParam ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the ObservableLong registered in executeBindings; only a BR._all
                // notification marks it dirty and returns true.
                return onChangeModelCount((ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCount(ObservableLong ModelCount, int fieldId) {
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
        int modelMultiple = 0;
        java.lang.String modelParamGetText = null;
        NumberParam modelParam = mViewModel;
        int modelLabelRes = 0;
        androidx.databinding.ObservableLong modelParamCount = null;
        long modelParamCountGet = 0;

        // Mask 0x7 means any change reruns the formatting. The label resource is reread only on
        // 0x2 or 0x4, so a value-only change leaves modelLabelRes at 0.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                    if (modelParam != null) {
                        // read viewModel.getLabelRes()
                        modelLabelRes = modelParam.getLabelRes();
                    }
            }
                if (modelParam != null) {
                    // read viewModel.value
                    modelParamCount = modelParam.value;
                }
                // Re-registering slot 0 moves the listener to the current value observable, or
                // drops it when the view model or its value is null.
                updateRegistration(0, modelParamCount);

                modelMultiple = modelLabelRes;
                // The count stays 0 when value is null, and formatValue is still called
                // afterwards, even with a null modelParam.
                if (modelParamCount != null) {
                    // read viewModel.value.get()
                    modelParamCountGet = modelParamCount.get();
                }
            // format viewModel.value
            modelParamGetText = NumberParam.formatValue(editText, modelParam, modelParamCountGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The library's setText skips text equal to what is already shown, so the pass that
            // follows the watcher's own write does not replace the editor's text.
            TextViewBindingAdapter.setText(this.editText, modelParamGetText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher is attached only when the full-rebind bit 0x4 is set, not on every value
            // change.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, mTextWatcher);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Guarded by 0x6, so a value-only pass, where modelMultiple is still 0, never blanks
            // the counter; a label resource of 0 sets null text.
            counterText.setText(modelMultiple != 0 ? counterText.getResources().getText(modelMultiple) : null);
        }
    }
}
