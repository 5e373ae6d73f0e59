/*
 * Login screen that picks its layout by device variant. It binds a LoginViewModel built from the
 * activity, a retained host fragment and an optional username extra. A non-cancelable progress
 * dialog is shown while the view model's loading state is on. launch starts it as the only
 * activity in a new task. It also registers with the app-wide lifecycle tracker and helper
 * registry, and refreshes the tracker on each resume.
 */
package com.fentevik.motorcycle.ui.account

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import appcontext.AppContextProvider
import cn.selrora.common.ui.base.RetainedHostFragment
import cn.selrora.tracker.R
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity
import com.fentevik.motorcycle.ui.base.ProgressDialogBindingHelper
import app.util.DeviceTypeUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import app.util2.DpUtil
import kotlin.math.roundToInt

class LoginActivity : BaseActionBarActivity() {
    companion object {
        @JvmStatic
        fun launch(ctx: Context, username: String?) {
            val intent = Intent(ctx, LoginActivity::class.java)
            // NEW_TASK lets a non-activity context start it, and CLEAR_TASK removes the task's
            // other activities, so login becomes the root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("username", username)
            ctx.startActivity(intent)
        }
    }

    private lateinit var binding: ViewDataBinding
    private lateinit var vm: LoginViewModel
    /**
     * Lazy so that vm is assigned before serverNames is read; reading the adapter before onCreate
     * sets vm throws.
     */
    val adapter
            by lazy {
                ArrayAdapter(
                    asContext(),
                    R.layout.item_spinner_app_server,
                    vm.serverNames
                ).apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
            }

    object SpinnerHelper {
        @JvmStatic
        fun attach(view: Spinner, activity: LoginActivity) {
            // Recomputed on every layout change, so the offset tracks the spinner's current
            // height. For example, a 48px spinner where 2dp is 6px gives an offset of 54px.
            view.addOnLayoutChangeListener(fun(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Open the drop-down below the spinner with a 2dp gap
                view.dropDownVerticalOffset =
                    bottom - top + DpUtil.dpToPx(AppContextProvider.getContext(), 2).roundToInt()
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusBarTranslucent(false)
        super.onCreate(savedInstanceState)
        // Login layout depends on the device variant
        binding = DataBindingUtil.setContentView(
            this,
            if (DeviceTypeUtil.isGeckoRAM) R.layout.activity_login_4_geckram else if (DeviceTypeUtil.isDSTAR) R.layout.activity_login_4_distar else if (DeviceTypeUtil.isISTS) R.layout.activity_login_4_ists else R.layout.activity_login
        )
        // The factory ignores modelClass, so the cast is unchecked. The provider keeps the stored
        // view model across configuration changes, and the factory runs only when no view model is
        // stored yet.
        vm = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    LoginViewModel(
                        this@LoginActivity,
                        RetainedHostFragment.obtainFrom(this@LoginActivity),
                        intent.getStringExtra("username")
                    ) as T
            }
        )[LoginViewModel::class.java]
        // Hands the view model and the activity to the layout as binding variables by numeric id.
        binding.setVariable(68, vm)
        binding.setVariable(66, this)
        // Lays the content out behind the status and navigation bars, which are made transparent
        // just below.
        binding.root.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        ProgressDialogBindingHelper(asContext())
            .setLifecycleOwner(asLifecycleOwner())
            .setMessageRes(R.string.login_doing)
            .setCancelable(false)
            .bindLoading(vm.loading)
        App.component.lifecycleTracker().attach(this, true)
        App.component.helperRegistry().register(RxPermissions(this))
    }

    override fun onResume() {
        super.onResume()
        App.component.lifecycleTracker().refresh()
    }
}
