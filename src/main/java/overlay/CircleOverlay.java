/*
 * Marks circle overlays; adds nothing beyond showing, hiding and removing them.
 */
package overlay;

public interface CircleOverlay extends MapOverlay {
}
