/*
 * Builds VIEW intents on Google Maps web URLs with WGS84 coordinates: a loc: search for geocoding
 * and driving directions for navigation. When googleAppOnly is set, each intent is bound to the
 * Google Maps app package, so no other app can handle it.
 */
package maps;

import android.content.Intent;
import android.net.Uri;

import cn.selrora.maplib.LatLng;

public class GoogleMapsIntents implements MapIntentFactory {
    private static final Uri directionsUri = Uri.parse("https://www.google.com/maps/dir/?api=1");
    private static final Uri mapUri = Uri.parse("https://www.google.com/maps/@?api=1&map_action=map");
    private static final Uri panoUri = Uri.parse("https://www.google.com/maps/@?api=1&map_action=pano");
    private static final Uri searchUri = Uri.parse("https://www.google.com/maps/search/?api=1");
    private boolean googleAppOnly;

    public GoogleMapsIntents(boolean googleAppOnly) {
        this.googleAppOnly = googleAppOnly;
    }

    private Intent newBaseIntent() {
        Intent intent = new Intent("android.intent.action.VIEW");
        if (this.googleAppOnly) {
            intent.setPackage("com.google.android.apps.maps");
        }
        return intent;
    }

    /**
     * Both endpoints go through formatCoords, so a null endpoint becomes an empty parameter value.
     */
    private Uri buildDirectionsUri(String travelMode, LatLng origin, LatLng destination) {
        return directionsUri.buildUpon().appendQueryParameter("travelmode", travelMode).appendQueryParameter("origin", CoordFormatter.formatCoords(origin, coordType())).appendQueryParameter("destination", CoordFormatter.formatCoords(destination, coordType())).build();
    }

    /**
     * The q value takes the form "loc:lat,lng"; a null coordinate leaves just "loc:".
     */
    private Uri buildSearchUri(LatLng latLng) {
        return Uri.parse("https://maps.google.com/maps").buildUpon().appendQueryParameter("q", "loc:" + CoordFormatter.formatCoords(latLng, coordType())).build();
    }

    @Override
    public LatLng.CoordType coordType() {
        return LatLng.CoordType.WGS84;
    }

    @Override
    public Intent geocodeIntent(LatLng latLng) {
        return newBaseIntent().setData(buildSearchUri(latLng));
    }

    @Override
    public Intent navigationIntent(LatLng latLng) {
        // The origin is passed as null, so the origin parameter is sent empty and only the
        // destination is given.
        return newBaseIntent().setData(buildDirectionsUri("driving", null, latLng));
    }
}
