package maps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.selrora.maplib.LatLng;

public class BaiduMapIntents implements MapIntentFactory {
    private static final Uri geocoderUri = Uri.parse("baidumap://map/geocoder");
    private static final Uri markerUri = Uri.parse("baidumap://map/marker");
    private static final Uri naviUri = Uri.parse("baidumap://map/navi");
    private Context context;

    public BaiduMapIntents(Context context) {
        // Keeps the application context, so the factory holds no reference to a shorter-lived
        // context passed in.
        this.context = context.getApplicationContext();
    }

    private Intent newBaseIntent() {
        return new Intent();
    }

    private Uri buildGeocoderUri(LatLng latLng) {
        return withCommonParams(geocoderUri).appendQueryParameter("location", CoordFormatter.formatCoords(latLng, coordType())).build();
    }

    private Uri buildNaviUri(LatLng latLng) {
        return withCommonParams(naviUri).appendQueryParameter("location", CoordFormatter.formatCoords(latLng, coordType())).build();
    }

    /**
     * Adds the query parameters that both URIs share.
     */
    private Uri.Builder withCommonParams(Uri uri) {
        return uri.buildUpon().appendQueryParameter("coord_type", "bd09ll").appendQueryParameter("src", this.context.getPackageName());
    }

    @Override
    public LatLng.CoordType coordType() {
        return LatLng.CoordType.BD09;
    }

    @Override
    public Intent geocodeIntent(LatLng latLng) {
        return newBaseIntent().setData(buildGeocoderUri(latLng));
    }

    @Override
    public Intent navigationIntent(LatLng latLng) {
        return newBaseIntent().setData(buildNaviUri(latLng));
    }
}
