package com.fentevik.motorcycle.tracks;

import com.fentevik.motorcycle.JobsHarness;
import com.fentevik.motorcycle.ShadowPtrFrameLayout;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.selrora.maplib.map.GoogleMapAdapter;
import cn.selrora.maplib.map.MapFragment;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Before;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared setup of the tracks and alarms job tests: JobsHarness's, with location allowed; the map and visible texts. Pull to
 * refresh starts at once (ShadowPtrFrameLayout): its header animation reposts itself without end while the main looper
 * idles with the clock standing, as it does in Robolectric's own idles (a list that loaded during setup() hung there).
 */
@Config(shadows = ShadowPtrFrameLayout.class, instrumentedPackages = "in.srain.cube.views.ptr")
public abstract class TracksSupport extends JobsHarness {

    @Before
    public void locationAllowed() {
        allowLocation();
    }

    /** The stand-in Google map of the screen's map fragment, once it is ready. */
    protected static GoogleMap googleMap(FragmentActivity activity) throws InterruptedException {
        GoogleMap[] map = new GoogleMap[1];
        waitFor(5000, () -> {
            MapFragment fragment = fragment(activity, MapFragment.class);
            if (fragment != null && fragment.getController() != null && fragment.getController().isReady()) {
                map[0] = ((GoogleMapAdapter) fragment.getController()).getGoogleMap();
            }
            return map[0] != null;
        });
        assertNotNull("no ready map", map[0]);
        return map[0];
    }

    /** Whether a marker of the map stands at the point (within about 10 m; outside China GCJ02 is WGS84). */
    protected static boolean hasMarkerAt(GoogleMap map, double lat, double lng) {
        for (com.google.android.gms.maps.model.Marker marker : map.getMarkers()) {
            if (Math.abs(marker.getPosition().latitude - lat) < 1e-4 && Math.abs(marker.getPosition().longitude - lng) < 1e-4) {
                return true;
            }
        }
        return false;
    }

    /** The visible texts under a view, joined. */
    protected static String shown(View view) {
        return String.join("|", texts(view));
    }

    /** The texts of the visible text views under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView textView : textViews(view)) {
            texts.add(textView.getText().toString());
        }
        return texts;
    }

    protected static List<TextView> textViews(View view) {
        List<TextView> views = views(view, TextView.class);
        views.removeIf(textView -> textView.getVisibility() != View.VISIBLE);
        return views;
    }
}
