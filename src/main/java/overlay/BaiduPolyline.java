/*
 * Wraps a Baidu polyline, forwarding color changes and replacing its points after converting each
 * one to Baidu coordinates.
 */
package overlay;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;

import com.baidu.mapapi.map.Polyline;

import java.util.List;

import app.util2.CollectionUtils;

public class BaiduPolyline extends BaiduOverlay<Polyline> implements PolylineOverlay {
	private static com.baidu.mapapi.model.LatLng toBaiduLatLng(LatLng.CoordType coordType , LatLng latLng){
		return latLng.toBaidu(coordType);
	}
	public BaiduPolyline(MapController map, Polyline polyline, LatLng.CoordType coordType) {
		super(map, polyline, coordType);
	}

	@Override
	public void setColor(int color) {
		overlay.setColor(color);
	}

	@Override
	public void setPoints2(List<LatLng> point) {
		// Reads the map's current coordinate type once, converts every point with it, then records
		// it so later reads match what was set.
		LatLng.CoordType coordType = map.coordType();
		overlay.setPoints(CollectionUtils.map(point , latLng -> toBaiduLatLng(coordType , latLng)));
		this.coordType = coordType;
	}
}
