package mapwrapper;

/**
 * A map or panorama whose view follows the lifecycle of the fragment that hosts it.
 */
public interface MapWrapper {
    FragmentDelegate getLifecycle();
}
