/*
 * Holds one map-library bitmap descriptor untyped so either Baidu or Google code can fetch it; the
 * getter for the wrong library fails with a cast error.
 */
package overlay;

import com.baidu.mapapi.map.BitmapDescriptor;

import app.util2.Assertions;

public class IconDescriptor {
	private Object descriptor;

	public IconDescriptor(Object descriptor){
		this.descriptor = descriptor;
		Assertions.check(descriptor != null , "descriptor不能为null");
	}

	public BitmapDescriptor getBaiduDescriptor() {
		return (BitmapDescriptor) descriptor;
	}

	public com.google.android.gms.maps.model.BitmapDescriptor getGoogleDescriptor() {
		return (com.google.android.gms.maps.model.BitmapDescriptor) descriptor;
	}
}
