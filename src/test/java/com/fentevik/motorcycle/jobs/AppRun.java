package com.fentevik.motorcycle.jobs;

import com.fentevik.motorcycle.JobsSupport;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.view.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.selrora.tracker.R;
import stub.server.TrackingServer;

/** Shared setup of the job tests: the stand-in server, a logged-in user, waiting on the app's real-time work. */
public final class AppRun {

    public final TrackingServer server;

    public AppRun() throws Exception {
        server = JobsSupport.startServer();
    }

    public void stop() throws Exception {
        JobsSupport.stopServer(server);
    }

    /** The main screen the login opened. */
    public MainActivity main;

    /** Logs in as demo through the login screen, opens the main screen and returns a device of the server's list. */
    public Device logIn(String deviceId) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("demo");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("demo123");
        login.findViewById(R.id.btn_login).performClick();
        main = open(MainActivity.class, 10000);
        return App.getComponent().getDevicesRepository().findDeviceById(deviceId).blockingGet();
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean await(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app starts, within the time. */
    public static Intent nextStarted(long millis) {
        Intent[] started = new Intent[1];
        await(millis, () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The next started activity of the type, passing over others. */
    public static Intent nextStarted(Class<? extends Activity> type, long millis) {
        Intent intent;
        do {
            intent = nextStarted(millis);
            assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        } while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Builds the next started activity of the type and brings it up. */
    public static <T extends Activity> T open(Class<T> type, long millis) {
        return Robolectric.buildActivity(type, nextStarted(type, millis)).setup().get();
    }

    /** The fragment with the tag anywhere in the manager's tree, or null. */
    public static Fragment fragment(FragmentManager manager, String tag) {
        for (Fragment child : manager.getFragments()) {
            Fragment found = tag.equals(child.getTag()) ? child : fragment(child.getChildFragmentManager(), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every view of the type under the root. */
    public static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
