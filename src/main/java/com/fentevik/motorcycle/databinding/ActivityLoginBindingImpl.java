/*
 * Connects the login screen's views to a LoginViewModel and a LoginActivity. Setters and
 * observable callbacks only OR bits into dirtyFlags and request a rebind. executeBindings later
 * takes those bits and updates just the views whose inputs changed: button enabled state and text
 * from progressShown, the account and password fields, the visibility of the v1 and v2 login
 * buttons, the server spinner's selection and adapter, and the event handlers. Text edits and
 * spinner selections flow back into the view model through inverse binding listeners. Clicks, long
 * clicks and editor actions go through small listener classes that forward to view-model methods.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.Api;
import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.ui.account.LoginViewModel;
import com.fentevik.motorcycle.widget.CursorSteadyEditText;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * Both are null, so there are no included layouts and no views located by id alone;
     * mapBindings finds all 11 bound views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout rootLayout;
    private final ImageView imageView;
    // listener instances, created lazily and bound to the view model
    private RegisterClickListener registerClickListener;
    private LongClickListener longClickListener;
    private EditorActionListener editorActionListener;
    private V1LoginClickListener v1LoginClickListener;
    private LoginClickListener loginClickListener;
    private BusClickListener busClickListener;
    private V2LoginClickListener v2LoginClickListener;
    private ForgetPasswordClickListener forgetPasswordClickListener;
    // inverse binding listeners
    private InverseBindingListener spinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the spinner selection changes and passes the new position to
            // onServerChanged; with no view model set the selection is not reported anywhere.
            int selectedItemPosition = spinner.getSelectedItemPosition();
            LoginViewModel viewModel = ActivityLoginBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.onServerChanged(selectedItemPosition);
            }
        }
    };
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the password box text into viewModel.password. That set fires
            // onChangePassword, which marks 0x8 and rebinds, writing the same text back through
            // TextViewBindingAdapter.setText; that adapter skips text that has not changed, so the
            // cursor is not reset and no loop forms.
            String password = TextViewBindingAdapter.getTextString(inputEdit);
            LoginViewModel viewModel = ActivityLoginBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    viewModelPassword.set(password);
                }
            }
        }
    };
    private InverseBindingListener accountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Mirrors passwordWatcher for the account box and viewModel.account, whose change
            // comes back through onChangeAccount and bit 0x4.
            String account = TextViewBindingAdapter.getTextString(steadyInput);
            LoginViewModel viewModel = ActivityLoginBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelAccount = viewModel.account;
                if (viewModelAccount != null) {
                    viewModelAccount.set(account);
                }
            }
        }
    };
    /**
     * Bits: 0x1 progressShown, 0x2 view model, 0x4 account field, 0x8 password field, 0x10
     * activity, 0x20/0x40/0x80 view-model properties (property 4 sets all three, 70 sets 0x40, 31
     * sets 0x80), 0x100 full rebind; it starts with all bits set until the constructor's
     * invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array; indices 0 to 10 are cast to views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots; they match localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (Spinner) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[7]
            , (Button) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (EditText) bindings[3]
            , (Button) bindings[8]
            , (CursorSteadyEditText) bindings[2]
            );
        // Clears the tags mapBindings used to locate each view, now that the view references are
        // held in fields.
        this.spinner.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.inputEdit.setTag(null);
        this.fourthButton.setTag(null);
        this.steadyInput.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x100 is part of every mask that
                // executeBindings tests, so this single bit makes every section run.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any change sets a bit until executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 68 is the id setViewModel notifies and 66 the id setActivity notifies; any other id
        // returns false so the caller knows the variable was not handled here.
        if (68 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else if (66 == variableId) {
            setActivity((LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(LoginActivity activity) {
        // The activity supplies the spinner adapter and the SpinnerHelper target, so bit 0x10
        // reruns those steps (masks 0x132 and 0x110).
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    public void setViewModel(LoginViewModel viewModel) {
        // Slot 1 subscribes to the view model's property changes, which reach onChangeViewModel; a
        // previously registered view model in that slot is dropped.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 progressShown, 1 view model, 2
        // account, 3 password. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
            case 2 :
                return onChangeAccount((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangePassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean loadingObj, int fieldId) {
        // BR._all is the id raised by ObservableBoolean when its value is set, so any change to
        // progressShown marks 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(LoginViewModel viewModelObj, int fieldId) {
        // A change to the whole view model marks 0x2, which is part of every view-model mask in
        // executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        // refreshes server index and both login availabilities
        if (fieldId == 4) {
            synchronized(this) {
                    dirtyFlags |= 0xe0L;
                    return true;
            }
        }
        // Narrower updates: property 70 marks 0x40 and reaches only the v2 button (mask 0x142),
        // while property 31 marks 0x80 and reaches only the v1 button (mask 0x182).
        if (fieldId == 70) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
                    return true;
            }
        }
        if (fieldId == 31) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }

    private boolean onChangePassword(ObservableField<String> passwordObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    private boolean onChangeAccount(ObservableField<String> accountObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoginViewModel viewModel = this.viewModel;
        LoginActivity activity = this.activity;
        String busButtonText;
        String accountValue;
        boolean v2Available;
        int serverIndex;
        String passwordValue;
        boolean enabled;
        V2LoginClickListener v2LoginListener;
        LoginClickListener loginListener;
        V1LoginClickListener v1LoginListener;
        ForgetPasswordClickListener forgetPasswordListener;
        RegisterClickListener registerListener;
        boolean v1Available;
        BusClickListener busListener;
        EditorActionListener editorListener;
        LongClickListener longListener;

        // 0x1ff covers every bit from 0x1 to 0x100; when none is set, all values take the defaults
        // in the else branch.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // 0x182 is full rebind, property 31, or a new view model. For example, if only
            // property 70 changed (0x40), isV1Available is not queried, and the block at 450
            // leaves the second button alone because it uses the same mask.
            if ((dirtyFlags & 0x182L) != 0L && viewModel != null) {
                v1Available = viewModel.isV1Available();
            } else {
                v1Available = false;
            }
            // Listener objects are reused across rebinds and re-pointed at the current view model;
            // with a null view model every listener here stays null, so the block at 440 removes
            // all handlers.
            if ((dirtyFlags & 0x102L) != 0L && viewModel != null) {
                if (registerClickListener == null) {
                    registerClickListener = new RegisterClickListener();
                }
                registerListener = registerClickListener.setViewModel(viewModel);
                if (longClickListener == null) {
                    longClickListener = new LongClickListener();
                }
                longListener = longClickListener.setViewModel(viewModel);
                if (editorActionListener == null) {
                    editorActionListener = new EditorActionListener();
                }
                editorListener = editorActionListener.setViewModel(viewModel);
                if (v1LoginClickListener == null) {
                    v1LoginClickListener = new V1LoginClickListener();
                }
                v1LoginListener = v1LoginClickListener.setViewModel(viewModel);
                if (loginClickListener == null) {
                    loginClickListener = new LoginClickListener();
                }
                loginListener = loginClickListener.setViewModel(viewModel);
                if (busClickListener == null) {
                    busClickListener = new BusClickListener();
                }
                busListener = busClickListener.setViewModel(viewModel);
                if (v2LoginClickListener == null) {
                    v2LoginClickListener = new V2LoginClickListener();
                }
                v2LoginListener = v2LoginClickListener.setViewModel(viewModel);
                if (forgetPasswordClickListener == null) {
                    forgetPasswordClickListener = new ForgetPasswordClickListener();
                }
                forgetPasswordListener = forgetPasswordClickListener.setViewModel(viewModel);
            } else {
                registerListener = null;
                forgetPasswordListener = null;
                longListener = null;
                editorListener = null;
                v1LoginListener = null;
                loginListener = null;
                busListener = null;
                v2LoginListener = null;
            }
            // 0x132 includes the activity bit 0x10 because the index is applied together with the
            // activity's adapter at 431, which needs both values to be current.
            if ((dirtyFlags & 0x132L) != 0L && viewModel != null) {
                serverIndex = viewModel.getServerIndex();
            } else {
                serverIndex = 0;
            }
            // Also runs on 0x2, so that slot 0 is re-registered on the new view model's
            // progressShown rather than on the old one.
            long loadingFlags = dirtyFlags & 0x103L;
            if (loadingFlags != 0L) {
                ObservableBoolean loading;
                if (viewModel != null) {
                    loading = viewModel.progressShown;
                } else {
                    loading = null;
                }
                updateRegistration(0, loading);
                boolean loadingGetValue;
                if (loading != null) {
                    loadingGetValue = loading.get();
                } else {
                    loadingGetValue = false;
                }
                if (loadingFlags != 0L) {
                    dirtyFlags |= loadingGetValue ? 0x400L : 0x200L;
                }
                // Example: progressShown true gives the fourth button the status_opening text and
                // enabled false for all four buttons; false gives login_switch_to_bus and enabled
                // true.
                if (loadingGetValue) {
                    busButtonText = this.fourthButton.getResources().getString(R.string.status_opening);
                } else {
                    busButtonText = this.fourthButton.getResources().getString(R.string.login_switch_to_bus);
                }
                enabled = !loadingGetValue;
            } else {
                enabled = false;
                busButtonText = null;
            }
            if ((dirtyFlags & 0x106L) != 0L) {
                ObservableField<String> account;
                if (viewModel != null) {
                    account = viewModel.account;
                } else {
                    account = null;
                }
                // Registering slot 2 makes later account.set calls reach onChangeAccount.
                updateRegistration(2, account);
                if (account != null) {
                    accountValue = account.get();
                } else {
                    accountValue = null;
                }
            } else {
                accountValue = null;
            }
            if ((dirtyFlags & 0x10aL) != 0L) {
                ObservableField<String> password;
                if (viewModel != null) {
                    password = viewModel.password;
                } else {
                    password = null;
                }
                // Registering slot 3 makes later password.set calls reach onChangePassword.
                updateRegistration(3, password);
                if (password != null) {
                    passwordValue = password.get();
                } else {
                    passwordValue = null;
                }
            } else {
                passwordValue = null;
            }
            if ((dirtyFlags & 0x142L) != 0L && viewModel != null) {
                v2Available = viewModel.isV2Available();
            } else {
                v2Available = false;
            }
        } else {
            serverIndex = 0;
            enabled = false;
            busButtonText = null;
            v2LoginListener = null;
            v1Available = false;
            registerListener = null;
            forgetPasswordListener = null;
            longListener = null;
            editorListener = null;
            v1LoginListener = null;
            loginListener = null;
            busListener = null;
            accountValue = null;
            passwordValue = null;
            v2Available = false;
        }
        // This mask is kept because the selection step at 430 runs under the same condition as the
        // adapter lookup.
        long adapterFlags = dirtyFlags & 0x132L;
        ArrayAdapter<String> activityAdapter;
        if (adapterFlags != 0L && activity != null) {
            activityAdapter = activity.getAdapter();
        } else {
            activityAdapter = null;
        }
        // Runs on the first full bind and whenever setActivity is called.
        if ((dirtyFlags & 0x110L) != 0L) {
            LoginActivity.SpinnerHelper.attach(this.spinner, activity);
        }
        // Runs only on a full rebind. It attaches the inverse listeners, shows the spinner only if
        // Api.isBaseUrlV2Usable() is true, and shows the fourth button only when
        // App.flutterModuleContext is non-null; no other bit tracks these inputs, so they stay as
        // set until the next invalidateAll.
        if ((dirtyFlags & 0x100L) != 0L) {
            ViewBindingAdapter.setVisible(this.spinner, Api.isBaseUrlV2Usable());
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, spinnerListener);
            // The title text is the resource string followed by a literal question mark.
            TextViewBindingAdapter.setText(this.titleView, this.titleView.getResources().getString(R.string.title_forget_pass) + "?");
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, passwordWatcher);
            ViewBindingAdapter.setVisible(this.fourthButton, App.flutterModuleContext != null);
            TextViewBindingAdapter.setTextWatcher(this.steadyInput, null, null, null, accountWatcher);
        }
        if (adapterFlags != 0L) {
            // If there is no activity, the adapter passed is null.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, serverIndex, activityAdapter);
        }
        if ((dirtyFlags & 0x103L) != 0L) {
            // All four buttons share one enabled state, so every button is disabled while
            // progressShown is true.
            this.firstButton.setEnabled(enabled);
            this.secondButton.setEnabled(enabled);
            this.thirdButton.setEnabled(enabled);
            this.fourthButton.setEnabled(enabled);
            TextViewBindingAdapter.setText(this.fourthButton, busButtonText);
        }
        if ((dirtyFlags & 0x102L) != 0L) {
            // Listeners that were set to null above remove the existing handler from their view.
            this.firstButton.setOnClickListener(loginListener);
            this.secondButton.setOnClickListener(v1LoginListener);
            this.thirdButton.setOnClickListener(v2LoginListener);
            this.titleView.setOnClickListener(forgetPasswordListener);
            this.subtitleView.setOnClickListener(registerListener);
            this.imageView.setOnLongClickListener(longListener);
            this.inputEdit.setOnEditorActionListener(editorListener);
            this.fourthButton.setOnClickListener(busListener);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            ViewBindingAdapter.setVisible(this.secondButton, v1Available);
        }
        if ((dirtyFlags & 0x142L) != 0L) {
            ViewBindingAdapter.setVisible(this.thirdButton, v2Available);
        }
        if ((dirtyFlags & 0x10aL) != 0L) {
            TextViewBindingAdapter.setText(this.inputEdit, passwordValue);
        }
        if ((dirtyFlags & 0x106L) != 0L) {
            TextViewBindingAdapter.setText(this.steadyInput, accountValue);
        }
    }

    /**
     * Each listener class returns itself from setViewModel only for a non-null view model, so the
     * binding installs no handler rather than one that would call a method on null. This one is
     * installed on subtitleView.
     */
    public static class RegisterClickListener implements View.OnClickListener {
        private LoginViewModel viewModel;

        public RegisterClickListener setViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onRegisterClick(view);
        }
    }

    /**
     * Installed on imageView; the view model's return value tells Android whether the long click
     * was consumed.
     */
    public static class LongClickListener implements View.OnLongClickListener {
        private LoginViewModel viewModel;

        public LongClickListener setViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public boolean onLongClick(View view) {
            return viewModel.onLongClick(view);
        }
    }

    /**
     * Installed on the password box; the view model's return value tells Android whether the
     * editor action was consumed.
     */
    public static class EditorActionListener implements TextView.OnEditorActionListener {
        private LoginViewModel viewModel;

        public EditorActionListener setViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            return viewModel.onEditorAction(view, actionId, event);
        }
    }

    /**
     * Installed on the second button, which is shown only while isV1Available() is true; clicks go
     * to onLineLoginClick.
     */
    public static class V1LoginClickListener implements View.OnClickListener {
        private LoginViewModel viewModel;

        public V1LoginClickListener setViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onLineLoginClick(view);
        }
    }

    /**
     * Installed on the first button.
     */
    public static class LoginClickListener implements View.OnClickListener {
        private LoginViewModel viewModel;

        public LoginClickListener setViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onLoginClick(view);
        }
    }

    /**
     * Installed on the fourth button, whose text and enabled state follow progressShown; clicks go
     * to onPlatformAuthClick.
     */
    public static class BusClickListener implements View.OnClickListener {
        private LoginViewModel viewModel;

        public BusClickListener setViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onPlatformAuthClick(view);
        }
    }

    /**
     * Installed on the third button, which is shown only while isV2Available() is true; clicks go
     * to onWechatLoginClick.
     */
    public static class V2LoginClickListener implements View.OnClickListener {
        private LoginViewModel viewModel;

        public V2LoginClickListener setViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onWechatLoginClick(view);
        }
    }

    /**
     * Installed on titleView, the text that ends in a question mark.
     */
    public static class ForgetPasswordClickListener implements View.OnClickListener {
        private LoginViewModel viewModel;

        public ForgetPasswordClickListener setViewModel(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onForgetPasswordClick(view);
        }
    }
}
