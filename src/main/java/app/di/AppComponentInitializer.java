package app.di;

import com.fentevik.motorcycle.App;

/**
 * Builds the App's component; the App calls this once, in attachBaseContext.
 */
public final class AppComponentInitializer {
    private AppComponentInitializer() {
    }

    public static AppComponent createAppComponent(App app) {
        return new AppComponent(new AppModule(app));
    }
}
