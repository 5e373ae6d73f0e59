/*
 * Shows the login safety settings screen, binding its layout to both this activity and a
 * SettingLoginViewModel, and opens the password reset screen or an account deletion prompt. The
 * view model comes from ViewModelFactory and is kept per activity. The activity itself implements
 * DialogInterface.OnClickListener and acts only on the positive button, which calls
 * vm.deleteAccount(). A progress dialog that cannot be cancelled follows vm.loading() for this
 * activity's lifecycle.
 */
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
import model.SettingLoginViewModel

class SettingLoginActivity : BaseActionBarActivity(), DialogInterface.OnClickListener {
    lateinit var vm: SettingLoginViewModel

    fun onDeleteAccountClick(view: View) {
        val builder = AlertDialogFragment.Params(
                message = asContext().getString(R.string.dialog_message_delete_account),
                positiveText = asContext().getString(R.string.action_delete),
                negativeText = asContext().getString(R.string.cancel),
                usesParentHost = true,
                dangerous = true
        )
        // create2 turns the params into the dialog fragment, which supportFragmentManager then
        // manages.
        val dialog = builder.create2()
        dialog.show(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.login_safety)
        val binding = DataBindingUtil.setContentView<SettingLoginBinding>(this, R.layout.setting_know)
        // Scoped to the activity, so the same SettingLoginViewModel survives configuration changes.
        vm = ViewModelProvider(this, ViewModelFactory()).get(SettingLoginViewModel::class.java)
        // Binding both the activity and the view model lets the layout call the click handlers
        // here and read vm state.
        binding.setActivity(this)
        binding.setViewModel(vm)
        // bindLoading ties the progress dialog to vm.loading(), and setCancelable(false) stops the
        // user from dismissing it while that loading state is active.
        ProgressDialogBindingHelper(asContext())
                .setLifecycleOwner(asLifecycleOwner())
                .setCancelable(false)
                .bindLoading(vm.loading())
    }

    /**
     * Only BUTTON_POSITIVE starts the deletion; negative or any other button value matches no
     * branch and does nothing here.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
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
     * Ignores modelClass and always builds SettingLoginViewModel, so it must only be used for that type.
     */
    internal class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SettingLoginViewModel() as T
        }
    }
}
