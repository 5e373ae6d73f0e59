package provider;

/**
 * Tells whether requests are signed through the Authorization header rather than query
 * parameters.
 */
public interface AuthorizationSwitch {
    boolean isEnabled();
}
