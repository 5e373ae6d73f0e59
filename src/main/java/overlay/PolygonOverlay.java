/*
 * Tags polygon wrappers; only the shared visibility and removal calls apply.
 */
package overlay;

public interface PolygonOverlay extends MapOverlay {
}
