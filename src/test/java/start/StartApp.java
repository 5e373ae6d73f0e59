/*
 * Walks the app from its launcher screen onward under Robolectric, one screen at a time. start
 * launches an activity, then waitForNext polls the main looper for an activity that screen starts
 * and launches it in turn. When nothing starts, it first presses a skip control, then tries a
 * login once, and the run ends when a screen starts nothing. Every launched screen goes through
 * show, which prints its texts and saves a PNG. The controllers list and the running screen count
 * are shared by these steps.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stub.server.TrackingServer;

/**
 * The start command (README): the host's part of a start. It starts the stand-in server, points
 * the app's server setting (the global_pref "baseUrl4DebugV2" that Api.getBaseUrl reads) at it,
 * launches the manifest's launcher activity under Robolectric and follows every activity it
 * opens, printing each screen with its visible texts and saving a PNG under target/screens/.
 * Given -Dapp.user and -Dapp.password it logs in through the login screen. Not a test: run only
 * with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * This is the wait for each screen, set by app.wait. A screen that starts nothing even after
     * skip and login costs three waits, or 24 s by default.
     */
    private static final long SCREEN_WAIT_MS = Long.getLong("app.wait", 8000);

    /**
     * Every controller that launch builds is kept here, in launch order.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * show raises this count, and the number labels both the printed header and the file name, for
     * example 03-<simple class name>.png for the third screen.
     */
    private int screenCount;

    @Test
    public void start() throws Exception {
        TrackingServer server = new TrackingServer().start(0);
        Context context = RuntimeEnvironment.getApplication();
        // The user allows location, as asked on a device.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        // commit writes the server address synchronously, so it is stored before the first
        // activity reads it.
        context.getSharedPreferences("global_pref", Context.MODE_PRIVATE).edit()
                .putString("baseUrl4DebugV2", server.getUrl()).commit();
        System.out.println("server: " + server.getUrl() + ", app: " + context.getClass().getName());

        // This is null when the manifest declares no launcher activity, and the run then ends
        // before anything is launched.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            System.out.println("no launcher activity in the manifest");
            return;
        }
        String user = System.getProperty("app.user");
        String password = System.getProperty("app.password");
        Activity activity = launch(intent);
        boolean loginTried = false;
        while (activity != null) {
            Activity next = waitForNext(activity);
            // The skip control is only pressed when the screen started nothing on its own, and the
            // wait then starts over.
            if (next == null && skip(activity)) {
                next = waitForNext(activity);
            }
            // The login is tried at most once in the whole run, and only when app.user is set and
            // the screen has at least two visible text fields.
            if (next == null && !loginTried && user != null && hasLoginForm(activity)) {
                loginTried = true;
                login(activity, user, password == null ? "" : password);
                next = waitForNext(activity);
                // The screen is printed again after a login that led nowhere, so any error texts
                // it now shows appear in the output.
                if (next == null) {
                    show(activity);
                }
            }
            // A null here ends the loop.
            activity = next;
        }
        server.stop();
    }

    private Activity launch(Intent intent) throws Exception {
        // The class comes from the intent's component; waitForNext only passes intents that have
        // one.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        Activity activity = controller.setup().get();
        // Runs the work posted during setup, so the printed texts reflect the finished layout.
        ShadowLooper.idleMainLooper();
        show(activity);
        return activity;
    }

    /**
     * Runs the main looper for a while (timers of the app run in real time) and launches the
     * activity that the current one starts, if any.
     */
    private Activity waitForNext(Activity activity) throws Exception {
        // The deadline is based on wall-clock time, because the app's timers run in real time.
        long end = System.currentTimeMillis() + SCREEN_WAIT_MS;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // Starts made from the activity are checked first, then starts made from the
            // application context.
            Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                started = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
            }
            // An intent without a component is dropped here, because getNextStartedActivity has
            // already taken it off the queue.
            if (started != null && started.getComponent() != null) {
                return launch(started);
            }
            // The 50 ms sleep lets real time pass between idles, so the app's timers can fire.
            Thread.sleep(50);
        }
        return null;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + (++screenCount) + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // A root that is not laid out yet is drawn at 1080 by 1920 instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", screenCount, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + file);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            String name = idName(view);
            // The text is printed when it is not empty, and otherwise the hint in parentheses; for
            // example, an empty field with id name user and hint Name prints "user: (Name)". An
            // error is added as a separate line in either case.
            if (text != null && text.length() > 0) {
                texts.add((name == null ? "" : name + ": ") + text);
            } else if (hint != null && hint.length() > 0) {
                texts.add((name == null ? "" : name + ": ") + "(" + hint + ")");
            }
            CharSequence error = ((TextView) view).getError();
            if (error != null) {
                texts.add((name == null ? "" : name + ": ") + "error: " + error);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns null for a view without an id, and also for an id that has no resource entry.
     */
    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static boolean hasLoginForm(Activity activity) {
        List<EditText> fields = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), EditText.class, fields);
        // Two or more visible text fields are enough to count as a login form.
        return fields.size() >= 2;
    }

    /**
     * Types the user and password into the screen's first two text fields and presses its login
     * button (the first button whose id names a login).
     */
    private void login(Activity activity, String user, String password) throws Exception {
        List<EditText> fields = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), EditText.class, fields);
        // These are the first two visible fields in depth-first order; hasLoginForm has already
        // made sure there are at least two.
        fields.get(0).setText(user);
        fields.get(1).setText(password);
        List<Button> buttons = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), Button.class, buttons);
        for (Button button : buttons) {
            String name = idName(button);
            // The first button in tree order whose id name contains "login" is pressed, and the
            // check is case-sensitive.
            if (name != null && name.contains("login")) {
                System.out.println("   login as " + user + " (" + name + ")");
                button.performClick();
                return;
            }
        }
        System.out.println("   no login button found");
    }

    /** Presses the screen's skip control (a view whose id names a skip), as a user leaving the introduction. */
    private static boolean skip(Activity activity) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), View.class, views);
        for (View view : views) {
            String name = idName(view);
            // The view must also be clickable, and the method returns what performClick returns.
            if (name != null && name.contains("skip") && view.isClickable()) {
                System.out.println("   press " + name);
                return view.performClick();
            }
        }
        return false;
    }

    /**
     * Does a depth-first, pre-order walk, adding matching views to the list and pruning hidden
     * subtrees the same way collectTexts does.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }
}
