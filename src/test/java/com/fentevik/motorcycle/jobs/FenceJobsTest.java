/*
 * Drives the fence screens under Robolectric: placing and naming a circle fence on the map editor,
 * adding one in the user's own distance unit, drawing a device's fences on its trace map, deleting
 * a fence and binding one to a device. Each test logs in with device 860000000000001 in setUp and
 * stops the run in tearDown. Some tests change the server's store, the permissions or the app's
 * preferences before opening a screen, so the screen loads the changed state. Results are checked
 * in the server's fences and fence_bindings rows, or in the GoogleMap objects behind the map
 * adapter.
 */
package com.fentevik.motorcycle.jobs;

import static com.fentevik.motorcycle.JobsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.databinding.EditFenceBinding;
import com.fentevik.motorcycle.ui.fence.DeviceBindFenceActivity;
import com.fentevik.motorcycle.ui.fence.EditFenceActivity;
import com.fentevik.motorcycle.ui.fence.EditFenceNameActivity;
import com.fentevik.motorcycle.ui.fence.ManageFenceActivity;
import com.fentevik.motorcycle.data.api.model.Fence;
import com.fentevik.motorcycle.data.api.model.MileageUnit;
import com.fentevik.motorcycle.ui.trace.TraceActivity;
import com.fentevik.motorcycle.view.fragment.MyLocationMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.GoogleMapAdapter;
import cn.selrora.maplib.map.MapFragment;
import cn.selrora.tracker.R;

/** The fence jobs through the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FenceJobsTest {

    /**
     * The run of the current test, replaced in each setUp.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The returned device is not kept; tests that need one fetch it by id.
        run.logIn("860000000000001");
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    @Test
    public void aCircleFencePlacedAndNamedOnTheMapIsSaved() {
        EditFenceActivity.start(run.main, null);
        EditFenceActivity editor = open(EditFenceActivity.class, 3000);
        EditFenceBinding binding = binding(editor);
        // the user moves the map under the circle
        ((MapFragment) editor.getSupportFragmentManager().findFragmentByTag("map")).whenMapReady(
                map -> map.moveCamera(LatLng.from(LatLng.CoordType.WGS84, 52.51, 13.39), 15, 0));
        // The camera move above only runs once the map is ready; the second action then starts the
        // naming screen for a result.
        binding.secondActionText.performClick();
        Intent rename = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Robolectric does not launch the started activity itself, so it is built here from the
        // very intent the editor sent.
        EditFenceNameActivity naming = Robolectric.buildActivity(EditFenceNameActivity.class, rename).setup().get();
        views(naming.getWindow().getDecorView(), EditText.class).get(0).setText("Harbour");
        // The OK menu item sets the naming screen's result from the text that was typed in.
        shadowOf(naming).clickMenuItem(R.id.fence_map_change_ok);
        // Delivers that result to the editor the way the system would, so the editor takes on the
        // name "Harbour".
        shadowOf(editor).receiveResult(rename, shadowOf(naming).getResultCode(), shadowOf(naming).getResultIntent());
        binding.addButton.performClick();
        waitFor(5000, () -> run.server.store().first("fences", "title", "Harbour") != null);
        JsonObject fence = run.server.store().first("fences", "title", "Harbour");
        assertNotNull(fence);
        // The saved centre equals the map camera's target, within 0.0001 degrees.
        assertEquals(52.51, fence.get("clat").getAsDouble(), 0.0001);
        assertEquals(13.39, fence.get("clng").getAsDouble(), 0.0001);
    }

    @Test
    public void aCircleFenceAddedFromTheListReachesTheServerAndTheListInTheUsersUnit() {
        // Switches to a second user, so the unit and the empty fence list below are that user's.
        login("rider", "rider456"); // a user of miles and yards, without fences
        // The unit comes with the user data asynchronously, and the editor must not open before it
        // is MILE.
        assertTrue(waitFor(8000, () -> App.getComponent().getUserManager().getCurrentUser().getMileageUnit() == MileageUnit.MILE));
        run.main.startActivity(new Intent(run.main, ManageFenceActivity.class));
        ManageFenceActivity list = open(ManageFenceActivity.class, 3000);
        shadowOf(list).clickMenuItem(R.id.fence_manage_add);
        EditFenceActivity editor = open(EditFenceActivity.class, 3000);
        EditFenceBinding binding = binding(editor);
        ((MapFragment) editor.getSupportFragmentManager().findFragmentByTag("map")).whenMapReady(
                map -> map.moveCamera(LatLng.from(LatLng.CoordType.WGS84, 52.51, 13.39), 15, 0));
        binding.progressSeekBar.setProgress(292); // 200 + 292
        // Pushes the seek bar change through data binding at once, so the label can be read on the
        // next line.
        binding.executePendingBindings();
        // A progress of 292 plus the minimum of 200 gives 492, and it is shown in yards.
        assertEquals("492 yd", binding.progressText.getText().toString());
        binding.addButton.performClick();
        // u1002 is the uid expected on the rider's fence.
        assertTrue(waitFor(5000, () -> run.server.store().first("fences", "uid", "u1002") != null));
        JsonObject fence = run.server.store().first("fences", "uid", "u1002");
        // The radius is stored in metres: 492 yd × 0.9144 = 449.88 m, which is within 0.5 of 450.
        assertEquals(450, fence.getAsJsonArray("shape").get(0).getAsJsonObject().get("radius").getAsDouble(), 0.5);
        run.main.startActivity(new Intent(run.main, ManageFenceActivity.class));
        RecyclerView rows = views(open(ManageFenceActivity.class, 3000).getWindow().getDecorView(), RecyclerView.class).get(0);
        // Exactly one row, because the rider started with no fences.
        assertTrue(waitFor(5000, () -> rows.getChildCount() == 1));
        // The list label comes from the fence_radius_size string filled with "492yd", which has no
        // space, unlike the editor's "492 yd".
        assertNotNull(withText(rows, RuntimeEnvironment.getApplication().getString(R.string.fence_radius_size, "492yd")));
    }

    @Test
    public void theDevicesFencesAreDrawnOnItsMap() {
        // The trace map's location layer needs this permission granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // City centre as a polygon fence (the data has it as a point of interest, which draws no shape)
        run.server.store().first("fences", "fid", "f2").addProperty("ftype", Fence.TYPE_POLYGON);
        TraceActivity.start2(run.main, device("860000000000001"), false);
        TraceActivity trace = open(TraceActivity.class, 3000);
        // The map fragment is looked up by its tag, "__location_map__" followed by the map's view
        // id.
        MyLocationMapFragment mapScreen = (MyLocationMapFragment) trace.getSupportFragmentManager().findFragmentByTag("__location_map__" + R.id.map);
        // Toggles the fence layer so the device's fence shapes get drawn.
        mapScreen.getBinding().fenceToggle.performClick();
        MapFragment map = (MapFragment) mapScreen.getChildFragmentManager().findFragmentByTag("map");
        // The map controller is only there once the map is ready, so it is checked for null before
        // the polygons are counted.
        waitFor(5000, () -> map.getController() != null && ((GoogleMapAdapter) map.getController()).getGoogleMap().getPolygons().size() == 1);
        GoogleMap shown = ((GoogleMapAdapter) map.getController()).getGoogleMap();
        assertEquals(1, shown.getCircles().size());
        assertTrue(shown.getCircles().get(0).isVisible());
        // The polygon fence City centre is drawn with four points, and the circle above is the
        // other fence.
        assertEquals(4, shown.getPolygons().get(0).getPoints().size());
        assertTrue(shown.getPolygons().get(0).isVisible());
    }

    @Test
    public void aPointOfInterestsNameShowsWithThePointsWhileFencesAreHidden() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With points of interest shown, City centre's name marker is drawn even though fences
        // stay hidden.
        App.getComponent().getGlobalPrefManager().setShowPoi(true); // the user left points shown and fences hidden
        TraceActivity.start2(run.main, device("860000000000001"), false);
        TraceActivity trace = open(TraceActivity.class, 3000);
        MyLocationMapFragment mapScreen = (MyLocationMapFragment) trace.getSupportFragmentManager().findFragmentByTag("__location_map__" + R.id.map);
        MapFragment map = (MapFragment) mapScreen.getChildFragmentManager().findFragmentByTag("map");
        // A one-element array so that the lambda below can hand the marker it found out to the
        // test.
        Marker[] name = new Marker[1]; // City centre's name, at the middle of its points, at z-index -2 (98 on Google)
        // Finds the marker by its z-index and by a latitude within 1e-4 of 52.518, and stores it
        // into name[0] on the same pass.
        assertTrue(waitFor(5000, () -> map.getController() != null && (name[0] = ((GoogleMapAdapter) map.getController()).getGoogleMap()
                .getMarkers().stream().filter(m -> m.getZIndex() == 98 && Math.abs(m.getPosition().latitude - 52.518) < 1e-4)
                .findFirst().orElse(null)) != null));
        assertTrue(name[0].isVisible());
    }

    @Test
    public void aFenceDeletedFromTheListIsGone() {
        run.main.startActivity(new Intent(run.main, ManageFenceActivity.class));
        ManageFenceActivity list = open(ManageFenceActivity.class, 3000);
        RecyclerView rows = views(list.getWindow().getDecorView(), RecyclerView.class).get(0);
        // The demo user's two fences must both be listed before one is deleted.
        assertTrue(waitFor(5000, () -> rows.getChildCount() == 2));
        // A long click on the first row asks to delete it, and button1 is the positive button that
        // confirms.
        rows.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(waitFor(5000, () -> rows.getAdapter().getItemCount() == 1));
        // The server's store must hold a single fence as well, not only the list.
        assertEquals(1, run.server.store().rows("fences").size());
    }

    @Test
    public void aFenceCheckedForADeviceIsBoundToIt() {
        DeviceBindFenceActivity.start(run.main, device("860000000000003"));
        DeviceBindFenceActivity screen = open(DeviceBindFenceActivity.class, 3000);
        RecyclerView rows = views(screen.getWindow().getDecorView(), RecyclerView.class).get(0);
        // Waits until both fences are listed, each row with its own CheckBox.
        assertTrue(waitFor(5000, () -> rows.getChildCount() == 2));
        // the second fence, City centre, is not bound to the van yet
        views(rows.getChildAt(1), CheckBox.class).get(0).performClick();
        // Waits for a fourth binding row, so the new binding is the one at index 3.
        waitFor(5000, () -> run.server.store().rows("fence_bindings").size() == 4);
        JsonObject binding = run.server.store().rows("fence_bindings").get(3);
        assertEquals("f2", binding.get("fid").getAsString());
        assertEquals("860000000000003", binding.get("devid").getAsString());
        assertEquals(1, binding.get("type").getAsInt());
    }
}
