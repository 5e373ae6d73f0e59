package appcontext;

import android.content.Context;

/**
 * Holds the application context, set once by the application at start.
 */
public final class AppContextProvider {
    private static Context context;

    private AppContextProvider() {
    }

    public static void init(Context context) {
        AppContextProvider.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
