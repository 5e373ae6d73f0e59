package com.fentevik.motorcycle.view.fragment;

import com.fentevik.motorcycle.JobsSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.view.activity.MainActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.selrora.maplib.map.GoogleMapAdapter;
import cn.selrora.tracker.R;
import stub.server.TrackingServer;

/** Shared setup of the main-screen tests: the stand-in server, a logged-in user and the opened main screen. */
public class MainScreen {

    public final TrackingServer server;
    public ActivityController<MainActivity> controller;

    public MainScreen() throws Exception {
        server = JobsSupport.startServer();
        // the user allows location, as asked by the system
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void stop() throws Exception {
        FusedLocationProviderClient.setLocation(null);
        JobsSupport.stopServer(server);
    }

    /**
     * Runs the main looper until the condition holds (the app's requests and timers run in real time;
     * the looper's clock is moved on with it, for the map's animations).
     */
    public static boolean waitFor(long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    public static Intent nextStarted(long millis) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(millis, () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Logs in as demo through the login screen and opens the main screen it starts. */
    public MainActivity logInAndOpenMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("demo");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("demo123");
        login.findViewById(R.id.btn_login).performClick();
        Intent main = nextStarted(10000);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return openMain(main);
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
}
