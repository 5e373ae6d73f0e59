/*
 * Shows one checkbox for receiving alarms, preset from the user preferences. Each tap writes the
 * new state to UserPrefManager at once, so OK only closes the dialog and backing out keeps what
 * was tapped.
 */
package settings;

import android.app.AlertDialog;
import android.content.Context;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.pref.UserPrefManager;

import cn.selrora.tracker.R;

/** The message settings: whether alarm notifications are received. */
public class MessageSettings {
    public static void show(Context context) {
        UserPrefManager pref = App.getComponent().getUserPrefManager();
        new AlertDialog.Builder(context)
                .setTitle(R.string.setting_message)
                .setMultiChoiceItems(new CharSequence[]{context.getString(R.string.setting_receive_alarm)},
                        new boolean[]{pref.getReceiveAlarm()},
                        (dialog, which, isChecked) -> pref.setReceiveAlarm(isChecked))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
