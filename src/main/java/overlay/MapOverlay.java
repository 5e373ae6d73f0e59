/*
 * The minimal contract every overlay wrapper shares: toggle visibility and remove.
 */
package overlay;

public interface MapOverlay {
	void setVisible(boolean visible);
	void remove();
}
