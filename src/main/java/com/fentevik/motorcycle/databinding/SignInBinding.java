/*
 * Binds a sign-in screen to a SignInViewModel. It shows the model's account, confirmation and code
 * fields in three edit texts and copies user edits back to the model through inverse listeners. It
 * also drives the enabled state and text of the login and code buttons, the clear icons and the
 * progress bar. Each observed model field has a local id from 0 to 6. A change to one of them ORs
 * a bit pattern into dirtyFlags, and each view update in executeBindings runs only if its mask
 * shares a bit with that pattern. Bit 0x1000 is set only by invalidateAll and appears in every
 * mask, so a full invalidation refreshes everything. It also attaches the text watchers and
 * clear-button listeners, which are set up at no other time.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import com.fentevik.motorcycle.ui.account.SignInActivity;
import com.fentevik.motorcycle.ui.account.SignInViewModel;
import com.fentevik.motorcycle.ui.base.DefaultLayoutMode;
import com.fentevik.motorcycle.ui.base.LayoutModeObservable;
import com.fentevik.motorcycle.widget.CursorSteadyEditText;

public class SignInBinding extends com.fentevik.motorcycle.databinding.SignInActivityBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only two views, a line and a spare view, are found by id, at slots 10 and 11.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.selrora.tracker.R.id.line_h_1, 10);
        sViewsWithIds.put(cn.selrora.tracker.R.id.view5, 11);
    }

    private final RelativeLayout rootLayout;
    /**
     * The two clear listeners are ClickHandler instances with source ids 1 and 2. Their clicks
     * come back through onClick(int, View) below.
     */
    private final View.OnClickListener clearAccountClickListener;
    private final ImageView clearAccountView;
    private final View.OnClickListener clearPasswordClickListener;
    private final ImageView clearPasswordView;
    private LoginClickListener loginListener;
    private final ProgressBar loadingProgress;
    private RegisterClickListener registerListener;
    /**
     * Copies what the user types in etUsername into the model's accountConfirm field. Nothing is
     * written when the model or the field is null. The stored value is what TextFormatter.trimText
     * returns, not the raw text.
     */
    private InverseBindingListener accountTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String currentText = TextViewBindingAdapter.getTextString(etUsername);
            SignInViewModel vModel = mViewModel;
            if ((vModel != null)) {
                ObservableField<String> vModelAccountConfirmGet = vModel.accountConfirm;
                if ((vModelAccountConfirmGet != null)) {
                    TextFormatter.trimText(etUsername, currentText);
                    vModelAccountConfirmGet.set(TextFormatter.trimText(etUsername, currentText));
                }
            }
        }
    };
    /**
     * Copies edits in etPassword into the model's code field, using the same null checks and
     * trimText step as the listener above.
     */
    private InverseBindingListener passwordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String currentText = TextViewBindingAdapter.getTextString(etPassword);
            SignInViewModel vModel = mViewModel;
            if ((vModel != null)) {
                ObservableField<String> vModelCodeGet = vModel.code;
                if ((vModelCodeGet != null)) {
                    TextFormatter.trimText(etPassword, currentText);
                    vModelCodeGet.set(TextFormatter.trimText(etPassword, currentText));
                }
            }
        }
    };
    /**
     * Copies edits in etVerifyCode into the model's account field; so, despite its name,
     * etVerifyCode holds the account.
     */
    private InverseBindingListener phoneTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String currentText = TextViewBindingAdapter.getTextString(etVerifyCode);
            SignInViewModel vModel = mViewModel;
            if ((vModel != null)) {
                ObservableField<String> vModelAccountGet = vModel.account;
                if ((vModelAccountGet != null)) {
                    TextFormatter.trimText(etVerifyCode, currentText);
                    vModelAccountGet.set(TextFormatter.trimText(etVerifyCode, currentText));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public SignInBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, one for each case of onFieldChange.
        super(bindingComponent, root, 7
                , (CursorSteadyEditText) bindings[1], (android.widget.Button) bindings[9], (android.widget.Button) bindings[7], (android.widget.EditText) bindings[6], (CursorSteadyEditText) bindings[4]
                , (android.view.View) bindings[10], (android.view.View) bindings[3], (android.view.View) bindings[11]);
        this.etUsername.setTag(null);
        this.btnLogin.setTag(null);
        this.btnSignUp.setTag(null);
        this.etPassword.setTag(null);
        this.etVerifyCode.setTag(null);
        this.viewDividerTwo.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearAccountView = (android.widget.ImageView) bindings[2];
        this.clearAccountView.setTag(null);
        this.clearPasswordView = (android.widget.ImageView) bindings[5];
        this.clearPasswordView.setTag(null);
        this.loadingProgress = (android.widget.ProgressBar) bindings[8];
        this.loadingProgress.setTag(null);
        setRootTag(root);
        this.clearAccountClickListener = new ClickHandler(this, 1);
        this.clearPasswordClickListener = new ClickHandler(this, 2);
        // The ClickHandlers are created before invalidateAll because the first bind, under bit
        // 0x1000, attaches them to the clear icons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 68 sets the view model and id 66 the activity; any other id returns false
        // and changes nothing.
        if (68 == variableId) {
            setViewModel((com.fentevik.motorcycle.ui.account.SignInViewModel) variable);
        }
        else if (66 == variableId) {
            setActivity((com.fentevik.motorcycle.ui.account.SignInActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(com.fentevik.motorcycle.ui.account.SignInActivity Activity) {
        // Only stores the activity. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads it.
        mActivity = Activity;
    }

    @Override
    public void setViewModel(com.fentevik.motorcycle.ui.account.SignInViewModel ViewModel) {
        // Registering the model as local field 4 routes its own property notifications to
        // onChangeModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 appears in nearly every mask of executeBindings, so a new model re-reads
            // every field and re-points the button listeners.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids follow the updateRegistration calls in executeBindings: 0 canRequestCode,
        // 1 countdown, 2 errorFlag, 3 accountConfirm, 4 the model, 5 code and 6 account.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCounter((androidx.databinding.ObservableLong) object, fieldId);
            case 2 :
                return onChangeState((DefaultLayoutMode) object, fieldId);
            case 3 :
                return onChangeAccount((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeModel((com.fentevik.motorcycle.ui.account.SignInViewModel) object, fieldId);
            case 5 :
                return onChangePassword((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangePhone((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCounter(androidx.databinding.ObservableLong Counter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x402 sets 0x2, which re-registers countdown, and 0x400, which hits the
                    // 0x1410 mask so the code button's text is recomputed.
                    dirtyFlags |= 0x402L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeState(DefaultLayoutMode State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccount(ObservableField<String> Account, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x808: bit 0x8 refreshes the confirmation text and its clear icon through
                    // the 0x1018 mask, and bit 0x800 re-evaluates canSubmit through the 0x1810
                    // mask.
                    dirtyFlags |= 0x808L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(com.fentevik.motorcycle.ui.account.SignInViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePassword(ObservableField<String> Password, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x820: bit 0x20 rewrites etPassword through the 0x1030 mask, and bit 0x800
                    // re-checks canSubmit.
                    dirtyFlags |= 0x820L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhone(ObservableField<String> Phone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x840: bit 0x40 rewrites etVerifyCode and its clear icon through the 0x1050
                    // mask, and bit 0x800 re-checks canSubmit.
                    dirtyFlags |= 0x840L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SignInViewModel viewModel = mViewModel;
        boolean viewModelSocketCanRequest;
        boolean isLoading;
        boolean viewModelIsForgetMode;
        String accountConfirmValue;
        String accountConfirmText;
        View.OnClickListener loginClick;
        View.OnClickListener requestCodeClick;
        String passwordText;
        CharSequence codeText;
        boolean canSubmit;
        String phoneText;
        boolean hasPhone;

        // 0x1f7f covers every bit the change handlers can set. If none of them is present, every
        // value falls back to its default in the else branch.
        if ((dirtyFlags & 0x1f7fL) != 0) {
            if ((dirtyFlags & 0x1011L) != 0) {
                ObservableBoolean canRequestCode;
                if (viewModel != null) {
                    canRequestCode = viewModel.canRequestCode;
                } else {
                    canRequestCode = null;
                }
                // Re-registering on each pass keeps field 0 attached to whichever canRequestCode
                // the current model holds; a null model leaves the code button disabled.
                updateRegistration(0, canRequestCode);
                if (canRequestCode != null) {
                    viewModelSocketCanRequest = canRequestCode.get();
                } else {
                    viewModelSocketCanRequest = false;
                }
            } else {
                viewModelSocketCanRequest = false;
            }
            if ((dirtyFlags & 0x1012L) != 0) {
                updateRegistration(1, viewModel != null ? viewModel.countdown : null);
            }
            if ((dirtyFlags & 0x1314L) != 0) {
                DefaultLayoutMode hasError;
                if (viewModel != null) {
                    hasError = viewModel.errorFlag;
                } else {
                    hasError = null;
                }
                updateRegistration(2, hasError);
                if ((dirtyFlags & 0x1214L) != 0 && hasError != null) {
                    hasError.hasError();
                }
                if ((dirtyFlags & 0x1114L) != 0 && hasError != null) {
                    isLoading = hasError.isLoading();
                } else {
                    isLoading = false;
                }
            } else {
                isLoading = false;
            }
            long accountConfirmFlags = dirtyFlags & 0x1018L;
            if (accountConfirmFlags != 0) {
                ObservableField<String> accountConfirm;
                if (viewModel != null) {
                    accountConfirm = viewModel.accountConfirm;
                    // The forget-mode check is made only here, so viewModelIsForgetMode stays
                    // false unless the 0x1018 mask hits. Bit 0x4000 then records forget mode for
                    // the clear-icon check after the branch.
                    viewModelIsForgetMode = viewModel.isForgetMode();
                } else {
                    accountConfirm = null;
                    viewModelIsForgetMode = false;
                }
                updateRegistration(3, accountConfirm);
                if (accountConfirmFlags != 0) {
                    if (viewModelIsForgetMode) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if (accountConfirm != null) {
                    accountConfirmValue = accountConfirm.get();
                } else {
                    accountConfirmValue = null;
                }
                // Text for etUsername passes through TextFormatter.getTextOrDefault with the view
                // and the model value, which may be null.
                accountConfirmText = TextFormatter.getTextOrDefault(etUsername, accountConfirmValue);
            } else {
                accountConfirmValue = null;
                accountConfirmText = null;
                viewModelIsForgetMode = false;
            }
            // Both button listeners are re-pointed together, but only when the model bit 0x10 or
            // the full bit 0x1000 is set and the model is non-null.
            if ((dirtyFlags & 0x1010L) != 0 && viewModel != null) {
                if (loginListener == null) {
                    loginListener = new LoginClickListener();
                }
                loginClick = loginListener.setModel(viewModel);
                if (registerListener == null) {
                    registerListener = new RegisterClickListener();
                }
                requestCodeClick = registerListener.setModel(viewModel);
            } else {
                loginClick = null;
                requestCodeClick = null;
            }
            if ((dirtyFlags & 0x1030L) != 0) {
                ObservableField<String> viewModelPassword;
                if (viewModel != null) {
                    viewModelPassword = viewModel.code;
                } else {
                    viewModelPassword = null;
                }
                updateRegistration(5, viewModelPassword);
                String viewModelPasswordGet = viewModelPassword != null ? viewModelPassword.get() : null;
                passwordText = TextFormatter.getTextOrDefault(etPassword, viewModelPasswordGet);
            } else {
                passwordText = null;
            }
            // The code button's text and canSubmit are read from the model only when their own
            // masks hit; otherwise they fall back to null and false.
            codeText = (dirtyFlags & 0x1410L) != 0 && viewModel != null ? viewModel.getCodeText() : null;
            canSubmit = (dirtyFlags & 0x1810L) != 0 && viewModel != null ? viewModel.canSubmit() : false;
            if ((dirtyFlags & 0x1050L) != 0) {
                ObservableField<String> viewModelPhone;
                if (viewModel != null) {
                    viewModelPhone = viewModel.account;
                } else {
                    viewModelPhone = null;
                }
                updateRegistration(6, viewModelPhone);
                String viewModelPhoneGet;
                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                } else {
                    viewModelPhoneGet = null;
                }
                // Example: an account value of "abc" has length 3, so hasPhone is true and the
                // icon at slot 5 shows; a null or empty value gives length 0 and hides it.
                int phoneLength = viewModelPhoneGet != null ? viewModelPhoneGet.length() : 0;
                phoneText = TextFormatter.getTextOrDefault(etVerifyCode, viewModelPhoneGet);
                hasPhone = phoneLength > 0;
            } else {
                phoneText = null;
                hasPhone = false;
            }
        } else {
            phoneText = null;
            hasPhone = false;
            viewModelSocketCanRequest = false;
            isLoading = false;
            accountConfirmValue = null;
            accountConfirmText = null;
            loginClick = null;
            requestCodeClick = null;
            passwordText = null;
            codeText = null;
            canSubmit = false;
            viewModelIsForgetMode = false;
        }
        // the clear button for the confirmation field shows only in forget mode and when it holds text
        boolean accountConfirmNotEmpty = (dirtyFlags & 0x4000L) != 0 && (accountConfirmValue != null ? accountConfirmValue.length() : 0) > 0;
        // Example: in forget mode, with the 0x1018 mask hit and a confirmation value of "ab", bit
        // 0x4000 is set and the length is 2, so showClearAccount is true. Outside forget mode it
        // is false whatever the text.
        long accountConfirmDirty = dirtyFlags & 0x1018L;
        boolean showClearAccount = accountConfirmDirty != 0 && viewModelIsForgetMode ? accountConfirmNotEmpty : false;
        if (accountConfirmDirty != 0) {
            TextViewBindingAdapter.setText(this.etUsername, accountConfirmText);
            ViewBindingAdapter.setVisible(this.clearAccountView, showClearAccount);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            // etUsername and the second divider are shown only in forget mode. They are updated
            // only on a model change or a full invalidation, not when the confirmation text
            // changes.
            ViewBindingAdapter.setVisible(this.etUsername, viewModelIsForgetMode);
            this.btnLogin.setOnClickListener(loginClick);
            this.btnSignUp.setOnClickListener(requestCodeClick);
            ViewBindingAdapter.setVisible(this.viewDividerTwo, viewModelIsForgetMode);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Text watchers and clear-icon listeners are attached only under the full-invalidation
            // bit, so they are set once per invalidateAll rather than on every field change.
            TextViewBindingAdapter.setTextWatcher(this.etUsername, null, null, null, accountTextListener);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, passwordTextListener);
            TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, null, null, null, phoneTextListener);
            this.clearAccountView.setOnClickListener(clearAccountClickListener);
            this.clearPasswordView.setOnClickListener(clearPasswordClickListener);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // The login button follows canSubmit, and the code button's enabled state follows
            // canRequestCode from field 0.
            this.btnLogin.setEnabled(canSubmit);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            this.btnSignUp.setEnabled(viewModelSocketCanRequest);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            TextViewBindingAdapter.setText(this.btnSignUp, codeText);
        }
        if ((dirtyFlags & 0x1030L) != 0) {
            TextViewBindingAdapter.setText(this.etPassword, passwordText);
        }
        if ((dirtyFlags & 0x1050L) != 0) {
            TextViewBindingAdapter.setText(this.etVerifyCode, phoneText);
            ViewBindingAdapter.setVisible(this.clearPasswordView, hasPhone);
        }
        if ((dirtyFlags & 0x1114L) != 0) {
            ViewBindingAdapter.setVisible(this.loadingProgress, isLoading);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg1) {
        boolean viewModel;
        com.fentevik.motorcycle.ui.account.SignInViewModel viewModel1;
        switch(sourceId) {
            case 1: {
                viewModel1 = mViewModel;
                viewModel = viewModel1 != null;
                if (viewModel) {
                    viewModel1.clearAccountConfirm();
                }
                break;
            }
            case 2: {
                viewModel1 = mViewModel;
                viewModel = viewModel1 != null;
                if (viewModel) {
                    viewModel1.clearAccount();
                }
                break;
            }
        }
    }

    public static class RegisterClickListener implements android.view.View.OnClickListener {
        private com.fentevik.motorcycle.ui.account.SignInViewModel model;

        public RegisterClickListener setModel(com.fentevik.motorcycle.ui.account.SignInViewModel value) {
            this.model = value;
            // Returning null for a null model makes the binding set no click listener on the code
            // button.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the model's getCode with the clicked View.
            this.model.getCode(arg0);
        }
    }
    public static class LoginClickListener implements android.view.View.OnClickListener {
        private com.fentevik.motorcycle.ui.account.SignInViewModel model;

        public LoginClickListener setModel(com.fentevik.motorcycle.ui.account.SignInViewModel value) {
            this.model = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the model's verifyCode with the clicked View.
            this.model.verifyCode(arg0);
        }
    }
}
