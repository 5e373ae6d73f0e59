/*
 * Tells the Baidu map adapter it is ready when Baidu calls back that the map has loaded.
 */
package overlay;

import cn.selrora.maplib.map.BaiduMapAdapter;

import com.baidu.mapapi.map.BaiduMap;

public final class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {
	public final BaiduMapAdapter map;

	public MapLoadedListener(BaiduMapAdapter map){
		this.map = map;
	}

	@Override
	public void onMapLoaded() {
		map.markReady();
	}
}
