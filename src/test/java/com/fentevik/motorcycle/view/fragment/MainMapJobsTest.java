/*
 * Checks the main screen's map after a demo login with clustering off: one marker per device,
 * moving markers, changing icons, the device card, my-location and map toggles. Each test builds
 * its own MainScreen, which gives it a map with exactly four markers, drives it through marker
 * taps, buttons or server reports, and then polls until the map or the texts show the result. The
 * server store is changed directly to simulate a device report, and the app picks it up by
 * polling.
 */
package com.fentevik.motorcycle.view.fragment;

import static com.fentevik.motorcycle.view.fragment.MainScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.fentevik.motorcycle.App;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.selrora.tracker.R;

/** The main screen's map jobs after a login against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainMapJobsTest {

    /**
     * Created per test and stopped in tearDown, which also clears the fused location set in the
     * my-location test.
     */
    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() throws Exception {
        screen.stop();
    }

    @Test
    public void showsOneMarkerPerDeviceAtItsPosition() throws Exception {
        GoogleMap map = screen.openMapWithoutClusters();
        // demo's devices 1, 2, 3 and 6; outside China the map's GCJ02 is WGS84 unchanged
        assertNotNull(markerAt(map, 52.52, 13.405));
        assertNotNull(markerAt(map, 52.531, 13.385));
        assertNotNull(markerAt(map, 52.499, 13.44));
        assertNotNull(markerAt(map, 52.5201, 13.4049));
    }

    /** The texts the main screen shows, in layout order. */
    private String shownTexts() {
        // Reads the main fragment's view each time it is called, so it sees what is shown right
        // now.
        return MainScreen.shownTexts(screen.mainFragment().getView());
    }

    @Test
    public void tappingAMarkerOrTheNextButtonShowsThatDevicesCard() throws Exception {
        GoogleMap map = screen.openMapWithoutClusters();
        map.clickMarker(markerAt(map, 52.531, 13.385));
        // A card shows the device's name as a text of its own, followed by further texts.
        assertTrue(waitFor(1000, () -> shownTexts().contains("|Blue Motorbike|")));
        // From the motorbike's card, to_next moves on to the Delivery Van.
        screen.controller.get().findViewById(R.id.to_next).performClick();
        assertTrue(waitFor(1000, () -> shownTexts().contains("|Delivery Van|")));
    }

    @Test
    public void aMarkerMovesWhenTheServerReportsANewPosition() throws Exception {
        // A one-second refresh lets the app poll the new report well within the 10-second wait.
        App.getComponent().getGlobalPrefManager().setDeviceStateRefreshIntervalSecond(1);
        GoogleMap map = screen.openMapWithoutClusters();
        screen.server.store().report("860000000000003", 52.51, 13.45, 20);
        assertTrue(waitFor(10000, () -> markerAt(map, 52.51, 13.45) != null));
        // The count stays at four, so the existing marker moved and no second one was added.
        assertEquals(4, map.getMarkers().size());
    }

    @Test
    public void aMarkersIconIsRedrawnWhenOnlyItsDevicesWarningChanges() throws Exception {
        App.getComponent().getGlobalPrefManager().setDeviceStateRefreshIntervalSecond(1);
        GoogleMap map = screen.openMapWithoutClusters();
        // the rendered icon (a bitmap) replaces the default one (a resource)
        assertTrue(waitFor(5000, () -> markerAt(map, 52.52, 13.405).getIcon().getBitmap() != null));
        // The current icon object is kept so the test can later tell, by identity, that a new one
        // was set.
        Object icon = markerAt(map, 52.52, 13.405).getIcon();
        // The warning field is changed in the stored position, and the same point is reported
        // again, so only the warning differs.
        screen.server.store().first("positions", "did", "860000000000001").addProperty("w", 2);
        screen.server.store().report("860000000000001", 52.52, 13.405, 32);
        // The check compares references: any newly set icon passes, even one that looks the same.
        assertTrue(waitFor(10000, () -> markerAt(map, 52.52, 13.405).getIcon() != icon));
    }

    @Test
    public void myLocationButtonCentresOnTheReportedLocation() throws Exception {
        GoogleMap map = screen.openMapWithoutClusters();
        Location here = new Location("fused");
        here.setLatitude(48.137);
        here.setLongitude(11.575);
        // This sets the location that the test's FusedLocationProviderClient will report;
        // MainScreen.stop resets it to null.
        FusedLocationProviderClient.setLocation(here);
        idle(200);
        screen.controller.get().findViewById(R.id.my_location).performClick();
        // The camera target must match the location within 1e-6 degrees on each axis.
        assertTrue(waitFor(1000, () -> Math.abs(map.getCameraPosition().target.latitude - 48.137) < 1e-6
                && Math.abs(map.getCameraPosition().target.longitude - 11.575) < 1e-6));
    }

    @Test
    public void mapTypeAndTrafficTogglesReachTheMap() throws Exception {
        GoogleMap map = screen.openMapWithoutClusters();
        screen.controller.get().findViewById(R.id.map_satellite).performClick();
        screen.controller.get().findViewById(R.id.map_traffic).performClick();
        // Gives the clicks' posted work 300 ms to reach the map before its state is read.
        idle(300);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertTrue(map.isTrafficEnabled());
    }
}
