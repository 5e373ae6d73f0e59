package appcontext;

import android.content.Context;

/**
 * Holds the application context, set once by the application at start.
 */
public final class AppContextProvider {
    private static Context context;

    private AppContextProvider() {
    }

    /** The application passes itself while attaching, when its getApplicationContext() is still null. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        AppContextProvider.context = app != null ? app : context;
    }

    public static Context getContext() {
        return context;
    }
}
