package host;

/**
 * What the host app offers its modules, registered with modular.ModuleManager.
 */
public interface HostService {
}
