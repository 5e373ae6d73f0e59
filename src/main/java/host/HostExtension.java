package host;

/**
 * Extension points of the host app for its modules, registered with modular.ModuleManager.
 */
public interface HostExtension {
}
