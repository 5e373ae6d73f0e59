package app.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.util.showToastFormatted
import cn.selrora.tracker.R
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.ui.account.LoginActivity
import com.fentevik.motorcycle.view.activity.MainActivity

/**
 * Bound to the main looper, so messages are handled on the UI thread.
 */
class MainHandler() : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Log out and go back to the login screen
            1000 -> {
                // A Boolean obj drives both keepCurrentUser and reset. Without one,
                // keepCurrentUser is false and reset follows remember-me being off.
                val keepCurrentUser = msg.obj as? Boolean
                val reset = !App.app().loginPreferences().isRememberMe()
                App.app().accountManager().logout(
                    keepCurrentUser = keepCurrentUser ?: false,
                    reset = keepCurrentUser ?: reset
                )

                // Repositories are cleared after logout returns.
                App.app().loginRepository().clear()
                App.app().deviceRepository().clear()
                App.app().vehicleRepository().clear()
                App.app().messageRepository().clear()
                App.app().locationRepository().clear()

                LoginActivity.start(App.app().context, null)
            }
            // Switch to another organisation
            10000 -> {
                // A missing or non-String obj is passed as an empty string.
                App.app().accountManager().switchOrg(msg.obj as? String ?: "")

                // Login data is kept here, unlike logout. Only org-scoped repositories are
                // cleared.
                App.app().deviceRepository().clear()
                App.app().vehicleRepository().clear()
                App.app().messageRepository().clear()
                App.app().locationRepository().clear()

                MainActivity.start(App.app().context)

                // Read after switchOrg, so the toast names the new org, using name when nickname
                // is null.
                val data = App.app().accountManager().orgState().current()
                showToastFormatted(App.app().context, R.string.message_switch_org_to,
                        data.nickname ?: data.name)
            }
        }
    }

    companion object {
    }
}
