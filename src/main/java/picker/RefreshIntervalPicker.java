/*
 * Shows a single-choice dialog of refresh intervals, each labelled through a formatted string
 * resource, with the stored interval checked. Picking a row saves its seconds in the global
 * preferences and closes the dialog.
 */
package picker;

import android.app.Activity;
import android.app.AlertDialog;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.pref.GlobalPrefManager;

import cn.selrora.tracker.R;

/** Picks how often the devices' positions are refreshed on the map. */
public class RefreshIntervalPicker {
    private static final int[] SECONDS = {10, 15, 30, 60};

    public static void show(Activity activity) {
        GlobalPrefManager pref = App.getComponent().getGlobalPrefManager();
        String[] names = new String[SECONDS.length];
        int checked = -1;
        for (int i = 0; i < SECONDS.length; i++) {
            names[i] = activity.getString(R.string.setting_refresh_seconds, SECONDS[i]);
            // A stored interval outside SECONDS, say 20, matches no row, so checked stays -1 and
            // the dialog opens with nothing checked.
            if (SECONDS[i] == pref.getDeviceStateRefreshIntervalSecond()) checked = i;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.setting_refresh_interval)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    pref.setDeviceStateRefreshIntervalSecond(SECONDS[which]);
                    dialog.dismiss();
                })
                .show();
    }
}
