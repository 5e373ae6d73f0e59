/*
 * Screen for changing the login password. The confirm menu item calls submit, which reads the
 * three trimmed fields, checks them, encrypts the old and new passwords with
 * LoginApi.encryptPassword and sends both through the service's changePassword call. The loading
 * flag is true from the moment the request is sent until either callback runs. On success all
 * three fields are cleared and a toast is shown, while errors go through ShowErrorApiCallback's
 * own handling.
 */
package com.fentevik.motorcycle.ui.setting;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.data.api.ShowErrorApiCallback;
import com.fentevik.motorcycle.data.api.tg.ChangePassword;
import com.fentevik.motorcycle.data.api.tg.LoginApi;
import com.fentevik.motorcycle.databinding.SettingLoginPasswordResetBinding;

import retrofit2.Call;
import retrofit2.Response;

public class SettingLoginPasswordResetActivity extends BaseActionBarActivity {

    /**
     * Bound to the layout. Set in changePassword and cleared in both onError and onSuccess.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Assigned in onCreate; submit and the request callbacks read its fields, so they need
     * onCreate to have run.
     */
    private SettingLoginPasswordResetBinding binding;

    /**
     * As submit calls it, the first argument is the encrypted old password and the second the
     * encrypted new one, despite the parameter names.
     */
    private void changePassword(String passwordInput, String rePasswordInput) {
        loading.set(true);
        App.getComponent().getTgService().changePassword(new ChangePassword(passwordInput, rePasswordInput)).enqueue(new ShowErrorApiCallback<String>() {
            @Override
            public void onError(Call<String> call, Throwable t) {
                loading.set(false);
                // Loading is cleared before the base class handles the error, so the flag resets
                // even if that handling shows UI.
                super.onError(call, t);
            }

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                loading.set(false);
                binding.etWronPassword.setText("");
                binding.etNewPassword.setText("");
                binding.etNewToPassword.setText("");
                Toast.makeText(SettingLoginPasswordResetActivity.this, R.string.password_re_success, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void submit() {
        String oldPasswordInput = binding.etWronPassword.getText().toString().trim();
        String newPasswordInput = binding.etNewPassword.getText().toString().trim();
        String confirmPasswordInput = binding.etNewToPassword.getText().toString().trim();

        // Emptiness is checked after trimming, so a field holding only spaces is rejected like an
        // empty one.
        if (confirmPasswordInput.equals("") || oldPasswordInput.equals("") || newPasswordInput.equals("")) {
            Toast.makeText(this, R.string.pass_data_not_null, Toast.LENGTH_SHORT).show();
            return;
        }
        // Confirmation is compared as trimmed plaintext. Only the old and new values are encrypted
        // and sent, never the confirmation.
        if (!newPasswordInput.equals(confirmPasswordInput)) {
            Toast.makeText(this, R.string.checkout_unlike_pass, Toast.LENGTH_SHORT).show();
            return;
        }

        String oldPassword = LoginApi.encryptPassword(oldPasswordInput);
        String newPassword = LoginApi.encryptPassword(newPasswordInput);

        changePassword(oldPassword, newPassword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.change_passwrod);
        binding = DataBindingUtil.setContentView(SettingLoginPasswordResetActivity.this, R.layout.setting_login_password);
        binding.setActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fence_map_change_name, menu);
        // The shared menu's confirm item acts as this screen's submit button and is made visible
        // here.
        menu.findItem(R.id.fence_map_change_ok).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.fence_map_change_ok) {
            // After submit, control still falls through to the base class.
            submit();
        }
        return super.onOptionsItemSelected(item);
    }
}
