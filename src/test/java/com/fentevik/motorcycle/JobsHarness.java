package com.fentevik.motorcycle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.viewmodel.DeviceActionMenu;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.selrora.tracker.R;
import stub.server.TrackingServer;

/** Shared setup of the jobs tests: the stand-in server, a logged-in user, a device's screens opened as the app opens them. */
public abstract class JobsHarness {

    protected TrackingServer server;

    @Before
    public void startServerAndLogIn() throws Exception {
        server = JobsSupport.startServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("demo");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("demo123");
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(nextStarted(10000));
    }

    @After
    public void stopServer() throws Exception {
        JobsSupport.stopServer(server);
    }

    /** Runs the main looper until an activity is started. */
    protected static Intent nextStarted(long millis) throws InterruptedException {
        return JobsSupport.nextStarted(millis);
    }

    /** Runs the main looper until the condition holds. */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        await(what, 10000, condition);
    }

    protected static void await(String what, long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    protected static Device device(String id) {
        for (Device device : App.getComponent().getDevicesRepository().fetchDevices().blockingFirst()) {
            if (id.equals(device.getDeviceId())) {
                return device;
            }
        }
        throw new AssertionError("no device " + id);
    }

    /** Presses the entry of the device's more-actions menu and builds the activity it starts. */
    protected static Activity openFromMenu(String deviceId, int titleRes) throws InterruptedException {
        DeviceActionMenu menu = new DeviceActionMenu(device(deviceId), Robolectric.buildActivity(Activity.class).setup().get());
        for (Object item : menu.items) {
            if (item instanceof DeviceActionMenu.MenuItem2 && ((DeviceActionMenu.MenuItem2) item).titleRes == titleRes) {
                ((DeviceActionMenu.MenuItem2) item).onClickListener.onClick(null);
                return open(nextStarted(3000));
            }
        }
        throw new AssertionError("no menu entry " + titleRes);
    }

    protected static Activity open(Intent intent) throws InterruptedException {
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
    protected static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The views of the type under the activity's window, in layout order. */
    protected static <T extends android.view.View> java.util.List<T> views(Activity activity, Class<T> type) {
        return views(activity.getWindow().getDecorView(), type);
    }

    protected static <T extends android.view.View> java.util.List<T> views(android.view.View root, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends android.view.View> void collect(android.view.View view, Class<T> type, java.util.List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** All texts the activity shows, one a line. */
    protected static String texts(Activity activity) {
        StringBuilder text = new StringBuilder();
        for (android.widget.TextView view : views(activity, android.widget.TextView.class)) {
            text.append(view.getText()).append('\n');
        }
        return text.toString();
    }
}
