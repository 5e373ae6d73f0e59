/*
 * Binds a password screen's layout to a PasswordViewModel. The model's canSubmit flag sets whether
 * the submit button is enabled, its password field fills the EditText, and a text watcher writes
 * edits back into that field. Setting the view model marks a dirty bit and requests a rebind.
 * executeBindings then re-registers observable slot 0 (canSubmit) and slot 1 (password), so
 * changes to either reach onFieldChange and schedule another pass. The activity given to
 * setVariable is only stored: it sets no dirty bit and drives no view.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fentevik.motorcycle.ui.account.PasswordActivity;
import com.fentevik.motorcycle.ui.account.PasswordViewModel;

public class PasswordActivityBinding extends PasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private PasswordClickListener clickListener;
    // Two-way binding: pushes the edited text back into the view model.
    @NonNull
    private InverseBindingListener passwordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextViewBindingAdapter.getTextString(passwordInput);
            PasswordViewModel vm = viewModel;
            if (vm != null) {
                ObservableField<String> password = vm.password;
                if (password != null) {
                    password.set(input);
                }
            }
        }
    };
    /**
     * Bit 0x01 means canSubmit changed, 0x02 means password changed, 0x04 means the view model was
     * set and 0x10 means full invalidation.
     */
    private long dirtyFlags = -1L;

    public PasswordActivityBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeModelEnabled(ObservableBoolean flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelText(ObservableField<String> text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x02L;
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
            // 0x10 falls inside every mask that is tested (0x14, 0x15, 0x16, 0x17). It is also the
            // only bit that installs the text watcher, so the watcher is attached on invalidation
            // passes only, including the first one started by the constructor.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeModelEnabled((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeModelText((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts variable id 68 for the view model and 66 for the activity. A value of the wrong
        // type fails at the cast with ClassCastException.
        switch(variableId) {
            case 68:
                setViewModel((PasswordViewModel) variable);
                return true;
            case 66:
                setActivity((PasswordActivity) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setActivity(@Nullable PasswordActivity value) {
        this.activity = value;
    }

    @Override
    public void setViewModel(@Nullable PasswordViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            dirtyFlags |= 0x04L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PasswordViewModel viewModel = this.viewModel;
        boolean flag = false;
        String stringValue = null;
        PasswordClickListener ltsnr = null;

        // For example, a canSubmit change alone (0x01) passes only 0x17 and 0x15, so just the
        // button's enabled state is refreshed.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                if (viewModel != null) {
                    ltsnr = clickListener;
                    if (ltsnr == null) {
                        ltsnr = new PasswordClickListener();
                        clickListener = ltsnr;
                    }
                    // withViewModel returns the listener only for a non-null model. With no view
                    // model, ltsnr stays null and the submit button's listener is cleared.
                    ltsnr = ltsnr.withViewModel(viewModel);
                }
            }

            {
                ObservableBoolean b = null;
                if ((dirtyFlags & 0x15L) != 0) {
                    viewModel = this.viewModel;
                    if (viewModel != null) {
                        b = viewModel.canSubmit;
                    }
                    // Re-points slot 0 at the current canSubmit, or at null, so later toggles come
                    // back through onFieldChange case 0.
                    updateRegistration(0, b);
                    if (b != null) {
                        flag = b.get();
                    }
                }
            }

            if ((dirtyFlags & 0x16L) != 0) {
                viewModel = this.viewModel;
                ObservableField<String> password = null;
                if (viewModel != null) {
                    password = viewModel.password;
                }
                // Re-points slot 1 at the current password field so outside changes to it trigger
                // a rebind.
                updateRegistration(1, password);
                if (password != null) {
                    stringValue = password.get();
                }
            }
        }

        if ((dirtyFlags & 0x15L) != 0) {
            this.submitButton.setEnabled(flag);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.submitButton.setOnClickListener(ltsnr);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, stringValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Supplies only the after-change callback; the before-change and on-change hooks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordCallback);
        }
    }

    public static class PasswordClickListener implements View.OnClickListener {
        private PasswordViewModel viewModel;
        public PasswordClickListener withViewModel(@Nullable PasswordViewModel value) {
            viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Reached only through a listener that withViewModel returned, which happens only for
            // a non-null model.
            viewModel.onSubmit(view);
        }
    }

    private PasswordActivityBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object bindings[]) {
        // 2 is the number of observable slots (canSubmit and password). The root layout in slot 0
        // is kept in this class's own field.
        super(bindingComponent, root, 2
                , (Button) bindings[2], (EditText) bindings[1]);
        this.submitButton.setTag(null);
        this.passwordInput.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x10 so the first pass binds every view and installs the watcher.
        invalidateAll();
    }
}
