/*
 * Keeps a CmdFragment's inputText field and an EditText in two-way sync. The add button is enabled
 * only while the text is non-empty, and clicks on it go to the view model's onSubmit. Dirty bit 1
 * means the observed text changed, bit 2 means the view model was replaced and bit 4 means a full
 * invalidation. executeBindings registers the current inputText as local field 0, so later set
 * calls come back through onFieldChange and onChangeText and raise bit 1.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;
import app.cmddown.CmdFragment;

public class FragmentCmdCustomBindingImpl extends FragmentCmdCustomBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * textView17 is mapped to slot 3 so that mapBindings fills the TextView handed to the
     * superclass.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private HintClickListener mViewModelClickListener;
    // Writes the edited text back into the view model's input field
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each edit of the input. It writes the text into the view model's inputText
            // and does nothing if the view model or its field is null.
            String text = TextViewBindingAdapter.getTextString(FragmentCmdCustomBindingImpl.this.virtualInput);
            FragmentCmdCustomBinding binding = FragmentCmdCustomBindingImpl.this;
            CmdFragment viewModel = binding.mViewModel;
            if (viewModel != null) {
                ObservableField<String> inputText = viewModel.inputText;
                if (inputText != null) {
                    inputText.set(text);
                }
            }
        }
    };
    private long mDirtyFlags;

    static {
        viewsWithIds.put(R.id.textView17, 3);
    }

    public FragmentCmdCustomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: 0 is the root ConstraintLayout, 1 the EditText, 2 the add Button and 3 the
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private FragmentCmdCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 matches the single observable tracked here, inputText, at local
        // field id 0.
        super(bindingComponent, root, 1, (Button) bindings[2], (EditText) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.virtualAddButton.setTag(null);
        this.virtualInput.setTag(null);
        this.virtualInputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeText((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        // Only whole-object change notifications mark the text dirty; any other field id returns
        // false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        if (66 == variableId) {
            setViewModel((CmdFragment) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CmdFragment ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        CharSequence textViewModelHint;
        String textViewModelGetText;
        boolean textViewModelGetTextBoolean = false;
        HintClickListener viewModelClickListener;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CmdFragment viewModel = this.mViewModel;
        // Mask 7 matches any dirty bit, so the text and the button state are recomputed on every
        // rebind.
        if ((dirtyFlags & 7) != 0) {
            ObservableField<String> Text = viewModel != null ? viewModel.inputText : null;
            // Re-registering moves the observation to whichever inputText the current view model
            // holds, or to none when it is null.
            updateRegistration(0, Text);
            String textStr = Text != null ? Text.get() : null;
            textViewModelGetText = TextFormatter.getTextOrDefault(this.virtualInput, textStr);
            int textLength = textStr != null ? textStr.length() : 0;
            // The enabled state depends on the raw field value. Null or "" gives length 0 and a
            // disabled button, while "a" gives 1 and an enabled one.
            if (textLength > 0) {
                textViewModelGetTextBoolean = true;
            }
            // Mask 6 means the view model changed or everything was invalidated. A text-only
            // change (flags 1) skips this branch, and its null locals are never applied because
            // the second mask 6 block below is skipped as well.
            if ((dirtyFlags & 6) != 0 && viewModel != null) {
                textViewModelHint = viewModel.getHint();
                HintClickListener mViewModelClickListenerTemp = this.mViewModelClickListener;
                if (mViewModelClickListenerTemp == null) {
                    // One listener instance is created lazily and reused on later rebinds, with
                    // only its target view model updated.
                    mViewModelClickListenerTemp = new HintClickListener();
                    this.mViewModelClickListener = mViewModelClickListenerTemp;
                }
                viewModelClickListener = mViewModelClickListenerTemp.setViewModel(viewModel);
            } else {
                viewModelClickListener = null;
                textViewModelHint = null;
            }
        } else {
            viewModelClickListener = null;
            textViewModelHint = null;
            textViewModelGetText = null;
        }
        if ((dirtyFlags & 7) != 0) {
            this.virtualAddButton.setEnabled(textViewModelGetTextBoolean);
            TextViewBindingAdapter.setText(this.virtualInput, textViewModelGetText);
        }
        if ((dirtyFlags & 6) != 0) {
            this.virtualAddButton.setOnClickListener(viewModelClickListener);
            this.virtualInput.setHint(textViewModelHint);
        }
        if ((dirtyFlags & 4) != 0) {
            // The watcher is attached only on a full invalidation, not on each text or view-model
            // change.
            TextViewBindingAdapter.setTextWatcher(this.virtualInput, null, null, null, this.textWatcher);
        }
    }

    /**
     * Click listener that forwards to the view model's onSubmit. setViewModel returns this
     * listener, or null when given null, so a missing view model leaves the button without a
     * listener.
     */
    public static class HintClickListener implements View.OnClickListener {
        private CmdFragment value;

        public HintClickListener setViewModel(CmdFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onSubmit(arg0);
        }
    }
}
