/*
 * Holds a native overlay together with its map and the coordinate type of its positions.
 */
package overlay;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;

public class OverlayWrapper<T> {

	protected MapController map;
	protected T overlay;
	protected LatLng.CoordType coordType;

	public OverlayWrapper(MapController map, T overlay , LatLng.CoordType coordType){
		this.map = map;
		this.overlay = overlay;
		this.coordType=coordType;
	}

	public T getOverlay() {
		return overlay;
	}

	@Override
	public boolean equals(Object o) {
		// Equal when of the same class with equal wrapped overlays; map and coordinate type are
		// ignored, as in hashCode.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		OverlayWrapper<?> that = (OverlayWrapper<?>) o;
		return overlay.equals(that.overlay);
	}

	@Override
	public int hashCode() {
		return overlay.hashCode();
	}
}
