/*
 * Drives the app's start-up flows in Robolectric: launcher routing, the login form's two-way
 * binding, password login and its error toasts, logout, and silent renewal of an expired session.
 * Each test gets a local tracking server from JobsSupport, started before it and stopped after it.
 * The tests read the activity the app opened next through nextStarted and check it with
 * assertStarts. Tests that need a signed-in user call logInAsDemo first, and then check the app's
 * state through App's component.
 */
package com.fentevik.motorcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fentevik.motorcycle.JobsSupport.assertStarts;
import static com.fentevik.motorcycle.JobsSupport.await;
import static com.fentevik.motorcycle.JobsSupport.logInAsDemo;
import static com.fentevik.motorcycle.JobsSupport.login;
import static com.fentevik.motorcycle.JobsSupport.nextStarted;

import android.content.Intent;
import android.widget.EditText;

import com.fentevik.motorcycle.data.api.model.CarTreeData;
import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.ui.account.LoginViewModel;
import com.fentevik.motorcycle.view.activity.IntroductionActivity;
import com.fentevik.motorcycle.view.activity.LauncherActivity;
import com.fentevik.motorcycle.view.activity.MainActivity;
import com.fentevik.motorcycle.view.activity.SettingActivity;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.selrora.tracker.R;
import retrofit2.Response;
import stub.server.TrackingServer;

/** The start jobs through the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private TrackingServer server;

    @Before
    public void startServer() throws Exception {
        server = JobsSupport.startServer();
    }

    @After
    public void stopServer() throws Exception {
        JobsSupport.stopServer(server);
    }

    /**
     * setup() takes LauncherActivity through create, start and resume so it can choose a screen,
     * and the intent it started is returned for the caller to check.
     */
    private static Intent launch() throws InterruptedException {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        return nextStarted(5000);
    }

    @Test
    public void launcherRoutesFirstUseThroughIntroductionThenToLogin() throws Exception {
        assertStarts(IntroductionActivity.class, launch());
        Robolectric.buildActivity(IntroductionActivity.class).setup().get()
                .findViewById(R.id.tv_guide_skip).performClick();
        // A second launch opening LoginActivity directly shows that the skip tapped on the
        // introduction is kept across launches.
        assertStarts(LoginActivity.class, nextStarted(2000));
        assertStarts(LoginActivity.class, launch());
    }

    /** The login binding shows its view model's fields and writes typed text back to them. */
    @Test
    public void loginFormIsBoundBothWays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the activity as owner, the provider hands back the view model the activity already
        // holds, so setting its fields drives the views on screen.
        LoginViewModel viewModel = new ViewModelProvider(login).get(LoginViewModel.class);
        EditText account = login.findViewById(R.id.et_login_account);
        viewModel.account.set("rider");
        // The binding applies the new account value on the main looper, so the looper must idle
        // before the EditText shows "rider".
        ShadowLooper.idleMainLooper();
        assertEquals("rider", account.getText().toString());
        ((EditText) login.findViewById(R.id.et_login_password)).setText("typed");
        assertEquals("typed", viewModel.password.get());
    }

    @Test
    public void passwordLoginOpensMainAndTheNextStartGoesThere() throws Exception {
        logInAsDemo();
        assertTrue(App.getComponent().getUserManager().getCurrentUser().hasCredentials());
        assertStarts(MainActivity.class, launch());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordShowTheirMessages() throws Exception {
        login("", "demo123");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_username_cannt_empty),
                ShadowToast.getTextOfLatestToast());
        login("demo", "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_password_cannt_empty),
                ShadowToast.getTextOfLatestToast());
        // The toast is reset so the next assertion cannot pass on an earlier toast left by the
        // empty-field checks.
        ShadowToast.reset();
        login("demo", "wrong");
        // A null result means the wrong password opened no screen within the wait.
        assertNull(nextStarted(4000));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.code_1100), ShadowToast.getTextOfLatestToast());
        assertFalse(App.getComponent().getUserManager().getCurrentUser().hasCredentials());
    }

    @Test
    public void logoutFromSettingsReturnsToLogin() throws Exception {
        logInAsDemo();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // the user taps exit after the requests under way are answered: one that the server refuses after the logout
        // would log in again with the remembered password
        await("the requests under way are answered", () -> App.getComponent().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        settings.findViewById(R.id.main_account_exit).performClick();
        assertStarts(LoginActivity.class, nextStarted(5000));
        assertFalse(App.getComponent().getUserManager().getCurrentUser().hasCredentials());
    }

    @Test
    public void anExpiredTokenIsRenewedWithoutTheUserSeeingIt() throws Exception {
        // The expired session must belong to a user who holds credentials, so a renewal can
        // happen.
        logInAsDemo();
        server.store().expireSessions();
        // execute() runs the call on the test thread, so the renewal has finished before the
        // asserts run.
        Response<CarTreeData> response = App.getComponent().getTgService().getCarTreeCall().execute();
        assertTrue(response.isSuccessful());
        assertNotNull(response.body());
        // A null here means no login screen was opened, so the renewal stayed hidden from the
        // user.
        assertNull(nextStarted(500));
    }
}
