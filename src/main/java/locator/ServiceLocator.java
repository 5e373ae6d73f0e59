package locator;

import modular.ModuleManager;

/**
 * Finds the services that modules register with the ModuleManager, by type.
 */
public final class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public static ServiceLocator get() {
        return INSTANCE;
    }

    /**
     * Null when no module registered the type.
     */
    public <T> T resolve(Class<T> type) {
        return ModuleManager.getInstance().get(type);
    }
}
