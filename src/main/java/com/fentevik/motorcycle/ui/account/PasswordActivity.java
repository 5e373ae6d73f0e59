/*
 * Hosts the password-setting step that follows a mail code check. It reads the username, code and
 * forget mode from the launching intent, builds a PasswordViewModel from them and binds it to
 * activity_password, with a progress dialog helper tied to the model's loading flag.
 */
package com.fentevik.motorcycle.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.PasswordBinding;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.ui.base.ProgressDialogBindingHelper;

public class PasswordActivity extends BaseActionBarActivity {

    private PasswordBinding binding;
    private PasswordViewModel viewModel;

    public static void start(Context context, String username, String code, boolean forgetMode) {
        // These extra keys must match the ones read in onCreate; a missing forget extra reads as
        // false.
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("code", code);
        intent.putExtra("forget", forgetMode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.title_enroll_pass);

        viewModel = new PasswordViewModel(getIntent().getStringExtra("username"),
                getIntent().getStringExtra("code"),
                getIntent().getBooleanExtra("forget", false));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_password);
        binding.setActivity(this);
        binding.setViewModel(viewModel);

        // Ties a progress dialog helper to viewModel.loading and to this activity's lifecycle
        // owner.
        new ProgressDialogBindingHelper(this, viewModel.loading).setLifecycleOwner(asLifecycleOwner());
    }
}
