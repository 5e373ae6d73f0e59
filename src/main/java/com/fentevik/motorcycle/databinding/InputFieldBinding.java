/*
 * Binds one labelled text input: a LinearLayout holding a label TextView and an EditText, driven
 * by an InputFieldModel. Setting the model or changing its value field raises bits in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits and pushes the label
 * resource, the input type and the text into the views. Edits flow back through an inverse
 * listener that writes the EditText's text into viewModel.value, so the text is bound both ways.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cmdspec.InputFieldModel;

public class InputFieldBinding extends LayoutCmdTextParamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Write-back half of the two-way text binding. executeBindings attaches it to the EditText
     * only when bit 4, a full rebind, is set.
     */
    private InverseBindingListener editTextandroidTextAtt;
    /**
     * Dirty bits: 1 means viewModel.value changed, 2 means a new view model was set, and 4 means a
     * full rebind. The field starts with every bit set, but the constructor's invalidateAll
     * replaces that with 4 at once.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout layoutView;

    @NonNull
    private final TextView labelView;

    public InputFieldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: index 0 is the root LinearLayout, 1 is the label and 2
        // is the EditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InputFieldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // The 1 reserves one observable slot, which executeBindings fills with viewModel.value
        // through updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (EditText) bindings[2]
                );

        editTextandroidTextAtt = new InverseBindingListener() {
            @Override
            public void onChange() {
                // editText.text
                String editTextText = TextViewBindingAdapter.getTextString(InputFieldBinding.this.editText);
                // viewModel
                InputFieldModel viewModel = InputFieldBinding.this.viewModel;
                // If there is no model, or the model's value field is null, the edit is dropped
                // rather than stored.
                if (viewModel != null) {
                    // viewModel.value
                    ObservableField<String> viewModelValue = viewModel.value;
                    if (viewModelValue != null) {
                        viewModelValue.set(editTextText);
                    }
                }
            }
        };
        this.layoutView = (LinearLayout) bindings[0];
        this.layoutView.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.editText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings do all of its work, including installing the text
        // watcher.
        invalidateAll();
    }

    private boolean onTextChanged(ObservableField<String> localFieldObject, int fieldId) {
        // Only field id 0, a change to the ObservableField's whole value, marks the text dirty.
        // Any other id is reported as unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because bit 4 on its own passes every mask test in
            // executeBindings: 4 lies inside both 6 and 7.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 68 is recognised. Any other id returns false, so the caller knows the
        // variable was not consumed.
        if (68 == variableId) {
            setViewModel((InputFieldModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InputFieldModel ViewModel) {
        // The value field is not registered here. Bit 2 makes the next executeBindings register
        // it.
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // rebind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InputFieldModel viewModel = this.viewModel;

        int viewModelInputType = 0;
        int viewModelLabelRes = 0;
        ObservableField<String> viewModelValue = null;
        String viewModelValueGet = null;
        // Mask 7 covers every bit, so any change re-reads and re-registers viewModel.value. Mask 6
        // skips the label and input type when only the value changed (bit 1).
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 6) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLabelRes()
                    viewModelLabelRes = viewModel.getLabelRes();
                    // read viewModel.getInputType()
                    viewModelInputType = viewModel.getInputType();
                }
            }
            // viewModel.value
            if (viewModel != null) {
                viewModelValue = viewModel.value;
            }
            // Re-registering slot 0 moves the listener to the current value field, or unregisters
            // it when the model or the field is null.
            updateRegistration(0, viewModelValue);
            if (viewModelValue != null) {
                viewModelValueGet = viewModelValue.get();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            if (getBuildSdkInt() >= 3) {
                this.editText.setInputType(viewModelInputType);
            }
            // A label resource of 0 clears the label instead of looking up a resource; 0 is also
            // the default when the model is null.
            this.labelView.setText(viewModelLabelRes != 0 ? this.labelView.getResources().getText(viewModelLabelRes) : null);
        }
        if ((dirtyFlags & 7) != 0) {
            // The library's setText does nothing when the content already matches, so text just
            // written back by the inverse listener is not set again.
            TextViewBindingAdapter.setText(
                    this.editText, viewModelValueGet);
        }
        // Installed only on a full rebind. Only the after-change path is used, and it goes through
        // the inverse listener.
        if ((dirtyFlags & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText
                , (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null
                , editTextandroidTextAtt);
        }
    }

}
