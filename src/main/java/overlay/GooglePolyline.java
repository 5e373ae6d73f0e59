/*
 * Wraps a Google Maps polyline: points given in the library's LatLng are converted to Google's
 * with the map's current coordinate type, while color, visibility and removal are forwarded and
 * the base class offsets its raw z-index by 100.
 */
package overlay;

import android.os.Bundle;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;

import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.RoundCap;

import java.util.List;

import app.util2.CollectionUtils;

public class GooglePolyline extends GoogleOverlay<Polyline> implements PolylineOverlay {
	/**
	 * Shared round line-end cap, made once so callers can reuse the same instance.
	 */
	public static final Cap ROUND_CAP = new RoundCap();

	public GooglePolyline(MapController map, Polyline polyline, LatLng.CoordType coordType) {
		super(map, polyline, coordType);
	}

	@Override
	public void setColor(int color) {
		overlay.setColor(color);
	}

	private static com.google.android.gms.maps.model.LatLng toGoogleLatLng(LatLng.CoordType coordType, LatLng latLng) {
		return latLng.toGoogle(coordType);
	}

	@Override
	public void setPoints2(List<LatLng> point) {
		// Reads the coordinate type once for the whole list and records it after the points are
		// replaced.
		LatLng.CoordType coordType = map.coordType();
		overlay.setPoints(CollectionUtils.map(point, latLng -> toGoogleLatLng(coordType, latLng)));
		this.coordType = coordType;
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
	 * Extra info rides on the polyline's tag.
	 */
	public void setExtraInfo(Bundle extraInfo) {
		overlay.setTag(extraInfo);
	}

	@Override
	public void setVisible(boolean visible) {
		overlay.setVisible(visible);
	}
}
