/*
 * Polyline overlays that can also change color and replace their points.
 */
package overlay;

import cn.selrora.maplib.LatLng;

import java.util.List;

public interface PolylineOverlay extends MapOverlay {
	void setColor(int color);
	void setPoints2(List<LatLng> point);
}
