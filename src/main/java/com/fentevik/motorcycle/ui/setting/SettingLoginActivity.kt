package com.fentevik.motorcycle.ui.setting

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.selrora.tracker.R
import com.fentevik.motorcycle.databinding.SettingLoginBinding
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity
import com.fentevik.motorcycle.ui.base.ProgressDialogBindingHelper
import com.fentevik.motorcycle.widget.dialog.AlertDialogFragment
import dialogext.show
import login.LoginViewModel

class SettingLoginActivity : BaseActionBarActivity(), DialogInterface.OnClickListener {
    lateinit var vm: LoginViewModel

    /**
     * Asks for confirmation before deleting; the positive button reaches onClick below, which
     * starts the deletion.
     */
    fun onDeleteAccountClick(view: View) {
        val builder = AlertDialogFragment.Params(
                message = hostContext.getString(R.string.dialog_message_delete_account),
                positiveText = hostContext.getString(R.string.action_delete),
                negativeText = hostContext.getString(R.string.cancel),
                dangerous = true
        )
        val dialog = builder.create()
        dialog.show(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.login_safety)
        val binding = DataBindingUtil.setContentView<SettingLoginBinding>(this, R.layout.setting_know)
        // Scoped to the activity, so the same LoginViewModel survives configuration changes.
        vm = ViewModelProvider(this, ViewModelFactory()).get(LoginViewModel::class.java)
        binding.activity = this
        binding.viewModel = vm
        // Blocks the screen with a non-cancelable progress dialog while vm.loading() reports work
        // in progress.
        ProgressDialogBindingHelper(hostContext)
                .setLifecycleOwner(lifecycleOwner)
                .setCancelable(false)
                .bindLoading(vm.loading())
    }

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // Only the positive button acts; cancel or dismiss leaves the account untouched.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                vm.deleteAccount()
            }
        }
    }

    fun onSetPasswordClick(view: View) {
        startActivity(Intent(this, SettingLoginPasswordResetActivity::class.java))
    }

    /**
     * Ignores modelClass and always builds LoginViewModel, so it must only be used for that type.
     */
    internal class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel() as T
        }
    }
}
