/*
 * Wraps a Google Maps circle, supplying the raw z-index accessors that the base class offsets, and
 * forwarding visibility and removal.
 */
package overlay;

import android.os.Bundle;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;

import com.google.android.gms.maps.model.Circle;

public class GoogleCircle extends GoogleOverlay<Circle> implements CircleOverlay {
	public GoogleCircle(MapController map, Circle circle, LatLng.CoordType coordType) {
		super(map, circle , coordType);
	}

	@Override	//返回的并非setZIndex, 是Google内部赋值zIndex , 但返回时会自动减去100 , 这样setZIndex(i)后getZIndex() == i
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
	 * Stores the bundle as the circle's tag; nothing in this class reads it back.
	 */
	public void setExtraInfo(Bundle infoBundle) {
		overlay.setTag(infoBundle);
	}

	@Override
	public void setVisible(boolean visible) {
		overlay.setVisible(visible);
	}
}
