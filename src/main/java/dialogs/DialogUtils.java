package dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class DialogUtils {
    /** Shows the dialog under tag, unless the screen's state is already saved (it would be lost). */
    public static void show(DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        if (!fragmentManager.isStateSaved()) {
            dialog.show(fragmentManager, tag);
        }
    }
}
