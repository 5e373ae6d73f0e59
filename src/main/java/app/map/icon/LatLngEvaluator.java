package app.map.icon;

import android.animation.TypeEvaluator;

import cn.selrora.maplib.LatLng;

/**
 * Moves a marker in a straight line between two points; the result keeps the start point's
 * coordinate type.
 */
public class LatLngEvaluator implements TypeEvaluator<LatLng> {
    @Override
    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
        double lat = startValue.latitude + fraction * (endValue.latitude - startValue.latitude);
        double lng = startValue.longitude + fraction * (endValue.longitude - startValue.longitude);
        return new LatLng(startValue.getCoordType(), lat, lng);
    }
}
