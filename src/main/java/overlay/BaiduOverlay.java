/*
 * Adapts a Baidu map overlay to the shared overlay interface by passing each visibility, z-index,
 * extra-info and removal call straight to the wrapped Baidu object.
 */
package overlay;

import android.os.Bundle;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;

import com.baidu.mapapi.map.Overlay;

public class BaiduOverlay<T extends Overlay> extends OverlayWrapper<T> implements MapOverlay{
	private static float scale = 1.5F;

	public BaiduOverlay(MapController map, T overlay , LatLng.CoordType coordType) {
		super(map, overlay , coordType);
	}

	/**
	 * Divides a pixel size by the fixed scale and rounds, so 30 px becomes 20 and 31 px becomes
	 * 21.
	 */
	public static int scaleDown(float iconPx) {
		return Math.round(iconPx / scale);
	}

	public Bundle getExtraInfo() {
		return overlay.getExtraInfo();
	}

	public int getZIndex() {
		return overlay.getZIndex();
	}

	public boolean isVisible() {
		return overlay.isVisible();
	}

	@Override
	public void remove() {
		overlay.remove();
	}

	public void setExtraInfo(Bundle infoBundle) {
		overlay.setExtraInfo(infoBundle);
	}

	@Override
	public void setVisible(boolean visible) {
		overlay.setVisible(visible);
	}

	public void setZIndex(int zIndex) {
		overlay.setZIndex(zIndex);
	}
}
