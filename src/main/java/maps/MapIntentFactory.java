/*
 * Builds geocode and navigation intents for a coordinate, using the coordinate type the
 * implementation reports.
 */
package maps;

import android.content.Intent;

import cn.selrora.maplib.CoordTypeProvider;
import cn.selrora.maplib.LatLng;

public interface MapIntentFactory extends CoordTypeProvider {
    Intent geocodeIntent(LatLng latLng);

    Intent navigationIntent(LatLng latLng);
}
