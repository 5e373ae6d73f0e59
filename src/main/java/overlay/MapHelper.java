/*
 * Static helpers that register a map-ready callback and move or fit the camera around points or
 * bounds, each forwarding to MapController after its own checks or pixel arithmetic.
 */
package overlay;

import android.content.res.Resources;
import android.view.View;

import cn.selrora.tracker.R;
import cn.selrora.maplib.map.MapController;

import java.util.List;

import maputil.LatLngBounds2;

public final class MapHelper {

    public static void registerListener(final MapController map,MapController.OnMapReadyListener callback){
        map.setOnMapReadyCallback(callback);
    }

	/**
	 * 根据多点显示全部
	 * @param points 对应的coordType
	 * @param durationMs 动画时长(毫秒)
	 */
    public static void zoomToPoints(MapController map,List points , int durationMs){
		// Does nothing until the map reports ready, so calls made earlier are dropped, not queued.
		if(!map.isReady())
			return;
		LatLngBounds2 bounds = LatLngBounds2.fromLatLngs(map.coordType(),points);
		map.addOverlay(bounds,durationMs);
	}
	public static void moveToPoint(MapController controller , LatLngBounds2 boundsWgs84 , int durationMs){
    	// Invalid bounds do nothing; bounds whose corners coincide are a single point and are
    	// centred at zoom 15.
    	if(boundsWgs84.isValid())
			if(boundsWgs84.southwest.equals(boundsWgs84.northeast)){
				//不能当成bounds安排地图中心和zoom
				controller.moveCamera(boundsWgs84.southwest , 15 , durationMs);
			}else{
				//detachOverlay是显示一个bounds , 不合适当成点bounds调用
				controller.detachOverlay(boundsWgs84 , durationMs);
			}
	}
	public static void fitToView(MapController mapController , LatLngBounds2 bounds , int durationMs){
		View view = mapController.getMapView();
		Resources resources = view.getContext().getResources();
		int radius = resources.getDimensionPixelSize(R.dimen.map_user_located_marker_radius);

		int mapSize = Math.min(view.getWidth(), view.getHeight());
		// For a 600 by 400 view with radius 30: mapSize 400, box 340, offset 30; with radius 200
		// or more the box is empty and the offset is half the map, 200.
		int boxLength = mapSize - radius * 2;
		int translateXOffset = boxLength <=0 ? mapSize /2 : radius;

		mapController.addOverlayAt(bounds , translateXOffset, durationMs);
	}
}
