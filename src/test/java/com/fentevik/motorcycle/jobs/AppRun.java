package com.fentevik.motorcycle.jobs;

import com.fentevik.motorcycle.JobsSupport;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.view.activity.MainActivity;

/** Shared setup of the job tests: the stand-in server, a logged-in user, waiting on the app's real-time work. */
public final class AppRun extends JobsSupport {

    public AppRun() throws Exception {
        start();
    }

    /** The main screen the login opened. */
    public MainActivity main;

    /** Logs in as demo through the login screen, opens the main screen and returns a device of the server's list. */
    public Device logIn(String deviceId) {
        main = open(MainActivity.class, logInAsDemo());
        return device(deviceId);
    }
}
