package com.fentevik.motorcycle.view.fragment;

import com.fentevik.motorcycle.JobsSupport;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.view.activity.MainActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.selrora.maplib.map.GoogleMapAdapter;
import cn.selrora.tracker.R;

/** Shared setup of the main-screen tests: the stand-in server, a logged-in user and the opened main screen. */
public class MainScreen extends JobsSupport {

    public ActivityController<MainActivity> controller;

    public MainScreen() throws Exception {
        start();
        allowLocation();
    }

    @Override
    public void stop() throws Exception {
        FusedLocationProviderClient.setLocation(null);
        super.stop();
    }

    /** Logs in as demo through the login screen and opens the main screen it starts. */
    public MainActivity logInAndOpenMain() throws Exception {
        return openMain(logInAsDemo());
    }

    public MainActivity openMain(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    public MainFragment mainFragment() {
        return (MainFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /** The stand-in map the main screen draws on, once it is ready. */
    public GoogleMap map() throws InterruptedException {
        assertEquals(true, waitFor(5000, () -> mainFragment().mapView != null));
        return ((GoogleMapAdapter) mainFragment().mapView).getGoogleMap();
    }

    /** Logs in with clustering off and returns the main map once it shows the demo user's four devices. */
    public GoogleMap openMapWithoutClusters() throws Exception {
        App.getComponent().getGlobalPrefManager().setClusterEnable(false);
        logInAndOpenMain();
        GoogleMap map = map();
        assertEquals(true, waitFor(5000, () -> map.getMarkers().size() == 4));
        return map;
    }

    /** Closes the main screen and opens it again with its intent; returns the new map. */
    public GoogleMap restartMain() throws InterruptedException {
        Intent intent = controller.get().getIntent();
        controller.pause().stop().destroy();
        openMain(intent);
        return map();
    }

    /** The map's marker at the point, or null. */
    public static Marker markerAt(GoogleMap map, double lat, double lng) {
        for (Marker marker : map.getMarkers()) {
            if (Math.abs(marker.getPosition().latitude - lat) < 1e-6 && Math.abs(marker.getPosition().longitude - lng) < 1e-6) {
                return marker;
            }
        }
        return null;
    }

    /** The texts shown under the view, in layout order, each after a '|'. */
    public static String shownTexts(View view) {
        StringBuilder texts = new StringBuilder();
        for (TextView text : views(view, TextView.class)) {
            if (text.isShown()) {
                texts.append('|').append(text.getText());
            }
        }
        return texts.toString();
    }
}
