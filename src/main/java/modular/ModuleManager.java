/*
 * Process-wide singleton registry that maps an interface class to the one object registered for
 * it. The register and get methods are synchronized on the instance. The init method stores the
 * Application that getApplication later returns.
 */
package modular;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * The services that the host and the modules offer each other, by interface.
 */
public final class ModuleManager {

    private static final ModuleManager INSTANCE = new ModuleManager();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private Application application;

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public synchronized <T> void register(Class<T> type, T service) {
        // Registering the same class again replaces the earlier service.
        services.put(type, service);
    }

    public synchronized <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }
}
