/*
 * Runs session actions on the main thread, chosen by the message code: 1000 logs out and opens the
 * login screen, and 10000 switches organisation and relaunches the main screen. Both codes clear
 * the device tree, the tree state and the unread alarms before navigating. Any other code is
 * ignored.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.util.LogUtil.showToastFormatted
import cn.selrora.tracker.R
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.ui.account.LoginActivity
import com.fentevik.motorcycle.view.activity.MainActivity

class MainHandler() : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Log out and go back to the login screen
            1000 -> {
                // A Boolean in obj overrides the remember-password setting, and any other obj,
                // null included, falls back to that setting. For example, obj=true resets the
                // password but keeps the username, obj=false keeps both, and null with
                // remember-password off resets both.
                val keepCurrentUser = msg.obj as? Boolean
                val reset = !App.getComponent().getGlobalPrefManager().isRememberPassword
                // Logging out drops the session; the username stays unless it is reset and not
                // kept, the password stays unless it is reset.
                val resetPassword = keepCurrentUser ?: reset
                App.getComponent().getUserManager().resetUser(
                    resetUsername = resetPassword && !(keepCurrentUser ?: false),
                    resetPassword = resetPassword
                )

                App.getComponent().getDevicesRepository().resetDeviceTree()
                App.getComponent().getTreeStateRepository().clear()
                App.getComponent().getAlarmManager().clearUnreadAlarms()

                LoginActivity.launch(App.getComponent().getContext(), null)
            }
            // Switch to another organisation
            10000 -> {
                // A null or non-String obj sets the org id to an empty string.
                App.getComponent().getUserManager().setOrgId(msg.obj as? String ?: "")

                App.getComponent().getDevicesRepository().resetDeviceTree()
                App.getComponent().getTreeStateRepository().clear()
                App.getComponent().getAlarmManager().clearUnreadAlarms()

                MainActivity.relaunchWithLanguageFlag(App.getComponent().getContext(), false)

                val data = App.getComponent().getUserManager().currentUser.currentOrg
                showToastFormatted(App.getComponent().getContext(), R.string.message_switch_org_to,
                        data.nickname ?: data.name)
            }
        }
    }

    companion object {
    }
}
