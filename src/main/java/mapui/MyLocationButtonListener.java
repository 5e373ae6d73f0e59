package mapui;

/**
 * Called when the map's my-location button is pressed; returning true consumes the click, so the
 * camera is not moved to the last location.
 */
public interface MyLocationButtonListener {
    boolean onMyLocationButtonClick();
}
