/*
 * Wraps a Google Maps polygon, forwarding visibility and removal and exposing its raw float
 * z-index to the base class's offset of 100.
 */
package overlay;

import android.os.Bundle;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;

import com.google.android.gms.maps.model.Polygon;

public class GooglePolygon extends GoogleOverlay<Polygon> implements PolygonOverlay {

	public GooglePolygon(MapController map, Polygon polygon , LatLng.CoordType coordType) {
		super(map, polygon , coordType);
	}

	@Override
	float getRawZIndex() {
		return overlay.getZIndex();
	}

	@Override
	void setRawZIndex(float zIndex) {
		overlay.setZIndex(zIndex);
	}

	@Override
	public void remove() {
		overlay.remove();
	}

	/**
	 * Stores the bundle as the polygon's tag; nothing here reads it back.
	 */
	public void setExtraInfo(Bundle extraInfo) {
		overlay.setTag(extraInfo);
	}

	@Override
	public void setVisible(boolean visible) {
		overlay.setVisible(visible);
	}
}
