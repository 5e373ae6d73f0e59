package help;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * The query of the web app's help page: the language its texts are shown in.
 */
public final class HelpUrls {

    private HelpUrls() {
    }

    public static Map<String, String> getHelpUrl() {
        return Collections.singletonMap("lang", Locale.getDefault().getLanguage());
    }
}
