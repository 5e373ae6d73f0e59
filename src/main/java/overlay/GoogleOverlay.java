/*
 * Base for Google overlays that maps the public integer z-index onto the raw float one, offset by
 * 100.
 */
package overlay;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;

public abstract class GoogleOverlay<T> extends OverlayWrapper<T> implements MapOverlay {

	public GoogleOverlay(MapController map , T overlay , LatLng.CoordType coordType) {
		super(map, overlay , coordType);
	}

	//Google的原始zIndex比对外的zIndex大100
	public final int getZIndex(){
		// A raw 105.4 rounds to 105, giving 5; setZIndex(5) writes 105.
		return Math.round(getRawZIndex()) - 100;
	}

	public final void setZIndex(int zIndex) {
		setRawZIndex(zIndex + 100);
	}

	abstract float getRawZIndex();
	abstract void setRawZIndex(float rawZIndex);
}
