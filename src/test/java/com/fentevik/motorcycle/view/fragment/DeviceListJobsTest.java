package com.fentevik.motorcycle.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.view.activity.MoreActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.selrora.tracker.R;

/** The device filter, clustering, device list and more-actions jobs (issue 7) after a login against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListJobsTest {

    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() throws Exception {
        screen.stop();
    }

    private static Marker markerAt(GoogleMap map, double lat, double lng) {
        for (Marker marker : map.getMarkers()) {
            if (Math.abs(marker.getPosition().latitude - lat) < 1e-6 && Math.abs(marker.getPosition().longitude - lng) < 1e-6) {
                return marker;
            }
        }
        return null;
    }

    @Test
    public void nearbyMarkersMergeIntoAClusterThatZoomsToThemOnATap() throws Exception {
        screen.logInAndOpenMain();
        GoogleMap map = screen.map();
        // the selected device has a marker of its own: select the second, so the first and its tag (10 m apart) merge
        screen.controller.get().findViewById(R.id.to_next).performClick();
        assertTrue(MainScreen.waitFor(5000, () -> markerAt(map, 52.52005, 13.40495) != null));
        Marker cluster = markerAt(map, 52.52005, 13.40495);
        assertEquals(100f, cluster.getZIndex(), 0f);
        assertEquals(null, markerAt(map, 52.52, 13.405));
        float zoom = map.getCameraPosition().zoom;
        map.clickMarker(cluster);
        assertTrue(MainScreen.waitFor(2000, () -> markerAt(map, 52.52, 13.405) != null && markerAt(map, 52.5201, 13.4049) != null));
        assertTrue(map.getCameraPosition().zoom > zoom);
    }

    /** The texts an activity shows, in layout order. */
    private static String shownTexts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            texts.append('|').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private String moreActionsOf(Device device) throws InterruptedException {
        MoreActivity.launch(screen.controller.get(), device);
        Intent intent = MainScreen.nextStarted(1000);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        MainScreen.waitFor(200, () -> false);
        return shownTexts(more.getWindow().getDecorView());
    }

    @Test
    public void moreActionsShowTheEntriesTheDevicesFeaturesAllow() throws Exception {
        screen.logInAndOpenMain();
        screen.map();
        List<Device> devices = screen.mainFragment().getViewModel().devices;
        assertTrue(MainScreen.waitFor(5000, () -> devices.size() == 4));
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Red Scooter: snapshots, no oil or temperature sensor
        String scooter = moreActionsOf(devices.get(0));
        assertTrue(scooter.contains("|" + context.getString(R.string.title_my_track) + "|"));
        assertTrue(scooter.contains("|" + context.getString(R.string.title_snapshot_list) + "|"));
        assertFalse(scooter.contains("|" + context.getString(R.string.title_oil) + "|"));
        // Blue Motorbike: oil and temperature, no snapshots
        String motorbike = moreActionsOf(devices.get(1));
        assertTrue(motorbike.contains("|" + context.getString(R.string.title_oil) + "|"));
        assertTrue(motorbike.contains("|" + context.getString(R.string.title_report_temperature) + "|"));
        assertFalse(motorbike.contains("|" + context.getString(R.string.title_snapshot_list) + "|"));
    }
}
