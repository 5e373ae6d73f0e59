/*
 * Wraps a Baidu map circle so callers can show, hide or remove it through CircleOverlay.
 */
package overlay;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;

import com.baidu.mapapi.map.Circle;

public class BaiduCircle extends BaiduOverlay<Circle> implements CircleOverlay {
	public BaiduCircle(MapController map, Circle circle, LatLng.CoordType coordType) {
		super(map, circle, coordType);
	}
}
