/*
 * Wraps a Baidu map polygon; its behaviour comes from the shared Baidu base, which forwards calls
 * to it.
 */
package overlay;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;

import com.baidu.mapapi.map.Polygon;

public class BaiduPolygon extends BaiduOverlay<Polygon> implements PolygonOverlay {

	public BaiduPolygon(MapController map, Polygon polygon , LatLng.CoordType coordType) {
		super(map, polygon , coordType);
	}
}
