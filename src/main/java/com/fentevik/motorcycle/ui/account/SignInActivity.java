/*
 * Hosts the mail-code step used both for registration and for forgotten passwords, with the forget
 * extra choosing the title and the mode of SignInViewModel. It binds the model to activity_sign_in
 * and ties a progress dialog helper to the model's loading flag. It also watches errorFlag so that
 * the password input gains focus when that state reports success.
 */
package com.fentevik.motorcycle.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.SignInActivityBinding;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.ui.base.ProgressDialogBindingHelper;

import app.util.RxErrorUtil;

public class SignInActivity extends BaseActionBarActivity {

    private SignInViewModel viewModel;
    private SignInActivityBinding binding;

    /**
     * These keys must match those read in onCreate; a missing forget extra means sign-in mode.
     */
    public static void start(Context context, String username, boolean forget) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("forget", forget);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean forget = getIntent().getBooleanExtra("forget", false);
        String username = getIntent().getStringExtra("username");
        setTitle(forget ? R.string.title_forget_pass : R.string.title_sign_in);

        viewModel = new SignInViewModel(this, username, forget);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in);
        binding.setActivity(this);
        binding.setViewModel(viewModel);

        new ProgressDialogBindingHelper(asContext(), viewModel.loading).setLifecycleOwner(asLifecycleOwner());

        RxErrorUtil.observeObservableValue(viewModel.errorFlag)
                .subscribe(this::focusInputIfNeeded);
    }

    private void focusInputIfNeeded(Integer updateLayout) {
        // The emitted value is ignored and only the current errorFlag state decides, so any change
        // while it reports success refocuses the input.
        if (viewModel.errorFlag.isSucceeded()) {
            binding.etPassword.requestFocus();
        }
    }
}
