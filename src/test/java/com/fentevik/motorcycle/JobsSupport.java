package com.fentevik.motorcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.view.activity.MainActivity;

import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.selrora.tracker.R;
import stub.server.TrackingServer;

/** The app against the stand-in server, for the account and settings job tests. */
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

    /** Runs the main looper until an activity is started (timers and requests run in real time). */
    public static Intent nextStarted(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the main looper for the given time (for requests that start nothing). */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Opens the activity the intent starts, after checking it is the expected one. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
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

    public static LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.et_login_account), account);
        type(login.findViewById(R.id.et_login_password), password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in and returns what the login started (MainActivity when the login passed). */
    public static Intent loginResult(String account, String password) throws InterruptedException {
        login(account, password);
        Intent intent = nextStarted(8000);
        return intent != null && intent.getComponent().getClassName().equals(MainActivity.class.getName()) ? intent : null;
    }
}
