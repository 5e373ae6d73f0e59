/*
 * Lists five locales, each named in its own language, with the current default's language checked.
 * Picking one makes it the default, has the locale manager apply it and relaunches MainActivity.
 */
package settings;

import android.app.Activity;
import android.app.AlertDialog;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.view.activity.MainActivity;

import java.util.Locale;

import app.util2.LocaleUtils;
import cn.selrora.tracker.R;

/** The language choice of the settings screen: the picked language applies at once. */
public class LanguageSettings {
    private static final Locale[] LOCALES = {Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE,
            LocaleUtils.THAI_LOCALE, LocaleUtils.VIETNAMESE_LOCALE, LocaleUtils.PORTUGUESE_LOCALE};

    public static void show(Activity activity) {
        String[] names = new String[LOCALES.length];
        int checked = -1;
        for (int i = 0; i < LOCALES.length; i++) {
            names[i] = LOCALES[i].getDisplayName(LOCALES[i]);
            // Only the language is compared, so a default of zh_TW still checks the simplified
            // Chinese row; no match leaves checked at -1.
            if (LOCALES[i].getLanguage().equals(Locale.getDefault().getLanguage())) checked = i;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.setting_language)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    // The JVM default locale is changed before the locale manager is asked to
                    // apply it.
                    Locale.setDefault(LOCALES[which]);
                    App.getComponent().getLocaleManager().applyLocale();
                    MainActivity.relaunchWithLanguageFlag(activity, true);
                })
                .show();
    }
}
