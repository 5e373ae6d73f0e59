package com.fentevik.motorcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import cn.selrora.tracker.R;
import stub.server.TrackingServer;

/** The app against the stand-in server, for the job tests: the server, logging in, waiting on the app's real-time work, finding screens and views. */
public class JobsSupport {

    public TrackingServer server;

    public void start() throws Exception {
        server = startServer();
    }

    public void stop() throws Exception {
        stopServer(server);
    }

    /** Starts the stand-in server and points the app's server setting (the global_pref baseUrl4DebugV2) at it. */
    public static TrackingServer startServer() throws Exception {
        TrackingServer server = new TrackingServer().start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("global_pref", 0).edit()
                .putString("baseUrl4DebugV2", server.getUrl()).commit();
        return server;
    }

    /** Stops the server; each test creates the application anew in the same JVM, and App.onCreate sets Picasso's singleton once per app. */
    public static void stopServer(TrackingServer server) throws Exception {
        server.stop();
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** The user allows location, as asked by the system. */
    public static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Runs the main looper until the condition holds or the time is up; returns the condition (the app's requests and
     * timers run in real time; the looper's clock is moved on with it, for the app's animations and delayed tasks).
     * A condition gets at least 15 s, as a loaded machine runs the app's background work slower.
     */
    public static boolean waitFor(long millis, BooleanSupplier condition) {
        return turn(Math.max(millis, 15000), condition);
    }

    private static boolean turn(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        while (true) {
            // what is due runs task by task, at most 500 a turn, before the clock moves on: a task that posts itself again
            // at once (the pull-to-refresh scroll) sees its time pass instead of holding the looper
            for (int i = 0; i < 500 && !main.isIdle(); i++) {
                main.runOneTask();
            }
            ShadowSystemClock.advanceBy(20, TimeUnit.MILLISECONDS);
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

    /** Runs the main looper until the condition holds. */
    public static void await(String what, BooleanSupplier condition) {
        await(what, 10000, condition);
    }

    public static void await(String what, long millis, BooleanSupplier condition) {
        assertTrue(what, waitFor(millis, condition));
    }

    /** Runs the main looper for the given time (for requests that start nothing). */
    public static void idle(long millis) {
        turn(millis, () -> false);
    }

    /** The next activity the app starts, within the time. */
    public static Intent nextStarted(long millis) {
        Intent[] started = new Intent[1];
        waitFor(millis, () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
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

    /** Checks that the intent starts the activity of the type. */
    public static void assertStarts(Class<? extends Activity> type, Intent intent) {
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** Opens the activity the intent starts, after checking it is the expected one. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertStarts(type, intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Builds the next started activity of the type and brings it up. */
    public static <T extends Activity> T open(Class<T> type, long millis) {
        return Robolectric.buildActivity(type, nextStarted(type, millis)).setup().get();
    }

    /** Builds the activity the intent starts, of whatever type it names. */
    public static Activity open(Intent intent) {
        assertNotNull("nothing started", intent);
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first fragment of the type anywhere in the activity. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return type.cast(fragment(((FragmentActivity) activity).getSupportFragmentManager(), type::isInstance));
    }

    /** The fragment with the tag anywhere in the manager's tree, or null. */
    public static Fragment fragment(FragmentManager manager, String tag) {
        return fragment(manager, fragment -> tag.equals(fragment.getTag()));
    }

    private static Fragment fragment(FragmentManager manager, Predicate<Fragment> test) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = test.test(fragment) ? fragment : fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), test) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** A finger down and up at the middle of the view, through its window. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    public static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    public static View withText(View root, int text) {
        return withText(root, root.getContext().getString(text));
    }

    /** The first view under root whose text starts with the given string. */
    public static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(text));
    }

    /** The first view under root (root included) that passes the test. */
    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the type under a view, depth first. */
    public static <T extends View> T first(View view, Class<T> type) {
        return type.cast(find(view, type::isInstance));
    }

    /** The views of the type under the activity's window, in layout order. */
    public static <T extends View> List<T> views(Activity activity, Class<T> type) {
        return views(activity.getWindow().getDecorView(), type);
    }

    /** Every view of the type under the root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** All texts the activity shows, one a line. */
    public static String texts(Activity activity) {
        StringBuilder text = new StringBuilder();
        for (TextView view : views(activity, TextView.class)) {
            text.append(view.getText()).append('\n');
        }
        return text.toString();
    }

    /** The device of the user's list on the server. */
    public static Device device(String id) {
        for (Device device : App.getComponent().getDevicesRepository().fetchDevices().blockingFirst()) {
            if (id.equals(device.getDeviceId())) {
                return device;
            }
        }
        throw new AssertionError("no device " + id);
    }

    public static LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.et_login_account), account);
        type(login.findViewById(R.id.et_login_password), password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in and returns what the login started (MainActivity when the login passed). */
    public static Intent loginResult(String account, String password) {
        login(account, password);
        Intent intent = nextStarted(8000);
        return intent != null && intent.getComponent().getClassName().equals(MainActivity.class.getName()) ? intent : null;
    }

    /** Logs in as demo through the login screen; returns the main screen's intent the login started. */
    public static Intent logInAsDemo() {
        login("demo", "demo123");
        Intent main = nextStarted(10000);
        assertNotNull("the login started nothing; its last message: " + ShadowToast.getTextOfLatestToast(), main);
        assertStarts(MainActivity.class, main);
        return main;
    }
}
