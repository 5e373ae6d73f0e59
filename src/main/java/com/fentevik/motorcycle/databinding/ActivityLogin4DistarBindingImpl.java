/*
 * Binds a login screen layout to a LoginViewModel and a LoginActivity through a dirty-bit mask.
 * Setters and observable-field callbacks set bits in the mask, and executeBindings takes a
 * snapshot of the mask, clears it, re-reads only the values whose bits are set and pushes them
 * into the views. Edited text and spinner selections flow back through InverseBindingListener
 * fields that write into the view model. Click, long-click and editor-action events go through
 * small cached listener classes that forward them to the current view model. The initial bit 0x40,
 * set by invalidateAll, is what attaches the one-time watchers and applies the spinner visibility.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fentevik.motorcycle.data.api.Api;
import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.ui.account.LoginViewModel;
import com.fentevik.motorcycle.widget.CursorSteadyEditText;

/**
 * The named views and the accountViewModel and loginActivity variables read here are inherited
 * fields; this class only fills them and keeps them in step.
 */
public class ActivityLogin4DistarBindingImpl extends LoginActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout mboundView0;
    private final ImageView mboundView1;
    private EditorActionListener mEditorActionListener;
    private FirstClickListener mFirstClickListener;
    private FourthClickListener mFourthClickListener;
    private LongClickListener mLongClickListener;
    private SecondClickListener mSecondClickListener;
    private ThirdClickListener mThirdClickListener;
    /**
     * This is the reverse path for the spinner: on a selection change it reads the selected
     * position and passes it to onServerChanged, and it does nothing while no view model is set.
     * It is attached once in the initial bind and reads the view model at call time, so a later
     * setViewModel needs no reattach.
     */
    private InverseBindingListener mServerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int serverSetSelection = ActivityLogin4DistarBindingImpl.this.spinner.getSelectedItemPosition();
            // accountViewModel
            LoginViewModel accountViewModel = ActivityLogin4DistarBindingImpl.this.accountViewModel;
            // accountViewModel != null
            boolean accountViewModelJavaLangObjectNull = false;
            // accountViewModel != null
            accountViewModelJavaLangObjectNull = (accountViewModel) != (null);
            if (accountViewModelJavaLangObjectNull) {
                accountViewModel.onServerChanged(serverSetSelection);
            }

        }
    };
    /**
     * The mask starts with every bit set, and the constructor's invalidateAll then narrows it to
     * 0x40; the bit layout is listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1;
    public ActivityLogin4DistarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a nine-slot array with views by their binding tag
        // index; since both sIncludes and sViewsWithIds are null, only tagged views are found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLogin4DistarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base class how many observable slots to keep, matching local field ids 0
        // to 2 used with updateRegistration and dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (Spinner) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (EditText) bindings[3]
            , (CursorSteadyEditText) bindings[2]
            );
        // Clearing the binding tags left in the layout returns each view's tag property to null.
        this.spinner.setTag(null);
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        //noinspection ConstantConditions
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        //noinspection ConstantConditions
        this.mboundView1.setTag(null);
        this.inputEdit.setTag(null);
        this.passwordEdit.setTag(null);
        setRootTag(root);
        // Queues the first full bind with only the initial bit set, so every branch guarded by
        // 0x40 runs once.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a change signalled while this method
        // runs sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel accountViewModel = this.accountViewModel;
        String accountViewModelGetPasswordBoolean = null;
        LoginActivity loginActivity = this.loginActivity;
        ArrayAdapter adapterLoginActivitySpinnerAdapter = null;
        int accountViewModelGetServerIndex = 0;
        ThirdClickListener accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNull = null;
        boolean boolAccountViewModelIsV1AvailableBooleanFalseBooleanTrue = false;
        FirstClickListener accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt = null;
        SecondClickListener accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt1 = null;
        EditorActionListener accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt2 = null;
        LongClickListener accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt3 = null;
        FourthClickListener accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt4 = null;
        String accountViewModelGetAccount = null;
        // 0x7f covers every named bit; each value keeps its null, false or 0 default when its bit
        // is clear or no view model is set.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x41 means the view model was replaced or this is the initial pass. Each cached
            // listener is created on first use and rebound to the new view model, and
            // withViewModel yields null for a null view model, so the views' listeners get cleared
            // below.
            if ((dirtyFlags & 0x41L) != 0) {
                if(accountViewModel != null) {
                    accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt = mFirstClickListener;
                    if (mFirstClickListener == null) {
                        accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt = new FirstClickListener();
                        mFirstClickListener = accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt;
                    }
                    accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt = accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt.withViewModel(accountViewModel);
                    accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt1 = mSecondClickListener;
                    if (mSecondClickListener == null) {
                        accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt1 = new SecondClickListener();
                        mSecondClickListener = accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt1;
                    }
                    accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt1 = accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt1.withViewModel(accountViewModel);
                    accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt3 = mLongClickListener;
                    if (mLongClickListener == null) {
                        accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt3 = new LongClickListener();
                        mLongClickListener = accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt3;
                    }
                    accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt3 = accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt3.withViewModel(accountViewModel);
                    accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt2 = mEditorActionListener;
                    if (mEditorActionListener == null) {
                        accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt2 = new EditorActionListener();
                        mEditorActionListener = accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt2;
                    }
                    accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt2 = accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt2.withViewModel(accountViewModel);
                    accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNull = mThirdClickListener;
                    if (mThirdClickListener == null) {
                        accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNull = new ThirdClickListener();
                        mThirdClickListener = accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNull;
                    }
                    accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNull = accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNull.withViewModel(accountViewModel);
                    accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt4 = mFourthClickListener;
                    if (mFourthClickListener == null) {
                        accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt4 = new FourthClickListener();
                        mFourthClickListener = accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt4;
                    }
                    accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt4 = accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt4.withViewModel(accountViewModel);
                }
            }
            // 0x61 adds bit 5, which onChangeViewModel sets for field ids 4 and 31, so the
            // register button's visibility is refreshed on those notifications too.
            if ((dirtyFlags & 0x61L) != 0) {

                if (accountViewModel != null) {
                    // read accountViewModel.isV1Available()
                    boolAccountViewModelIsV1AvailableBooleanFalseBooleanTrue = accountViewModel.isV1Available();
                }
            }
            // 0x59 combines the view model, the activity, bit 4 and the initial bit, because the
            // spinner selection below needs both the index from the view model and the adapter
            // from the activity.
            if ((dirtyFlags & 0x59L) != 0) {

                if (accountViewModel != null) {
                    // read accountViewModel.getServerIndex()
                    accountViewModelGetServerIndex = accountViewModel.getServerIndex();
                }
            }
            // Registering slot 1 on the current password field moves the observer off any previous
            // field. A later change then arrives as onFieldChange(1, ..., BR._all) and sets bit
            // 0x2; on the next pass 0x2 & 0x43 is nonzero while 0x2 & 0x41 is zero, so this block
            // and its setText rerun but the listeners are left alone.
            if ((dirtyFlags & 0x43L) != 0) {
                ObservableField<String> accountViewModelPassword = null;
                if (accountViewModel != null) {
                    // read accountViewModel.password
                    accountViewModelPassword = accountViewModel.password;
                }
                updateRegistration(1, accountViewModelPassword);
                if (accountViewModelPassword != null) {
                    accountViewModelGetPasswordBoolean = accountViewModelPassword.get();
                }
            }
            // Works like the password block, using slot 2 and bit 0x4.
            if ((dirtyFlags & 0x45L) != 0) {
                ObservableField<String> accountViewModelAccount = null;
                if (accountViewModel != null) {
                    // read accountViewModel.account
                    accountViewModelAccount = accountViewModel.account;
                }
                updateRegistration(2, accountViewModelAccount);
                if (accountViewModelAccount != null) {
                    accountViewModelGetAccount = accountViewModelAccount.get();
                }
            }
        }
        // This sits outside the 0x7f block because the activity is not read through the view
        // model; a null activity leaves the adapter null.
        if ((dirtyFlags & 0x59L) != 0) {

            if(loginActivity != null) {
                // read loginActivity.getAdapter()
                adapterLoginActivitySpinnerAdapter = loginActivity.getAdapter();
            }
        }
        // Runs on the initial pass or when the activity is replaced (0x48).
        if ((dirtyFlags & 0x48L) != 0) {
            LoginActivity.SpinnerHelper.attach(this.spinner, loginActivity);
        }
        // Initial pass only: the spinner's visibility reads Api.isBaseUrlV2Usable() once, so a
        // later change of that value shows only after invalidateAll. The three reverse listeners
        // are also attached here, once.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewBindingAdapter.setVisible(this.spinner, Api.isBaseUrlV2Usable());
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, mServerListener);
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, mEditTextListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, mPasswordListener);
        }
        if ((dirtyFlags & 0x59L) != 0) {

            // The adapter is passed along with the index so the selection is applied against the
            // adapter in use; with no view model the index is 0.
            AdapterViewBindingAdapter.setSelection(this.spinner, accountViewModelGetServerIndex, adapterLoginActivitySpinnerAdapter);
        }
        // Uses the same 0x41 mask as the lookup above, so each listener value installed here was
        // computed on this pass.
        if ((dirtyFlags & 0x41L) != 0) {

            this.loginButton.setOnClickListener(accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt4);
            this.registerButton.setOnClickListener(accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNull);
            this.titleText.setOnClickListener(accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt);
            this.hintText.setOnClickListener(accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt1);
            this.mboundView1.setOnLongClickListener(accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt3);
            this.inputEdit.setOnEditorActionListener(accountViewModelJavaLangObjectNullAccountViewModelJavaLangObjectNullInt2);
        }
        // The register button is shown from isV1Available(), and is hidden when no view model is
        // set.
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingAdapter.setVisible(this.registerButton, (boolean) boolAccountViewModelIsV1AvailableBooleanFalseBooleanTrue);
        }
        // Pushes the text values read above into the two edit fields; a value stays null when the
        // view model or its observable field is null.
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, accountViewModelGetPasswordBoolean);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, accountViewModelGetAccount);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener mEditTextListener  = new InverseBindingListener() {
        @Override
        public void onChange(){
            // This is the reverse path for inputEdit: each text change writes the field's text
            // into the view model's password field, and nothing is written while the view model or
            // that field is null.
            String editInputEditText = TextViewBindingAdapter.getTextString(inputEdit);
            // accountViewModel
            LoginViewModel accountViewModel = ActivityLogin4DistarBindingImpl.this.accountViewModel;
            // accountViewModel != null
            boolean accountViewModelJavaLangObjectNull = false;
            // accountViewModel.password != null
            boolean accountViewModelPasswordJavaLangObjectNull = false;

            // accountViewModel != null
            accountViewModelJavaLangObjectNull = (accountViewModel) != (null);
            if (accountViewModelJavaLangObjectNull) {
                // accountViewModel.password
                ObservableField<String> accountViewModelPassword = accountViewModel.password;
                // accountViewModel.password != null
                accountViewModelPasswordJavaLangObjectNull = (accountViewModelPassword) != (null);


                if (accountViewModelPasswordJavaLangObjectNull) {


                    accountViewModelPassword.set(editInputEditText);
                }
            }

        }
    };
    /**
     * This is the reverse path for passwordEdit: it writes the field's text into the view model's
     * account field under the same null checks.
     */
    private InverseBindingListener mPasswordListener  = new InverseBindingListener() {
        @Override
        public void onChange(){
            String editPasswordEditText = TextViewBindingAdapter.getTextString(passwordEdit);
            // accountViewModel
            LoginViewModel accountViewModel = ActivityLogin4DistarBindingImpl.this.accountViewModel;
            // accountViewModel != null
            boolean accountViewModelJavaLangObjectNull = false;
            // accountViewModel.account != null
            boolean accountViewModelAccountJavaLangObjectNull = false;

            // accountViewModel != null
            accountViewModelJavaLangObjectNull = (accountViewModel) != (null);
            if (accountViewModelJavaLangObjectNull) {
                // accountViewModel.account
                ObservableField<String> accountViewModelAccount = accountViewModel.account;
                // accountViewModel.account != null
                accountViewModelAccountJavaLangObjectNull = (accountViewModelAccount) != (null);


                if (accountViewModelAccountJavaLangObjectNull) {


                    accountViewModelAccount.set(editPasswordEditText);
                }
            }

        }
    };
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, leaving only the initial bit. Every
                // mask tested in executeBindings includes 0x40, so the next pass refreshes every
                // value.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits set by field callbacks before
            // requestRebind has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 68 and 66 are the variable ids that the two setters also pass to notifyPropertyChanged;
        // any other id returns false so the caller knows it was not taken.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes observer callbacks by the slot given to updateRegistration: 0 is the view model,
        // 1 the password field and 2 the account field. Returning true marks the binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        // BR._all means the whole object changed; any field id not listed here returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // Field id 4 sets bits 4 and 5 (0x30), so both the 0x59 block (server index and
            // spinner selection) and the 0x61 block (register visibility) rerun; field id 31 sets
            // only bit 5.
            synchronized(this) {
                    mDirtyFlags |= 0x30L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // Only BR._all notifications set bit 0x2; any other field id is ignored.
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

    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * The activity is not observed, so only this setter marks bit 0x8, which drives the adapter
     * lookup, SpinnerHelper.attach and the spinner selection.
     */
    public void setActivity(LoginActivity Activity) {
        this.loginActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;

        }
        notifyPropertyChanged(66);
        super.requestRebind();

    }
    public void setViewModel(LoginViewModel ViewModel) {
        // Slot 0 observes the view model itself so that its property notifications reach
        // onChangeViewModel; passing null drops the old observer.
        updateRegistration(0, ViewModel);

        this.accountViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;

        }
        notifyPropertyChanged(68);
        super.requestRebind();

    }
    /**
     * Each of these holder classes keeps one view model reference and forwards a single callback
     * to it. withViewModel returns null for a null view model, so executeBindings installs an
     * instance on a view only while its value is non-null.
     */
    public static class EditorActionListener implements TextView.OnEditorActionListener {
        private LoginViewModel value;
        public EditorActionListener withViewModel(LoginViewModel viewModel){
             this.value = viewModel;
             return viewModel == null ? null : this;
         }

            @Override
            public boolean onEditorAction(TextView p0arg_0,int p1arg_1,KeyEvent p2arg_2){
                // Returns the view model's result, which tells the text view whether the editor
                // action was handled.
                return this.value.onEditorAction(p0arg_0,p1arg_1,p2arg_2);
        }
    }
    /**
     * Installed on titleText; forwards clicks to onRegisterClick.
     */
    public static class FirstClickListener implements View.OnClickListener {
        private LoginViewModel value;
        public FirstClickListener withViewModel(LoginViewModel viewModel){
             this.value = viewModel;
             return viewModel == null ? null : this;
         }

            @Override
            public void onClick(View p0arg_0){
                this.value.onRegisterClick(p0arg_0);
        }
    }
    /**
     * Installed on loginButton; forwards clicks to onLoginClick.
     */
    public static class FourthClickListener implements View.OnClickListener {
        private LoginViewModel value;
        public FourthClickListener withViewModel(LoginViewModel viewModel){
             this.value = viewModel;
             return viewModel == null ? null : this;
         }

            @Override
            public void onClick(View p0arg_0){
                this.value.onLoginClick(p0arg_0);
        }
    }
    /**
     * Installed on the image view at index 1; its boolean result tells the view whether the long
     * click was consumed.
     */
    public static class LongClickListener implements View.OnLongClickListener {
        private LoginViewModel value;
        public LongClickListener withViewModel(LoginViewModel viewModel){
             this.value = viewModel;
             return viewModel == null ? null : this;
         }

            @Override
            public boolean onLongClick(View p0arg_0){
                return this.value.onLongClick(p0arg_0);
        }
    }
    /**
     * Installed on hintText; forwards clicks to onForgetPasswordClick.
     */
    public static class SecondClickListener implements View.OnClickListener {
        private LoginViewModel value;
        public SecondClickListener withViewModel(LoginViewModel viewModel){
             this.value = viewModel;
             return viewModel == null ? null : this;
         }

            @Override
            public void onClick(View p0arg_0){
                this.value.onForgetPasswordClick(p0arg_0);
        }
    }
    /**
     * Installed on registerButton; forwards clicks to onRegisterClick.
     */
    public static class ThirdClickListener implements View.OnClickListener {
        private LoginViewModel value;
        public ThirdClickListener withViewModel(LoginViewModel viewModel){
             this.value = viewModel;
             return viewModel == null ? null : this;
         }

            @Override
            public void onClick(View p0arg_0){
                this.value.onRegisterClick(p0arg_0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): accountViewModel
        flag 1 (0x2L): accountViewModel.password
        flag 2 (0x4L): accountViewModel.account
        flag 3 (0x8L): loginActivity
        flag 4 (0x10L): accountViewModel.serverIndex
        flag 5 (0x20L): accountViewModel.v1Available
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
