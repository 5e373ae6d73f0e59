/*
 * Drives the account screens end to end under Robolectric, against the server that JobsSupport
 * starts before each test and stops after it. Registration and a forgotten password both go
 * through the mailed-code flow into the password screen. Password change and account deletion go
 * through the login-safety screen of the settings. The WeChat and LINE buttons are tapped on the
 * login screen. Each test builds real activities, follows the intent each click starts into the
 * next activity with nextStarted and open, and then checks either the latest toast or whether
 * loginResult accepts a credential pair.
 */
package com.fentevik.motorcycle;

import static com.fentevik.motorcycle.JobsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;

import com.fentevik.motorcycle.databinding.PasswordBinding;
import com.fentevik.motorcycle.databinding.SettingLoginPasswordResetBinding;
import com.fentevik.motorcycle.databinding.SignInActivityBinding;
import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.ui.account.PasswordActivity;
import com.fentevik.motorcycle.ui.account.SignInActivity;
import com.fentevik.motorcycle.ui.setting.SettingLoginActivity;
import com.fentevik.motorcycle.ui.setting.SettingLoginPasswordResetActivity;
import com.fentevik.motorcycle.view.activity.SettingActivity;
import com.linecorp.linesdk.auth.LineAuthenticationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.selrora.tracker.R;

/** Register, forgotten password, change password, delete account, WeChat login, and the WeChat and LINE buttons. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit builds a new test object for each test, so each test gets its own support instance
     * with its own start and stop.
     */
    private final JobsSupport app = new JobsSupport();

    @Before
    public void start() throws Exception {
        // Must run before any activity is built, because every test reads app.server's store or
        // logs in through it.
        app.start();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** From the login screen's link through the mailed code to the password screen; returns its binding. */
    private PasswordBinding mailCodeFlow(int link, String mail, boolean rightCode) throws Exception {
        // Each call builds a fresh login screen, and link is the string of the entry to follow:
        // register or forgotten password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // withText finds the view under the decor view that shows this string, so the flow uses
        // the same entry a user taps.
        withText(login.getWindow().getDecorView(), link).performClick();
        // Waits up to 2000 ms for the intent the click started and builds SignInActivity from it,
        // so the extras the login screen set reach the code screen.
        SignInActivity signIn = open(SignInActivity.class, nextStarted(2000));
        SignInActivityBinding code = binding(signIn);
        // The address goes into etVerifyCode, and btnSignUp is checked right after, so this field
        // is what lets the code be requested.
        type(code.etVerifyCode, mail);
        // etUsername shows only in some modes; AccountRulesTest shows that the forgotten-password
        // mode needs the address typed here as well before btnSignUp enables.
        if (code.etUsername.getVisibility() == View.VISIBLE) {
            type(code.etUsername, mail);
        }
        // Flushes pending data-binding updates, so btnSignUp's enabled state reflects the typed
        // text before it is asserted.
        code.executePendingBindings();
        assertTrue(code.btnSignUp.isEnabled());
        code.btnSignUp.performClick();
        // 1500 ms gives the code request time to reach the server before its store is read.
        idle(1500);
        // The code the server recorded for this address; null would mean no request arrived.
        String mailed = app.server.store().mailedCode(mail);
        assertNotNull(mailed);
        // Appending 9 always makes the typed code differ from the mailed one while still starting
        // with it.
        type(code.etPassword, rightCode ? mailed : mailed + "9");
        code.btnLogin.performClick();
        // With a wrong code, no activity may start within 2000 ms, and null is returned so the
        // caller checks the toast instead.
        if (!rightCode) {
            assertNull(nextStarted(2000));
            return null;
        }
        // A right code leads to PasswordActivity, and callers type the new password into its
        // binding.
        return binding(open(PasswordActivity.class, nextStarted(3000)));
    }

    @Test
    public void aNewUserRegistersWithTheMailedCodeAndLogsIn() throws Exception {
        // A new address registers, then the submit reopens the login screen with the account
        // prefilled, and the new pair logs in.
        PasswordBinding password = mailCodeFlow(R.string.login_register, "new@tracker.test", true);
        type(password.passwordInput, "secret77");
        password.submitButton.performClick();
        Activity back = open(LoginActivity.class, nextStarted(3000));
        // The login screen that the submit reopened carries the registered address in
        // et_login_account.
        assertEquals("new@tracker.test", ((android.widget.EditText) back.findViewById(R.id.et_login_account)).getText().toString());
        assertNotNull(loginResult("new@tracker.test", "secret77"));
    }

    @Test
    public void aForgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        PasswordBinding password = mailCodeFlow(R.string.title_forget_pass, "demo@tracker.test", true);
        type(password.passwordInput, "fresh321");
        password.submitButton.performClick();
        open(LoginActivity.class, nextStarted(3000));
        // Logging in by the name demo rather than the address shows that the reset reached the
        // same stored user.
        assertNotNull(loginResult("demo", "fresh321"));
    }

    @Test
    public void aWrongCodeIsRefusedWithItsMessage() throws Exception {
        // With the wrong code the flow stops before the password screen, so the refusal is visible
        // only as a toast.
        mailCodeFlow(R.string.login_register, "new@tracker.test", false);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.code_1102), ShadowToast.getTextOfLatestToast());
    }

    /** Logged in as the user, the login-safety screen of the settings. */
    private SettingLoginActivity loginSafety(String account, String password) throws Exception {
        // Logs in first, because the settings act for the current user; asserting here makes a
        // failed login fail at its cause.
        assertNotNull(loginResult(account, password));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // setting_login_safety opens SettingLoginActivity, whose intent nextStarted waits up to
        // 2000 ms for.
        settings.findViewById(R.id.setting_login_safety).performClick();
        return open(SettingLoginActivity.class, nextStarted(2000));
    }

    /**
     * Works as demo: the first child of the login-safety root opens the change screen, and its
     * three fields take the old, new and confirmed passwords.
     */
    private SettingLoginPasswordResetActivity changePassword(String old, String password, String confirm) throws Exception {
        ((ViewGroup) binding(loginSafety("demo", "demo123")).getRoot()).getChildAt(0).performClick();
        SettingLoginPasswordResetActivity change = open(SettingLoginPasswordResetActivity.class, nextStarted(2000));
        SettingLoginPasswordResetBinding fields = binding(change);
        type(fields.etWronPassword, old);
        type(fields.etNewPassword, password);
        type(fields.etNewToPassword, confirm);
        // The submit is a menu item, so Robolectric's clickMenuItem is used instead of a view
        // click.
        shadowOf(change).clickMenuItem(R.id.fence_map_change_ok);
        // 1500 ms lets the server's answer arrive, so the toast the caller asserts comes from this
        // submit.
        idle(1500);
        return change;
    }

    @Test
    public void aMismatchedConfirmationIsRefused() throws Exception {
        // The new and confirmed passwords differ only in their last character; only the toast is
        // checked.
        changePassword("demo123", "newpass1", "newpass2");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.checkout_unlike_pass), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChangedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        // After the change, the old pair must be refused and the new one accepted, which shows
        // that the stored password changed and not just the screen's message.
        changePassword("demo123", "newpass1", "newpass1");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password_re_success), ShadowToast.getTextOfLatestToast());
        assertNull(loginResult("demo", "demo123"));
        assertNotNull(loginResult("demo", "newpass1"));
    }

    @Test
    public void aDeletedAccountCanNoLongerLogIn() throws Exception {
        // Uses the rider user; the second child of its login-safety root is the delete entry,
        // which opens a confirmation dialog.
        SettingLoginActivity safety = loginSafety("rider", "rider456");
        ((ViewGroup) binding(safety).getRoot()).getChildAt(1).performClick();
        // 300 ms lets the dialog show before getLatestDialog reads it.
        idle(300);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming returns the app to the login screen, and rider's credentials are refused
        // afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        open(LoginActivity.class, nextStarted(3000));
        assertNull(loginResult("rider", "rider456"));
    }

    /** WeChat installed: its signature check passes (the SDK checks against WeChat's own certificate). */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXApiImplComm", isInAndroidSdk = false)
    public static class InstalledWechat {
        /**
         * Robolectric calls this in place of the SDK's static method, only in tests that list this
         * shadow; returning true whatever the signatures lets the bare PackageInfo installed below
         * count as the app.
         */
        @Implementation
        protected static boolean validateAppSignature(Context context, Signature[] signatures, boolean check) {
            return true;
        }
    }

    @Test
    @Config(shadows = InstalledWechat.class)
    public void theWechatButtonReachesTheSdksSendAuth() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // A package named com.tencent.mm makes the app appear installed; without it the tap takes
        // the error path that the next test checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        withText(login.getWindow().getDecorView(), R.string.login_with_wechat).performClick();
        Intent sent = nextStarted(2000);
        // The SDK's auth request leaves as an intent addressed to that package, and its scope
        // extra must be snsapi_userinfo.
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", sent.getStringExtra("_wxapi_sendauth_req_scope"));
    }

    /** WeChat shows on the first server and LINE on the second; with neither app installed each tap ends in the login's error text. */
    @Test
    public void theWechatAndLineButtonsShowAndATapEndsInTheLoginsMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        // Both buttons are looked up at once; line is found even though it is hidden until the
        // server selection changes.
        View wechat = withText(root, R.string.login_with_wechat), line = withText(root, R.string.login_with_line);
        assertTrue(wechat.isShown());
        wechat.performClick();
        idle(300);
        // With no WeChat app installed, the tap ends in the code_unknown toast.
        assertEquals(login.getString(R.string.code_unknown), ShadowToast.getTextOfLatestToast());
        // Without the reset, the WeChat toast would already satisfy the final assertion, which
        // must match only a toast raised by the LINE path.
        ShadowToast.reset();
        // Selecting the second entry of the first Spinner picks the second server, and with it the
        // LINE button.
        first(root, Spinner.class).setSelection(1);
        // Polls for up to 1000 ms, since the button becomes visible only after the selection is
        // handled.
        assertTrue(waitFor(1000, () -> line.isShown()));
        line.performClick();
        // The LINE tap starts its login activity for a result, and the test builds that activity
        // itself from the same intent.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        Activity lineLogin = Robolectric.buildActivity(LineAuthenticationActivity.class, asked.intent).setup().get();
        // The SDK activity's result code is handed back to the login screen as its activity
        // result, as the system would do.
        shadowOf(login).receiveResult(asked.intent, shadowOf(lineLogin).getResultCode(), null);
        idle(300);
        // The returned failure ends in the same code_unknown toast as the WeChat tap.
        assertEquals(login.getString(R.string.code_unknown), ShadowToast.getTextOfLatestToast());
    }
}
