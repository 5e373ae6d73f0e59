package com.fentevik.motorcycle;

import android.app.Activity;

import com.fentevik.motorcycle.viewmodel.DeviceActionMenu;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** Shared setup of the jobs tests: the stand-in server, a logged-in user, a device's screens opened as the app opens them. */
public abstract class JobsHarness extends JobsSupport {

    @Before
    public void startServerAndLogIn() throws Exception {
        start();
        logInAsDemo();
    }

    @After
    public void stopServer() throws Exception {
        stop();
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
}
