/*
 * Shows a dialog titled with the app name, whose message is "V" followed by the version name from
 * AndroidUtils, closed by an OK button with no action.
 */
package settings;

import android.app.Activity;
import android.app.AlertDialog;

import app.util2.AndroidUtils;
import cn.selrora.tracker.R;

/** The about box: the app's name and version. */
public class AboutSettings {
    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("V" + AndroidUtils.getVersionName(activity))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
