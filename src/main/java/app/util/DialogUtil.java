/*
 * Shows a dialog fragment, and when show throws, logs the exception and adds the dialog again
 * through a transaction committed allowing state loss.
 */
package app.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class DialogUtil {
    public static void showDialogSafely(DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        try {
            dialog.show(fragmentManager, tag);
        } catch (Exception e) {
            LogUtil.logException(e);
            fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        }
    }
}
