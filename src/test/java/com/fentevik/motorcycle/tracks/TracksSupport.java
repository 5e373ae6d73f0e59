package com.fentevik.motorcycle.tracks;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.JobsSupport;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ShadowPtrFrameLayout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.selrora.maplib.map.GoogleMapAdapter;
import cn.selrora.maplib.map.MapFragment;

import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.google.android.gms.maps.GoogleMap;
import com.fentevik.motorcycle.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.selrora.tracker.R;
import stub.server.TrackingServer;

/**
 * Shared setup of the tracks and alarms job tests: the stand-in server, logging in, waiting on the main looper. Pull to
 * refresh starts at once (ShadowPtrFrameLayout): its header animation reposts itself without end while the main looper
 * idles with the clock standing, as it does in Robolectric's own idles (a list that loaded during setup() hung there).
 */
@Config(shadows = ShadowPtrFrameLayout.class, instrumentedPackages = "in.srain.cube.views.ptr")
public abstract class TracksSupport {
    protected TrackingServer server;

    @Before
    public void startServerAndLogIn() throws Exception {
        ticks = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        server = JobsSupport.startServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("demo");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("demo123");
        login.findViewById(R.id.btn_login).performClick();
        Intent main = nextStarted(10000);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @After
    public void stopServer() throws Exception {
        JobsSupport.stopServer(server);
    }

    protected static Device device(String devid) {
        return App.getComponent().getDevicesRepository().findDeviceById(devid).blockingGet();
    }

    /** Runs the main looper until the condition holds (the app's requests and timers run in real time). */
    protected static boolean waitFor(long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            tick();
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    protected static Intent nextStarted(long millis) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(millis, () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Opens a screen as the system does, with clock ticks for the app's delayed main looper tasks. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        tick();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int ticks;

    /** Lets the clock move on by 16 ms per main looper turn, 200 turns at most from now. */
    private static void tick() {
        if (ticks <= 0) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(new Runnable() {
                @Override
                public void run() {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                    if (--ticks > 0) {
                        main.post(this);
                    }
                }
            });
        }
        ticks = 200;
    }

    /** The stand-in Google map of the screen's map fragment, once it is ready. */
    protected static GoogleMap googleMap(FragmentActivity activity) throws InterruptedException {
        GoogleMap[] map = new GoogleMap[1];
        waitFor(5000, () -> {
            MapFragment fragment = mapFragment(activity.getSupportFragmentManager());
            if (fragment != null && fragment.getController() != null && fragment.getController().isReady()) {
                map[0] = ((GoogleMapAdapter) fragment.getController()).getGoogleMap();
            }
            return map[0] != null;
        });
        assertNotNull("no ready map", map[0]);
        return map[0];
    }

    private static MapFragment mapFragment(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            MapFragment found = fragment instanceof MapFragment ? (MapFragment) fragment : mapFragment(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the type under a view, depth first. */
    protected static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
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
        List<TextView> views = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            views.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(textViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }
}
