/*
 * Creates icon descriptors from a resource id or a bitmap through either Baidu's or Google's
 * factory, wrapping the result so markers can take it without naming a library.
 */
package overlay;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BitmapDescriptorFactory;

public interface IconFactory {
	IconDescriptor fromResource(int resId);
	IconDescriptor fromBitmap(Bitmap bitmap);

	/**
	 * Descriptors from this instance work only with the Baidu getter.
	 */
	IconFactory BAIDU_FACTORY = new IconFactory() {

		@Override
		public IconDescriptor fromResource(int resId) {
			return new IconDescriptor(BitmapDescriptorFactory.fromResource(resId));
		}

		@Override
		public IconDescriptor fromBitmap(Bitmap bitmap) {
			return new IconDescriptor(BitmapDescriptorFactory.fromBitmap(bitmap));
		}
	};

	/**
	 * Pair with Google markers; GoogleMarker.setIcon casts to Google's type.
	 */
	IconFactory GOOGLE_FACTORY = new IconFactory() {
		@Override
		public IconDescriptor fromResource(int resId) {
			return new IconDescriptor(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(resId));
		}

		@Override
		public IconDescriptor fromBitmap(Bitmap bitmap) {
			return new IconDescriptor(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
		}
	};
}
