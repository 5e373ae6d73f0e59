/*
 * Adapts a Google Maps marker to the library's Marker interface. Most calls forward directly;
 * extra info travels through the marker's tag, icons become Google bitmap descriptors, and
 * positions are converted between the library's LatLng and Google's. The coordinate type recorded
 * by setPosition is the one getPosition uses to convert back, so the two stay consistent.
 */
package overlay;

import android.graphics.Bitmap;
import android.os.Bundle;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

public class GoogleMarker extends GoogleOverlay<Marker> implements cn.selrora.maplib.map.Marker {
	public GoogleMarker(MapController map, Marker marker ,LatLng.CoordType coordType) {
		super(map, marker , coordType);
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
	public Bundle getExtraInfo() {
		// Reads back the tag written by setExtraInfo; with no tag this gives null, and a tag of
		// another type fails the cast.
		return (Bundle) overlay.getTag();
	}

	@Override
	public cn.selrora.maplib.LatLng getPosition() {
		// Converts with the coordinate type recorded at construction or by the last setPosition,
		// not with the map's current one.
		return cn.selrora.maplib.LatLng.from(coordType, overlay.getPosition());
	}

	@Override
	public float getRotation() {
		return overlay.getRotation();
	}

	@Override
	public String getSnippet() {
		return overlay.getSnippet();
	}

	@Override
	public String getTitle() {
		return overlay.getTitle();
	}

	@Override
	public void hideInfoWindow() {
		overlay.hideInfoWindow();
	}

	@Override
	public boolean isInfoWindowShown() {
		return overlay.isInfoWindowShown();
	}

	@Override
	public boolean isVisible() {
		return overlay.isVisible();
	}

	@Override
	public void remove() {
		overlay.remove();
	}

	@Override
	public void setAnchor(float x, float y) {
		overlay.setAnchor(x, y);
	}

	@Override
	public void setExtraInfo(Bundle extraInfo) {
		overlay.setTag(extraInfo);
	}

	@Override
	public void setIcon(IconDescriptor icon) {
		// The descriptor must come from GOOGLE_FACTORY; a Baidu one fails the cast inside
		// getGoogleDescriptor.
		overlay.setIcon(icon.getGoogleDescriptor());
	}

	@Override
	public void setIconBitmap(Bitmap iconBitmap) {
		overlay.setIcon(BitmapDescriptorFactory.fromBitmap(iconBitmap));
	}

	@Override
	public void setIconResId(int iconResId) {
		overlay.setIcon(BitmapDescriptorFactory.fromResource(iconResId));
	}

	@Override
	public void setPosition(cn.selrora.maplib.LatLng position) {
		// Snapshots the map's coordinate type so the conversion and the stored type agree even if
		// the map's type changes later.
		LatLng.CoordType coordType = map.coordType();
		overlay.setPosition(position.toGoogle(coordType));
		this.coordType = coordType;
	}

	@Override
	public void setRotation(float rotation) {
		overlay.setRotation(rotation);
	}

	@Override
	public void setVisible(boolean visible) {
		overlay.setVisible(visible);
	}

	@Override
	public void showInfoWindow() {
		overlay.showInfoWindow();
	}
}
