/*
 * Drives the device filter panel, the map's clustering, the more-actions screen and the car list
 * through a logged-in main screen, and checks what each one shows. Each test gets its own
 * MainScreen in setUp and releases it in tearDown, so no state is shared between tests. A test
 * logs in, waits for the demo user's four devices, then taps views or markers and polls with
 * waitFor until the screen settles. Screens the app starts are not opened automatically: the
 * helpers take the started intent with nextStarted and build that activity themselves. Results are
 * read from shownTexts, where each visible text follows a '|'.
 */
package com.fentevik.motorcycle.view.fragment;

import static com.fentevik.motorcycle.view.fragment.MainScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.map.cluster2.DeviceFilterFragment;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.DeviceFeature;
import com.fentevik.motorcycle.view.activity.CarListActivity;
import com.fentevik.motorcycle.view.activity.MainActivity;
import com.fentevik.motorcycle.view.activity.MoreActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import cn.selrora.tracker.R;

/** The device filter, clustering, device list and more-actions jobs after a login against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListJobsTest {

    /**
     * Created fresh for every test; its constructor starts the server and allows location, and
     * tearDown must stop it.
     */
    private MainScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new MainScreen();
    }

    @After
    public void tearDown() throws Exception {
        // MainScreen.stop clears the fused location that a test may have set, then runs the shared
        // stop.
        screen.stop();
    }

    @Test
    public void nearbyMarkersMergeIntoAClusterThatZoomsToThemOnATap() throws Exception {
        screen.logInAndOpenMain();
        GoogleMap map = screen.map();
        // the selected device has a marker of its own: select the second, so the first and its tag (10 m apart) merge
        assertTrue(waitFor(5000, () -> screen.mainFragment().getViewModel().devices.size() == 4));
        // to_next moves the selection from the first device to the second.
        screen.controller.get().findViewById(R.id.to_next).performClick();
        // The cluster sits at the mean of its two members, (52.52, 13.405) and (52.5201, 13.4049):
        // (52.52 + 52.5201) / 2 = 52.52005 and (13.405 + 13.4049) / 2 = 13.40495.
        assertTrue(waitFor(5000, () -> markerAt(map, 52.52005, 13.40495) != null));
        Marker cluster = markerAt(map, 52.52005, 13.40495);
        // The z-index is compared exactly, with a delta of 0.
        assertEquals(100f, cluster.getZIndex(), 0f);
        // While the device is merged into the cluster, it has no marker of its own.
        assertEquals(null, markerAt(map, 52.52, 13.405));
        float zoom = map.getCameraPosition().zoom;
        map.clickMarker(cluster);
        // Both members must reappear at their own points, and the camera must have zoomed in past
        // the zoom level saved before the tap.
        assertTrue(waitFor(2000, () -> markerAt(map, 52.52, 13.405) != null && markerAt(map, 52.5201, 13.4049) != null));
        assertTrue(map.getCameraPosition().zoom > zoom);
    }

    @Test
    public void withClusteringATappedLoneDeviceShowsItsCard() throws Exception {
        screen.logInAndOpenMain();
        GoogleMap map = screen.map();
        // Clustering is left at its default here, and the van at (52.499, 13.44) is far enough
        // from the others to keep a marker of its own.
        assertTrue(waitFor(5000, () -> markerAt(map, 52.499, 13.44) != null));
        map.clickMarker(markerAt(map, 52.499, 13.44));
        // The '|' on both sides means one shown text must be exactly the name and must be followed
        // by another shown text.
        assertTrue(waitFor(1000, () -> shownTexts(screen.mainFragment().getView()).contains("|Delivery Van|")));
    }

    /**
     * Opens the more-actions screen for one device and returns its visible texts in shownTexts
     * form.
     */
    private String moreActionsOf(Device device) throws InterruptedException {
        MoreActivity.launch(screen.controller.get(), device);
        // MoreActivity.launch only records a started intent, and this takes it within one second.
        Intent intent = nextStarted(1000);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        // Lets the screen's posted work run for 200 ms before its entries are read.
        idle(200);
        return shownTexts(more.getWindow().getDecorView());
    }

    @Test
    public void moreActionsShowTheEntriesTheDevicesFeaturesAllow() throws Exception {
        screen.logInAndOpenMain();
        screen.map();
        List<Device> devices = screen.mainFragment().getViewModel().devices;
        assertTrue(waitFor(5000, () -> devices.size() == 4));
        // The entries are compared against the app's string resources, so the check does not
        // depend on the locale.
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Red Scooter: snapshots, no oil or temperature sensor
        String scooter = moreActionsOf(devices.get(0));
        // Each title is wrapped in '|' on both sides, so only an exact entry label matches, not a
        // longer text that begins with it.
        assertTrue(scooter.contains("|" + context.getString(R.string.title_my_track) + "|"));
        assertTrue(scooter.contains("|" + context.getString(R.string.title_snapshot_list) + "|"));
        assertTrue(scooter.contains("|" + context.getString(R.string.title_realtime_video) + "|"));
        assertFalse(scooter.contains("|" + context.getString(R.string.title_oil) + "|"));
        // Blue Motorbike: oil and temperature, no snapshots
        String motorbike = moreActionsOf(devices.get(1));
        assertTrue(motorbike.contains("|" + context.getString(R.string.title_oil) + "|"));
        assertTrue(motorbike.contains("|" + context.getString(R.string.title_report_temperature) + "|"));
        assertFalse(motorbike.contains("|" + context.getString(R.string.title_snapshot_list) + "|"));
        assertFalse(motorbike.contains("|" + context.getString(R.string.title_realtime_video) + "|"));
    }

    /** The panel, opened from the main screen's menu, once its groups are listed. */
    private DeviceFilterFragment openFilterPanel() {
        // idleMainLooper runs the menu handler's fragment transaction, so the panel can be found
        // by its tag right after.
        shadowOf(screen.controller.get()).clickMenuItem(R.id.action_filter);
        ShadowLooper.idleMainLooper();
        DeviceFilterFragment panel = (DeviceFilterFragment) screen.mainFragment().getChildFragmentManager().findFragmentByTag("device-filter");
        // The panel is only returned once its top group row is bound.
        assertTrue(waitFor(5000, () -> row(panel, "North depot") != null));
        return panel;
    }

    /** The panel's row showing this text. */
    private static View row(DeviceFilterFragment panel, String text) {
        // Only the rows that are attached are searched, which is why the panel tests ask for a
        // 1000dp-tall screen.
        RecyclerView list = first(panel.getView(), RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            // "|" + text matches any shown text that starts with the given text.
            if (shownTexts(list.getChildAt(i)).contains("|" + text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "h1000dp") // the filter panel's rows all on screen
    public void filterPanelListsTheGroupsAndDevicesAsATreeAndSearchFindsByName() throws Exception {
        screen.logInAndOpenMain();
        screen.map();
        DeviceFilterFragment panel = openFilterPanel();
        // Workshop is not shown until the North depot row is tapped open.
        assertNull(row(panel, "Workshop"));
        row(panel, "North depot").performClick();
        assertTrue(waitFor(1000, () -> row(panel, "Workshop") != null));
        assertNotNull(row(panel, "Red Scooter"));
        assertNotNull(row(panel, "Delivery Van"));
        // The search field is the first EditText under the panel; "van" still keeps "Delivery
        // Van", so this match does not depend on letter case.
        first(panel.getView(), EditText.class).setText("van");
        assertTrue(waitFor(2000, () -> row(panel, "Red Scooter") == null));
        assertNotNull(row(panel, "Delivery Van"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aFeatureTabHidesTheDevicesWithoutThatFeature() throws Exception {
        screen.logInAndOpenMain();
        screen.map();
        DeviceFilterFragment panel = openFilterPanel();
        row(panel, "North depot").performClick();
        assertTrue(waitFor(1000, () -> row(panel, "Red Scooter") != null));
        // the offline tab: the online scooters leave, the offline motorbike's group stays
        first(panel.getView(), TabLayout.class).getTabAt(2).select();
        assertTrue(waitFor(2000, () -> row(panel, "Red Scooter") == null));
        assertNotNull(row(panel, "Workshop"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void theModeIconListsTheDevicesWithoutTheirGroups() throws Exception {
        screen.logInAndOpenMain();
        screen.map();
        DeviceFilterFragment panel = openFilterPanel();
        // After this toggle the list is flat: device rows are shown and group rows are not.
        panel.requireView().findViewById(R.id.filter_mode).performClick();
        assertTrue(waitFor(2000, () -> row(panel, "Blue Motorbike") != null));
        assertNull(row(panel, "North depot"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aDeviceUncheckedInThePanelLeavesTheMapAndStaysHiddenAfterARestart() throws Exception {
        // Clustering is off, so every device has one marker and the marker count can be checked
        // exactly.
        GoogleMap map = screen.openMapWithoutClusters();
        DeviceFilterFragment panel = openFilterPanel();
        row(panel, "North depot").performClick();
        assertTrue(waitFor(1000, () -> row(panel, "Delivery Van") != null));
        // Tapping the device row unticks it.
        row(panel, "Delivery Van").performClick();
        assertTrue(waitFor(5000, () -> markerAt(map, 52.499, 13.44) == null));
        // The four markers lose the van, which leaves three.
        assertEquals(3, map.getMarkers().size());

        // restartMain destroys the activity and builds a new one from the same intent, so the
        // hidden device can only stay hidden if the choice was stored outside the activity.
        GoogleMap restarted = screen.restartMain();
        assertTrue(waitFor(5000, () -> restarted.getMarkers().size() == 3));
        assertNull(markerAt(restarted, 52.499, 13.44));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aGroupTickedInThePanelTakesItsDevicesOffTheMapAlsoAfterARestart() throws Exception {
        GoogleMap map = screen.openMapWithoutClusters();
        DeviceFilterFragment panel = openFilterPanel();
        tap(row(panel, "North depot"));
        assertTrue(waitFor(1000, () -> row(panel, "Workshop") != null));
        // the group's box (ticked: its devices hidden, as the devices' boxes are unticked)
        tap(first(row(panel, "Workshop"), CheckBox.class));
        // (52.531, 13.385) is the Blue Motorbike's point, the same marker that shows its card in
        // MainMapJobsTest.
        assertTrue(waitFor(5000, () -> markerAt(map, 52.531, 13.385) == null));
        // Three markers left means only that one device was removed.
        assertEquals(3, map.getMarkers().size());

        GoogleMap restarted = screen.restartMain();
        assertTrue(waitFor(5000, () -> restarted.getMarkers().size() == 3));
        assertNull(markerAt(restarted, 52.531, 13.385));
    }


    /**
     * A JSON null becomes a Java null; any other value is read as a string, so ids compare as
     * text.
     */
    private static String text(JsonObject row, String key) {
        return row.get(key).isJsonNull() ? null : row.get(key).getAsString();
    }

    /** The car list's row showing this text. */
    private static View carRow(CarListActivity list, String text) {
        // The car list is searched under the activity's content view, and only attached rows
        // count.
        RecyclerView rows = first(list.findViewById(android.R.id.content), RecyclerView.class);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shownTexts(rows.getChildAt(i)).contains("|" + text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** The car list opened from the drawer's "my vehicles" entry. */
    private CarListActivity openCarList() throws InterruptedException {
        // Calls the drawer's selection handler directly with the my-car item, without opening the
        // drawer.
        MainActivity main = screen.controller.get();
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_my_car));
        return Robolectric.buildActivity(CarListActivity.class, nextStarted(1000)).setup().get();
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void theCarListCountsTheServersCarsPerTabAndSearchNarrowsIt() throws Exception {
        screen.logInAndOpenMain();
        CarListActivity list = openCarList();
        // all (not expired), online, offline, expired: from the user's cars and their positions' online bit
        String uid = text(screen.server.store().first("users", "account", "demo"), "uid");
        // The indexes are 0 all, 1 online, 2 offline and 3 expired, in the same order as the tabs.
        int[] counts = new int[4];
        for (JsonObject car : screen.server.store().rows("cars", car -> uid.equals(text(car, "uid")))) {
            JsonObject position = screen.server.store().first("positions", "did", text(car, "devid"));
            // A car with expire 0 adds 1 to counts[0], and any other value adds 1 to counts[3]
            // only.
            counts[car.get("expire").getAsInt() != 0 ? 3 : 0]++;
            // Every car, expired or not, also adds 1 to online or offline: online when its
            // position has the 16 bit set, offline when that bit is clear or the car has no
            // position.
            counts[position != null && (position.get("s").getAsInt() & 16) != 0 ? 1 : 2]++;
        }
        TabLayout tabs = first(list.findViewById(android.R.id.content), TabLayout.class);
        int[] labels = {R.string.rb_car_all, R.string.rb_car_online, R.string.rb_car_offline, R.string.rb_car_expired};
        // The first tab's count shows up once the list has loaded, and only then are all four
        // labels compared.
        assertTrue(waitFor(5000, () -> String.valueOf(tabs.getTabAt(0).getText()).endsWith("(" + counts[0] + ")")));
        for (int i = 0; i < 4; i++) {
            // The label is the string resource, a space, and the count in parentheses, for example
            // "<all label> (3)".
            assertEquals(list.getString(labels[i]) + " (" + counts[i] + ")", tabs.getTabAt(i).getText().toString());
        }
        assertTrue(waitFor(2000, () -> carRow(list, "Red Scooter") != null && carRow(list, "Delivery Van") != null));
        // Tab 2 is the offline tab.
        tabs.getTabAt(2).select();
        assertTrue(waitFor(2000, () -> carRow(list, "Red Scooter") == null));
        assertNotNull(carRow(list, "Blue Motorbike"));
        // Going back to the all tab makes the search run over every non-expired car.
        tabs.getTabAt(0).select();
        SearchView search = first(list.getWindow().getDecorView(), SearchView.class);
        // Passing false means the query is not submitted, so the list narrows as the text changes.
        search.setQuery("van", false);
        assertTrue(waitFor(2000, () -> carRow(list, "Red Scooter") == null));
        assertNotNull(carRow(list, "Delivery Van"));
        search.setQuery("no such car", false);
        // With no match, the list shows the app's no_data text.
        assertTrue(waitFor(2000, () -> shownTexts(list.findViewById(android.R.id.content)).contains("|" + list.getString(R.string.no_data))));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void theCarListsGroupModeIsKeptForItsNextOpening() throws Exception {
        screen.logInAndOpenMain();
        CarListActivity list = openCarList();
        // Switching to tree mode makes group rows such as North depot appear among the cars.
        shadowOf(list).clickMenuItem(R.id.action_tree_mode);
        assertTrue(waitFor(5000, () -> carRow(list, "North depot") != null));
        // A second CarListActivity, opened the same way, must start in tree mode, so the mode is
        // kept beyond a single instance.
        CarListActivity again = openCarList();
        assertTrue(waitFor(5000, () -> carRow(again, "North depot") != null));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aCarTappedInTheListIsShownOnTheMainScreen() throws Exception {
        screen.logInAndOpenMain();
        CarListActivity list = openCarList();
        assertTrue(waitFor(5000, () -> carRow(list, "Delivery Van") != null));
        carRow(list, "Delivery Van").performClick();
        // The tapped row starts the main screen; newIntent hands that intent to the MainActivity
        // already open instead of building a new one.
        screen.controller.newIntent(nextStarted(1000));
        assertTrue(waitFor(2000, () -> shownTexts(screen.mainFragment().getView()).contains("|Delivery Van|")));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aCarPickedForResultIsReturnedToTheCaller() throws Exception {
        screen.logInAndOpenMain();
        // as the video screen asks for a device with video
        CarListActivity.startForResult(screen.mainFragment(), DeviceFeature.of(DeviceFeature.FEATURE_VIDEO), 1);
        CarListActivity list = Robolectric.buildActivity(CarListActivity.class, nextStarted(1000)).setup().get();
        assertTrue(waitFor(5000, () -> carRow(list, "Delivery Van") != null && carRow(list, "Red Scooter") != null));
        // The motorbike lacks video, as the more-actions test also shows, so it is left out of the
        // list.
        assertNull(carRow(list, "Blue Motorbike"));
        carRow(list, "Delivery Van").performClick();
        // Picking a car finishes the list with RESULT_OK and returns the chosen Device as the
        // "device" extra.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("Delivery Van", ((Device) shadowOf(list).getResultIntent().getParcelableExtra("device")).getName());
    }
}
