package modular;

import android.app.Application;
import android.content.res.Configuration;

/**
 * A module of a ModularApplication, made by the host from the module's class.
 */
public abstract class ModuleComponent {

    private Application application;

    public Application getApplication() {
        return application;
    }

    public void onCreate() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Null when the module's class is absent (null) or cannot be made.
     */
    public static ModuleComponent create(Class<? extends ModuleComponent> type, Application application) {
        if (type == null) {
            return null;
        }
        try {
            ModuleComponent module = type.getDeclaredConstructor().newInstance();
            module.application = application;
            return module;
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
    }
}
