package overlay;

import cn.selrora.maplib.map.BaiduMapAdapter;

import com.baidu.mapapi.map.BaiduMap;

public final class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {
	public final BaiduMapAdapter map;

	public MapLoadedListener(BaiduMapAdapter map){
		this.map = map;
	}

	/**
	 * Does nothing on load. The adapter is only kept in the public map field.
	 */
	@Override
	public void onMapLoaded() {
	}
}
