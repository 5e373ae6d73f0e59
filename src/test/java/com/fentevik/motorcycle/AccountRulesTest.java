/*
 * Checks the rules the account and feedback screens enforce: the countdown lock on the code
 * button, the second address needed in forgotten-password mode, the printable-ASCII rule for
 * passwords, refusal of a wrong old password, and blank feedback. Screens are launched directly
 * through their static start methods or built by Robolectric instead of being reached through the
 * login screen's links. Each test then checks a toast and, where it matters, the server's store or
 * a login.
 */
package com.fentevik.motorcycle;

import static com.fentevik.motorcycle.JobsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.fentevik.motorcycle.databinding.FeedBarkBinding;
import com.fentevik.motorcycle.databinding.PasswordBinding;
import com.fentevik.motorcycle.databinding.SettingLoginPasswordResetBinding;
import com.fentevik.motorcycle.databinding.SignInActivityBinding;
import com.fentevik.motorcycle.ui.account.LoginActivity;
import com.fentevik.motorcycle.ui.account.PasswordActivity;
import com.fentevik.motorcycle.ui.account.SignInActivity;
import com.fentevik.motorcycle.ui.setting.SettingLoginPasswordResetActivity;
import com.fentevik.motorcycle.view.activity.FeedBarkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.selrora.tracker.R;

/** The rules and error paths under the account and feedback jobs. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    private final JobsSupport app = new JobsSupport();
    /**
     * The application context, used to resolve the expected string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        app.start();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /**
     * A fully set-up login screen is the activity the static start methods launch from, and its
     * started intents are read with nextStarted.
     */
    private static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void aSentCodeLocksTheCodeButtonWhileItCountsDown() throws Exception {
        // false, unlike the forgotten-password test below, so the address in etVerifyCode alone is
        // enough to send the code.
        SignInActivity.start(loginScreen(), "", false);
        SignInActivityBinding code = binding(open(SignInActivity.class, nextStarted(1000)));
        type(code.etVerifyCode, "new@tracker.test");
        code.btnSignUp.performClick();
        // 1500 ms after the send, the button is disabled and reads f_countdown formatted with 59;
        // a different countdown length or step would change this expected text.
        idle(1500);
        assertFalse(code.btnSignUp.isEnabled());
        assertEquals(context.getString(R.string.f_countdown, 59), code.btnSignUp.getText().toString());
    }

    @Test
    public void forAForgottenPasswordTheCodeButtonWakesOnceTheSecondAddressIsTyped() throws Exception {
        SignInActivity.start(loginScreen(), "", true);
        SignInActivityBinding code = binding(open(SignInActivity.class, nextStarted(1000)));
        type(code.etVerifyCode, "demo@tracker.test");
        code.executePendingBindings();
        // In forgotten-password mode, one typed address keeps the button disabled.
        assertFalse(code.btnSignUp.isEnabled());
        type(code.etUsername, "demo@tracker.test");
        code.executePendingBindings();
        assertTrue(code.btnSignUp.isEnabled());
    }

    @Test
    public void aPasswordWithACharacterOutsidePrintableAsciiIsRefused() throws Exception {
        // Puts a register code on the server directly, so the password screen can be opened
        // without going through the code screen.
        app.server.store().mailCode("new@tracker.test", "register");
        // The stored code is passed as the screen's code argument, and false matches the register
        // flow.
        PasswordActivity.start(loginScreen(), "new@tracker.test", app.server.store().mailedCode("new@tracker.test"), false);
        PasswordBinding password = binding(open(PasswordActivity.class, nextStarted(1000)));
        // ä lies outside printable ASCII, so this password must be refused by the character rule.
        type(password.passwordInput, "pässword");
        password.submitButton.performClick();
        idle(1000);
        assertEquals(context.getString(R.string.password_contain_illegal_char), ShadowToast.getTextOfLatestToast());
        // No user exists for the address afterwards, so the refusal came before registration
        // completed.
        assertNull(app.server.store().user("new@tracker.test"));
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheFieldsStay() throws Exception {
        assertNotNull(loginResult("demo", "demo123"));
        // Built directly instead of through the settings, after logging in as demo above.
        SettingLoginPasswordResetActivity change = Robolectric.buildActivity(SettingLoginPasswordResetActivity.class).setup().get();
        SettingLoginPasswordResetBinding fields = binding(change);
        type(fields.etWronPassword, "guess12");
        type(fields.etNewPassword, "newpass1");
        type(fields.etNewToPassword, "newpass1");
        shadowOf(change).clickMenuItem(R.id.fence_map_change_ok);
        idle(1500);
        // code_1100 is the toast expected for a wrong old password.
        assertEquals(context.getString(R.string.code_1100), ShadowToast.getTextOfLatestToast());
        // The new-password field keeps its text after the refusal, so the user does not have to
        // retype it.
        assertEquals("newpass1", fields.etNewPassword.getText().toString());
        // The old password still logs in, so nothing changed on the server.
        assertNotNull(loginResult("demo", "demo123"));
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        assertNotNull(loginResult("demo", "demo123"));
        FeedBarkBinding feedback = binding(Robolectric.buildActivity(FeedBarkActivity.class).setup().get());
        // Only spaces: whitespace-only text must count as empty.
        type(feedback.editText, "   ");
        feedback.button.performClick();
        idle(1000);
        assertEquals(context.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        // The store's feedback rows stay empty, so nothing was sent.
        assertEquals(0, app.server.store().rows("feedback").size());
    }
}
