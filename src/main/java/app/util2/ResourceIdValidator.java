package app.util2;

import android.view.View;

public final class ResourceIdValidator {
    private ResourceIdValidator() {
    }

    /**
     * 0 means no resource and View.NO_ID (-1) no id; any other value names one.
     */
    public static boolean isValidResourceId(int id) {
        return id != 0 && id != View.NO_ID;
    }
}
