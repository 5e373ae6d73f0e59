package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Gives screens the app's locale (the default locale, which LocaleUtils.setLocale changes) and
 * re-applies it to the app's resources and the registered screen after a change; the applied one is
 * kept in global_pref's "language" and applied again when the app starts.
 */
public class LocaleManager {
    private final Context appContext;
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public LocaleManager(Context appContext) {
        this.appContext = appContext;
        String saved = appContext.getSharedPreferences("global_pref", 0).getString("language", null);
        if (saved != null) {
            Locale.setDefault(Locale.forLanguageTag(saved));
            updateResources();
        }
    }

    public Context wrapContext(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        if (Locale.getDefault().equals(LocaleUtils.getLocale(config))) return base;
        config.setLocale(Locale.getDefault());
        return base.createConfigurationContext(config);
    }

    public void registerActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void applyLocale() {
        appContext.getSharedPreferences("global_pref", 0).edit().putString("language", Locale.getDefault().toLanguageTag()).apply();
        updateResources();
        Activity current = activity.get();
        if (current != null && !current.isFinishing()) current.recreate();
    }

    @SuppressWarnings("deprecation")
    private void updateResources() {
        Resources res = appContext.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        LocaleUtils.setLocale(config, Locale.getDefault());
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
