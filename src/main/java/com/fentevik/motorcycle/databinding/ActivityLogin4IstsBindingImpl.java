/*
 * Binds a login layout to a LoginViewModel: three click handlers and one editor-action handler
 * forward to the view model, and the account and password inputs show the view model's two
 * ObservableField<String> values. Typing in either input writes the text back into those fields
 * through the two inverse-binding watchers. setViewModel and the observable callbacks only OR bits
 * into mDirtyFlags and request a rebind: 0x1 for the view model, 0x2 for account, 0x4 for password
 * and 0x10 for a full invalidation. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits are set.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import cn.selrora.tracker.R;

/**
 * Local field slot 0 is the view model, slot 1 is viewModel.account and slot 2 is
 * viewModel.password; the same numbers go to updateRegistration and come back to onFieldChange.
 */
public class ActivityLogin4IstsBindingImpl extends ActivityLogin4IstsBinding  {

    /**
     * With no included layouts and no id-only views, every one of the six slots from mapBindings
     * is a bound view: 0 root, 1 account, 2 password, 3 submit, 4 forgot and 5 register.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private RegisterListener mViewModelOnRegisterClickAndroidViewViewOnClickListener;
    /**
     * Cached listener stubs stay null until the first rebind with a non-null view model, and after
     * that they are reused on each rebind.
     */
    private EditorActionListener mViewModelOnEditorActionAndroidWidgetTextViewTextViewOnEditorActionListener;
    private ForgetPassListener mViewModelOnForgetPasswordClickAndroidViewViewOnClickListener;
    private LoginListener mViewModelOnLoginClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        // Runs after the user edits passwordInput. A changed value stored here fires
        // onChangePassword, which sets 0x4, so the next rebind writes the same text back into the
        // input.
        @Override
        public void onChange() {
            java.lang.String passwordWatcherGet = TextViewBindingAdapter.getTextString(passwordInput);
            com.fentevik.motorcycle.ui.account.LoginViewModel viewModel = ActivityLogin4IstsBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel::password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;


            // With no view model or no password field, the edit is dropped and stored nowhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPassword = viewModel.password;

                if (viewModelPassword != null) {
                    viewModelPassword.set(((java.lang.String) passwordWatcherGet));
                }
            }
        }
    };
    private InverseBindingListener accountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same as the password watcher, but for accountInput and viewModel.account. A stored
            // edit marks 0x2 through onChangeAccount.
            java.lang.String accountWatcherGet = TextViewBindingAdapter.getTextString(accountInput);
            com.fentevik.motorcycle.ui.account.LoginViewModel viewModel = ActivityLogin4IstsBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel::account
            androidx.databinding.ObservableField<java.lang.String> viewModelAccount = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAccount = viewModel.account;

                if (viewModelAccount != null) {
                    viewModelAccount.set(((java.lang.String) accountWatcherGet));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and collects the six bound views into an array indexed
     * the way the private constructor reads it.
     */
    public ActivityLogin4IstsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLogin4IstsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields this binding can register: the view model,
        // account and password.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (com.fentevik.motorcycle.widget.CursorSteadyEditText) bindings[1]
            );
        // The layout tags were only needed by mapBindings to find these views, so they are cleared
        // once the views are held in fields.
        this.submitButton.setTag(null);
        this.forgotView.setTag(null);
        this.registerView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.accountInput.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then replaces the initial
        // -1 with 0x10, and every mask in executeBindings includes 0x10, so the first pass runs
        // every block.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // or observable change until the next pass clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 68 selects the view model and 66 the activity; any other id returns false, telling
        // the caller this layout does not declare it.
        if (68 == variableId) {
            setViewModel((com.fentevik.motorcycle.ui.account.LoginViewModel) variable);
        }
        else if (66 == variableId) {
            setActivity((com.fentevik.motorcycle.ui.account.LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the activity. It sets no dirty bit, requests no rebind, and executeBindings does
     * not read it.
     */
    public void setActivity(@Nullable com.fentevik.motorcycle.ui.account.LoginActivity Activity) {
        activity = Activity;
    }
    public void setViewModel(@Nullable com.fentevik.motorcycle.ui.account.LoginViewModel ViewModel) {
        // Registering slot 0 replaces any observer on a previous view model with one on the new
        // object, or with none for null. Later whole-object changes then arrive through
        // onChangeModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in all three masks 0x11, 0x13 and 0x15, so a new view model re-reads the
            // listeners, the account and the password.
            mDirtyFlags |= 0x1L;
        }
        // Uses id 68, the same id that setVariable maps to the view model.
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 in setViewModel, and 1 and 2 in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.fentevik.motorcycle.ui.account.LoginViewModel) object, fieldId);
            case 1 :
                return onChangeAccount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.fentevik.motorcycle.ui.account.LoginViewModel Model, int fieldId) {
        // Only a whole-object change (BR._all) marks the view model dirty; a notification for a
        // single property id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccount(androidx.databinding.ObservableField<java.lang.String> Account, int fieldId) {
        // ObservableField.set notifies with BR._all when the value changes, so a new account value
        // sets 0x2 and returns true to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassword(androidx.databinding.ObservableField<java.lang.String> Password, int fieldId) {
        // Same pattern as onChangeAccount, marking 0x4 for the password field.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and schedules another rebind, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAccountGet = null;
        EditorActionListener viewModelOnEditorActionAndroidWidgetTextViewTextViewOnEditorActionListener = null;
        ForgetPassListener viewModelOnForgetPasswordClickAndroidViewViewOnClickListener = null;
        com.fentevik.motorcycle.ui.account.LoginViewModel viewModel = this.viewModel;
        LoginListener viewModelOnLoginClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelPasswordGet = null;
        RegisterListener viewModelOnRegisterClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAccount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;

        // Mask 0x11 means the view model changed or everything was invalidated. With a null view
        // model the four listener locals stay null, so the views below have their listeners
        // removed.
        if ((dirtyFlags & 0x11L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onForgetPasswordClick
                    viewModelOnForgetPasswordClickAndroidViewViewOnClickListener = (((mViewModelOnForgetPasswordClickAndroidViewViewOnClickListener == null) ? (mViewModelOnForgetPasswordClickAndroidViewViewOnClickListener = new ForgetPassListener()) : mViewModelOnForgetPasswordClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onRegisterClick
                    viewModelOnRegisterClickAndroidViewViewOnClickListener = (((mViewModelOnRegisterClickAndroidViewViewOnClickListener == null) ? (mViewModelOnRegisterClickAndroidViewViewOnClickListener = new RegisterListener()) : mViewModelOnRegisterClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onEditorAction
                    viewModelOnEditorActionAndroidWidgetTextViewTextViewOnEditorActionListener = (((mViewModelOnEditorActionAndroidWidgetTextViewTextViewOnEditorActionListener == null) ? (mViewModelOnEditorActionAndroidWidgetTextViewTextViewOnEditorActionListener = new EditorActionListener()) : mViewModelOnEditorActionAndroidWidgetTextViewTextViewOnEditorActionListener).setValue(viewModel));
                    // read viewModel::onLoginClick
                    viewModelOnLoginClickAndroidViewViewOnClickListener = (((mViewModelOnLoginClickAndroidViewViewOnClickListener == null) ? (mViewModelOnLoginClickAndroidViewViewOnClickListener = new LoginListener()) : mViewModelOnLoginClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Mask 0x13 covers the view model, account or invalidation. For example, typing in
        // accountInput leaves only 0x2 set: this block re-reads and re-sets the account, while the
        // 0x11 and 0x15 blocks skip the listeners and the password.
        if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.account
                    viewModelAccount = viewModel.account;
                }
                // This call is made even when viewModelAccount is null, so an observer left on a
                // previous account field is dropped.
                updateRegistration(1, viewModelAccount);

                if (viewModelAccount != null) {
                    viewModelAccountGet = viewModelAccount.get();
                }
        }
        // Mask 0x15 covers the view model, password or full invalidation.
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(2, viewModelPassword);

                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.submitButton.setOnClickListener(viewModelOnLoginClickAndroidViewViewOnClickListener);
            this.forgotView.setOnClickListener(viewModelOnForgetPasswordClickAndroidViewViewOnClickListener);
            this.registerView.setOnClickListener(viewModelOnRegisterClickAndroidViewViewOnClickListener);
            this.passwordInput.setOnEditorActionListener(viewModelOnEditorActionAndroidWidgetTextViewTextViewOnEditorActionListener);
        }
        // Only a full invalidation sets the forgot label and installs the two text watchers, so
        // they are not reinstalled on the rebind that follows each keystroke.
        if ((dirtyFlags & 0x10L) != 0) {

            // The label is the title_forget_pass string with a question mark appended.
            TextViewBindingAdapter.setText(this.forgotView, (((this.forgotView.getResources().getString(R.string.title_forget_pass)) + ("?"))));
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.accountInput, null, null, null, accountWatcher);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the watcher's write-back does not reset the cursor or start a loop.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.accountInput, viewModelAccountGet);
        }
    }
    // Listener Stub Implementations
    public static class ForgetPassListener implements android.view.View.OnClickListener{
        private com.fentevik.motorcycle.ui.account.LoginViewModel value;
        /**
         * Points the cached stub at the current view model. Returning null for a null view model
         * makes executeBindings clear the view's listener rather than install one with nothing to
         * call.
         */
        public ForgetPassListener setValue(com.fentevik.motorcycle.ui.account.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this stub is installed, because setValue returns the stub
            // only for a non-null view model.
            this.value.onForgetPasswordClick(arg0); 
        }
    }
    /**
     * Same pattern as ForgetPassListener, forwarding clicks to onRegisterClick.
     */
    public static class RegisterListener implements android.view.View.OnClickListener{
        private com.fentevik.motorcycle.ui.account.LoginViewModel value;
        public RegisterListener setValue(com.fentevik.motorcycle.ui.account.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRegisterClick(arg0); 
        }
    }
    public static class EditorActionListener implements android.widget.TextView.OnEditorActionListener{
        private com.fentevik.motorcycle.ui.account.LoginViewModel value;
        public EditorActionListener setValue(com.fentevik.motorcycle.ui.account.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0,int arg1,android.view.KeyEvent arg2) {
            // Returns the view model's result, so the view model decides whether the editor action
            // is consumed.
            return this.value.onEditorAction(arg0, arg1, arg2);
        }
    }
    public static class LoginListener implements android.view.View.OnClickListener{
        private com.fentevik.motorcycle.ui.account.LoginViewModel value;
        public LoginListener setValue(com.fentevik.motorcycle.ui.account.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLoginClick(arg0); 
        }
    }
}
