/*
 * Keeps the login screen's views and a LoginViewModel in step through Android data binding.
 * Changes to the view model and its observed fields set bits in mDirtyFlags, through setViewModel
 * and onFieldChange, and then request a rebind. executeBindings takes a snapshot of those bits,
 * clears them and rewrites only the views whose bits are set. In the other direction, three
 * InverseBindingListeners copy user edits back: rememberCheckBox into privacyAgreed, phoneInput
 * into password and passwordInput into account. Clicks and editor actions go through small cached
 * listener objects that forward to the view model.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.ui.account.LoginViewModel;

public class ActivityLogin4GeckramBindingImpl extends LoginBinding {

	/**
	 * Null because the layout includes no other layouts, and every bound view is found through its
	 * binding tag, so no id map is needed either.
	 */
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	
	private static final SparseIntArray viewsWithIds = null;

	// two-way binding: rememberCheckBox -> viewModel.remember
	private InverseBindingListener checkedChangedListener = new InverseBindingListener() {
		@Override
		public void onChange() {

			// Runs from the checkbox listener attached during a full pass. The checked state is
			// stored only when both the view model and its privacyAgreed field exist; otherwise
			// the click is simply not recorded.
			boolean boolean1 = rememberCheckBox.isChecked();
			LoginViewModel loginViewModel = viewModel;

			boolean viewModelJavaLangObjectNull = (loginViewModel) != (null);
			if (viewModelJavaLangObjectNull) {

				ObservableBoolean viewModelRememberGet = loginViewModel.privacyAgreed;

				boolean viewModelRememberJavaLangObjectNull = (viewModelRememberGet) != (null);
				if (viewModelRememberJavaLangObjectNull) {

					viewModelRememberGet.set(boolean1);
				}
			}
		}
	};

	// two-way binding: phoneInput -> viewModel.password
	private InverseBindingListener passwordChangedListener = new InverseBindingListener() {
		@Override
		public void onChange() {

			// Same pattern for text: getTextString reads phoneInput as a String and stores it in
			// the password field, skipped when the view model or the field is null.
			String phoneInputGetText = TextViewBindingAdapter.getTextString(phoneInput);
			LoginViewModel loginViewModel = viewModel;

			boolean viewModelJavaLangObjectNull = (loginViewModel) != (null);
			if (viewModelJavaLangObjectNull) {

				ObservableField<String> passwordGet = loginViewModel.password;

				boolean viewModelPasswordJavaLangObjectNull = (passwordGet) != (null);
				if (viewModelPasswordJavaLangObjectNull) {

					passwordGet.set(phoneInputGetText);
				}
			}
		}
	};

	// two-way binding: passwordInput -> viewModel.account
	private InverseBindingListener accountChangedListener = new InverseBindingListener() {
		@Override
		public void onChange() {

			// Setting account notifies this binding, which sets 0x2 and reruns setText on
			// passwordInput. The adapter leaves equal text untouched, so the round trip does not
			// loop.
			String passwordInputGetText = TextViewBindingAdapter.getTextString(passwordInput);
			LoginViewModel loginViewModel = viewModel;

			boolean viewModelJavaLangObjectNull = (loginViewModel) != (null);
			if (viewModelJavaLangObjectNull) {

				ObservableField<String> accountGet = loginViewModel.account;

				boolean viewModelAccountJavaLangObjectNull = (accountGet) != (null);
				if (viewModelAccountJavaLangObjectNull) {

					accountGet.set(passwordInputGetText);
				}
			}
		}
	};
	
	// views
	
	private final RelativeLayout rootLayout;
	private final CheckBox rememberCheckBox;

	public ActivityLogin4GeckramBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Six views are found, and the array order fixes the indices used below: 0 the root, 1 and
		// 2 the EditTexts, 3 the checkbox, 4 the TextView and 5 the button.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
	}
	private ActivityLogin4GeckramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 4 is the number of observer slots this binding can register, matching the ids 0 to 3
		// used with updateRegistration and onFieldChange.
		super(bindingComponent, root, 4
			, (Button) bindings[5]
			, (TextView) bindings[4]
			, (EditText) bindings[2]
			, (EditText) bindings[1]
			);
		// Clearing the tags removes the binding markers mapBindings used to find the views;
		// invalidateAll then forces a full first pass.
		this.loginButton.setTag(null);
		this.forgotText.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.rememberCheckBox = (CheckBox) bindings[3];
		this.rememberCheckBox.setTag(null);
		this.phoneInput.setTag(null);
		this.passwordInput.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	/**
	 * Forwards loginButton clicks to onLoginClick. One instance is created lazily and rebound to
	 * the current view model on each pass that touches the view model.
	 */
	public static class RegisterClickListener implements View.OnClickListener{
		private LoginViewModel value;
		public RegisterClickListener bind(LoginViewModel value) {
			this.value = value;
			// Returning null for a null view model lets the result be handed straight to a setter
			// to detach the handler; the two classes below follow the same rule.
			return (value) == null ? null : this;
		}
		@Override
		public void onClick(View arg0) {
			this.value.onLoginClick(arg0);
		}
	}
	/**
	 * Forwards forgotText clicks to onForgetPasswordClick.
	 */
	public static class LoginClickListener implements View.OnClickListener{
		private LoginViewModel value;
		public LoginClickListener bind(LoginViewModel value) {
			this.value = value;
			return (value) == null ? null : this;
		}
		@Override
		public void onClick(View arg0) {
			this.value.onForgetPasswordClick(arg0);
		}
	}
	/**
	 * Forwards phoneInput editor actions and returns the view model's result, so the view model
	 * decides whether the action was consumed.
	 */
	public static class EditorActionListener implements TextView.OnEditorActionListener{
		private LoginViewModel value;
		public EditorActionListener bind(LoginViewModel value) {
			this.value = value;
			return (value) == null ? null : this;
		}
		@Override
		public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
			return this.value.onEditorAction(arg0, arg1, arg2);
		}
	}
	// bits: 0x1 viewModel, 0x2 account, 0x4 remember, 0x8 password, 0x20 all
	private long mDirtyFlags = -1L;
	private LoginClickListener loginClickListener;
	private EditorActionListener editorActionListener;
	private RegisterClickListener registerClickListener;
	/**
	 * True from construction, because mDirtyFlags starts as -1L with every bit set, and true until
	 * executeBindings clears the bits.
	 */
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
		synchronized(this) {
			// Replaces the flags rather than OR-ing them. 0x20 alone matches every mask in
			// executeBindings, so a full pass follows.
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		  // Id 68 goes to setViewModel and 66 to setActivity. Any other id returns false, telling
		  // the caller the variable does not belong to this layout.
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
	/**
	 * Only stores the activity: it sets no dirty bit, and executeBindings never reads it, so no
	 * rebind follows.
	 */
	public void setActivity(LoginActivity Activity) {
		this.activity = Activity;
	}
	public void setViewModel(LoginViewModel ViewModel) {
		// Moves the slot-0 observer from the old view model to the new one before storing it, so
		// notifications from the old object no longer mark this binding dirty.
		updateRegistration(0, ViewModel);
		this.viewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(68);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModel((LoginViewModel) object, fieldId);
			case 1 :
				return onChangeViewModelAccount((ObservableField<String>) object, fieldId);
			case 2 :
				return onChangeViewModelRemember((ObservableBoolean) object, fieldId);
			case 3 :
				return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelAccount(ObservableField<String> ViewModelAccount, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelRemember(ObservableBoolean ViewModelRemember, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	@Override
	protected void executeBindings() {
		// Taking and clearing the snapshot under the lock means a bit set by another thread during
		// the view updates stays in mDirtyFlags and brings another pass.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String viewModelAccount = null;
		LoginClickListener viewModelLoginClickListener = null;
		EditorActionListener viewModelEditorActionListener = null;
		RegisterClickListener viewModelRegisterClickListener = null;
		LoginViewModel viewModelJavaLangObjectNull = viewModel;
		boolean viewModelRemember = false;
		String viewModelPassword = null;

		// 0x2f is the union of every bit that needs a view-model read. Example: a change to
		// account alone sets 0x2, which passes 0x2f and 0x23 but fails 0x21, 0x25 and 0x29, so
		// only passwordInput's text is rewritten.
		if ((dirtyFlags & 0x2fL) != 0) {

			// With a null view model the three listener locals stay null, and the setters after
			// the batch then pass null to the views.
			if ((dirtyFlags & 0x21L) != 0 && viewModelJavaLangObjectNull != null) {

					viewModelRegisterClickListener = registerClickListener;
					if (registerClickListener == null) {
						viewModelRegisterClickListener = (registerClickListener = new RegisterClickListener());
					}
					viewModelRegisterClickListener = (viewModelRegisterClickListener).bind((viewModelJavaLangObjectNull));
					viewModelEditorActionListener = editorActionListener;
					if (editorActionListener == null) {
						viewModelEditorActionListener = (editorActionListener = new EditorActionListener());
					}
					viewModelEditorActionListener = (viewModelEditorActionListener).bind((viewModelJavaLangObjectNull));
					viewModelLoginClickListener = loginClickListener;
					if (loginClickListener == null) {
						viewModelLoginClickListener = (loginClickListener = new LoginClickListener());
					}
					viewModelLoginClickListener = (viewModelLoginClickListener).bind((viewModelJavaLangObjectNull));
			}

			if ((dirtyFlags & 0x23L) != 0) {

					ObservableField<String> viewModelAccountGet = null;

					if (viewModelJavaLangObjectNull != null) {
						// read viewModel.account
						viewModelAccountGet = viewModelJavaLangObjectNull.account;
					}

					// Re-registers slot 1 on the current view model's account field, or clears it
					// when there is none, so a replaced view model's old field stops setting 0x2.
					updateRegistration(1, viewModelAccountGet);

					if (viewModelAccountGet != null) {
						// read viewModel.account.get()
						viewModelAccount = viewModelAccountGet.get();
					}
			}
			if ((dirtyFlags & 0x25L) != 0) {

					ObservableBoolean viewModelRememberGet = null;

					if (viewModelJavaLangObjectNull != null) {
						// read viewModel.remember
						viewModelRememberGet = viewModelJavaLangObjectNull.privacyAgreed;
					}

					// Slot 2 follows privacyAgreed and feeds bit 0x4; slot 3 below does the same
					// for password with bit 0x8.
					updateRegistration(2, viewModelRememberGet);

					if (viewModelRememberGet != null) {
						// read viewModel.remember.get()
						viewModelRemember = viewModelRememberGet.get();
					}
			}

			if ((dirtyFlags & 0x29L) != 0) {

					ObservableField<String> viewModelPasswordGet = null;

					if (viewModelJavaLangObjectNull != null) {
						// read viewModel.password
						viewModelPasswordGet = viewModelJavaLangObjectNull.password;
					}

					updateRegistration(3, viewModelPasswordGet);

					if (viewModelPasswordGet != null) {
						// read viewModel.password.get()
						viewModelPassword = viewModelPasswordGet.get();
					}
			}
		}
		// batch finished
		if ((dirtyFlags & 0x21L) != 0) {

			this.loginButton.setOnClickListener(viewModelRegisterClickListener);
			this.forgotText.setOnClickListener(viewModelLoginClickListener);
			this.phoneInput.setOnEditorActionListener(viewModelEditorActionListener);
		}
		if ((dirtyFlags & 0x25L) != 0) {

			CompoundButtonBindingAdapter.setChecked(this.rememberCheckBox, viewModelRemember);
		}
		// The inverse listeners are attached only on a full pass. They read viewModel when they
		// fire, so a later setViewModel needs no re-attachment.
		if ((dirtyFlags & 0x20L) != 0) {

			CompoundButtonBindingAdapter.setListeners(this.rememberCheckBox, null, checkedChangedListener);
			TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, passwordChangedListener);
			TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, accountChangedListener);
		}
		if ((dirtyFlags & 0x29L) != 0) {

			// Each EditText is given the same field its inverse listener writes: phoneInput shows
			// password and passwordInput shows account.
			TextViewBindingAdapter.setText(this.phoneInput, viewModelPassword);
		}
		if ((dirtyFlags & 0x23L) != 0) {

			TextViewBindingAdapter.setText(this.passwordInput, viewModelAccount);
		}
	}
}
