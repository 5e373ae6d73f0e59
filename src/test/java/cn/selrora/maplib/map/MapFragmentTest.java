/*
 * Runs a Google-backed map fragment in a Robolectric activity and adds a marker at a WGS84
 * position. It checks where the Google map places that marker, that a simulated click reaches the
 * listener with the marker's extra data, and that the clicked marker's position converts back to
 * the original WGS84 fix.
 */
package cn.selrora.maplib.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import cn.selrora.maplib.LatLng;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapFragmentTest {

    /** The app's map fragment as ui.base.MapFragment makes it, on the Google platform. */
    public static class GoogleMapFragment extends MapFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Sets the inherited wrapper to a Google map adapter built from the fragment's map
            // options, then returns that adapter's view.
            wrapper = GoogleMapAdapter.create(requireContext(), getMapOptions());
            return wrapper.getMapView();
        }
    }

    @Test
    public void deviceMarkerStandsAtTheMapsCoordinatesAndItsClickReachesTheListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoogleMapFragment fragment = new GoogleMapFragment();
        Bundle args = new Bundle();
        // Default MapOptions are passed under the "map_options" argument key.
        args.putParcelable("map_options", new MapOptions());
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MapController[] ready = new MapController[1];
        fragment.whenMapReady(map -> ready[0] = map);
        // Runs the queued main-looper tasks so the map-ready callback can run and fill ready[0]
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        MapController map = ready[0];

        Bundle extra = new Bundle();
        extra.putString("device", "D1");
        // A 4x4 bitmap is enough for an icon; the extra Bundle carries the device id that the
        // click check reads back.
        map.addMarker(new MarkerBuilder().setPosition(LatLng.fromWgs84(39.915, 116.404))
                .setIcon(map.getUiSettings().fromBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
                .setExtraInfo(extra));
        Marker[] clicked = new Marker[1];
        map.setOnMarkerClickListener(marker -> {
            clicked[0] = marker;
            // Returning true reports the click as handled.
            return true;
        });

        // The normal Google map is drawn in GCJ02: the WGS84 fix is shifted onto it.
        GoogleMap googleMap = ((GoogleMapAdapter) map).getGoogleMap();
        com.google.android.gms.maps.model.Marker placed = googleMap.getMarkers().get(0);
        // Expected values are the fix shifted into GCJ02, about 0.0014 degrees north and 0.0062
        // degrees east of the WGS84 input.
        assertEquals(39.91640428150164, placed.getPosition().latitude, 1e-7);
        assertEquals(116.41024449916938, placed.getPosition().longitude, 1e-7);

        googleMap.clickMarker(placed);
        assertEquals("D1", clicked[0].getExtraInfo().getString("device"));
        LatLng back = clicked[0].getPosition().toCoordType(LatLng.CoordType.WGS84);
        // The round trip is checked with a looser tolerance, 1e-6, than the forward positions.
        assertEquals(39.915, back.latitude, 1e-6);
        assertEquals(116.404, back.longitude, 1e-6);
    }
}
