/*
 * Tests the device command screen across protocols: which tabs a protocol's command list produces,
 * which command text each form sends and which reply it then shows, and the refusals for bad
 * input, an offline device and a device that does not answer. JobsHarness starts the server and
 * logs in as demo before each test, and JUnit runs that superclass @Before first. addM1Device then
 * adds an M1 device, and vanAs rewrites the van's protocol and command list so that one stored
 * device can show other protocols. Screens open through the device's more-actions menu, pages are
 * awaited as fragments, and each send is confirmed in a dialog whose follow-up dialog holds the
 * reply.
 */
package com.fentevik.motorcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.cmddown.CmdFragment;

import com.fentevik.motorcycle.databinding.RadioFormBinding;
import com.fentevik.motorcycle.ui.cmddown.ShortcutCmdFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bsj.IntervalBsjPage;
import cn.selrora.tracker.R;
import com.fentevik.motorcycle.databinding.FragmentCmdControlBinding;
import com.fentevik.motorcycle.databinding.ButtonsTextBinding;
import com.fentevik.motorcycle.databinding.DeviceSettingBinding;
import com.fentevik.motorcycle.databinding.EditFormBinding;
import fifo.RemoteControlFifoPage;
import mei.ConfigViewModel;
import ui.command.DisplacementFragment;
import ui.command.OutageFragment;
import ui.command.ShakeFragment;
import ui.command.SosFragment;
import ui.command.SpeedFragment;

/** The command jobs, each opened from a device's more-actions menu. */
@RunWith(RobolectricTestRunner.class)
public class CommandJobsTest extends JobsHarness {

    /**
     * Each id is the devid of a row in the store's cars table; M1 exists only after addM1Device
     * has run.
     */
    private static final String SCOOTER = "860000000000001"; // TG-1078
    private static final String BIKE = "860000000000002"; // TG-BSJ808, offline
    private static final String VAN = "860000000000003"; // TG-MEI
    private static final String M1 = "860000000000009"; // TG-M1, added below

    /** The data holds no TG-M1 device: the demo user gets one beside the van, with a command list naming M1 forms. */
    @Before
    public void addM1Device() {
        // deepCopy copies the van's whole row, so the new device has every field the van has while
        // the van's own row stays unchanged; only devid, carid and protocol differ.
        JsonObject car = server.store().first("cars", "devid", VAN).deepCopy();
        car.addProperty("devid", M1);
        car.addProperty("carid", "car9");
        car.addProperty("protocol", "TG-M1");
        server.store().add("cars", car);
        // The van's position row is copied the same way and given the new id.
        JsonObject fix = server.store().first("positions", "did", VAN).deepCopy();
        fix.addProperty("did", M1);
        server.store().add("positions", fix);
        JsonArray commands = new JsonArray();
        // These four ids decide the M1 tabs; the first test expects four tabs from them in a fixed
        // order.
        for (String id : new String[]{"TG-M1-1", "TG-M1-3", "TG-M1-100-16", "TG-M1-100-1"}) {
            commands.add(id);
        }
        // commands maps each protocol name to its list of command ids; this gives TG-M1 the list
        // above.
        server.store().get("commands").getAsJsonObject().add("TG-M1", commands);
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static List<String> tabs(Activity screen) throws InterruptedException {
        // The first TabLayout on the screen; await waits until it has at least one tab, so an
        // empty tab list is never read.
        TabLayout tabLayout = views(screen, TabLayout.class).get(0);
        await("tabs", () -> tabLayout.getTabCount() > 0);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // String.valueOf turns a null tab text into the string null instead of throwing.
            tabs.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return tabs;
    }

    /** The command screen with its tabs loaded, opened from the device's menu. */
    private static Activity commandScreen(String deviceId) throws InterruptedException {
        Activity screen = openFromMenu(deviceId, R.string.title_cmd_down);
        // Called only for its wait; the tab texts are discarded.
        tabs(screen);
        return screen;
    }

    private static View page(Activity screen, Class<? extends androidx.fragment.app.Fragment> type) throws InterruptedException {
        // Waits until a fragment of this class exists and has a view, since it can appear later
        // than the activity.
        await(type.getSimpleName(), () -> fragment(screen, type) != null && fragment(screen, type).getView() != null);
        return fragment(screen, type).getView();
    }

    /** Confirms the send question, then waits for the message the screen shows after it. */
    private static String confirmAndAwaitMessage(long millis) throws InterruptedException {
        // The send question is the latest dialog, and its message is checked before it is
        // accepted.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.message_sure_to_send_message), message(confirm));
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepts only a different, showing AlertDialog with message text, so neither the
        // confirmation nor a dialog without a message is taken as the reply; millis bounds the
        // wait.
        await("the reply", millis, () -> ShadowDialog.getLatestDialog() != confirm
                && ShadowDialog.getLatestDialog().isShowing() && message(ShadowDialog.getLatestDialog()) != null
                && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return message(ShadowDialog.getLatestDialog());
    }

    private static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // Null when the dialog has no standard message view.
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void theCommandScreenShowsTheTabsItsProtocolsCommandListNames() throws Exception {
        // M1's four command ids give four tabs; the stored lists of the bike and the van give one
        // tab each.
        assertEquals(List.of(text(R.string.cmd_down_tab_name_0), text(R.string.cmd_down_tab_name_2),
                text(R.string.cmd_down_tab_name_11), text(R.string.cmd_down_tab_name_12)), tabs(openFromMenu(M1, R.string.title_cmd_down)));
        assertEquals(List.of(text(R.string.cmd_down_tab_name_11)), tabs(openFromMenu(BIKE, R.string.title_cmd_down)));
        assertEquals(List.of(text(R.string.cmd_down_tab_name_12)), tabs(openFromMenu(VAN, R.string.title_cmd_down)));
    }

    @Test
    public void anM1FormSendsItsCommandTextAndShowsTheDevicesReply() throws Exception {
        // The SOS page of the M1 screen; the three numbers are typed and then sent.
        View sos = page(commandScreen(M1), SosFragment.class);
        ((EditText) sos.findViewById(R.id.et_num1)).setText("5550001");
        ((EditText) sos.findViewById(R.id.et_num2)).setText("5550002");
        ((EditText) sos.findViewById(R.id.et_num3)).setText("5550003");
        sos.findViewById(R.id.bt_send_setting_code).performClick();
        String reply = confirmAndAwaitMessage(10000);
        // The reply starts with the device id, OK: and the command text; SOS,A followed by the
        // three numbers in field order shows how the form builds its command.
        assertTrue(reply, reply.startsWith(M1 + " OK: SOS,A,5550001,5550002,5550003#;"));
    }

    @Test
    public void aSpeedOutOfItsRangeAndAnEmptyFreeTextAreRefusedWithTheirMessages() throws Exception {
        RadioFormBinding speed = DataBindingUtil.getBinding(page(commandScreen(M1), SpeedFragment.class));
        // With 3 and 100 typed, the expected toast is input_incorrect formatted with 0.
        speed.etFirst.setText("3");
        speed.etSecond.setText("100");
        speed.getRoot().findViewById(R.id.bt_send_setting_code).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.input_incorrect, 0), ShadowToast.getTextOfLatestToast());
        Dialog latest = ShadowDialog.getLatestDialog();
        // Either there is no dialog or its message is not the send question, so the refusal came
        // before any confirmation.
        assertNotEquals(text(R.string.message_sure_to_send_message), latest == null ? null : message(latest));

        View custom = page(commandScreen(BIKE), CmdFragment.class);
        // On the bike's free-text page, pressing the first button with nothing typed is refused
        // with iup_not_null.
        views(custom, android.widget.Button.class).get(0).performClick();
        assertEquals(text(R.string.iup_not_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whenTheDeviceDoesNotAnswerTheTimeoutMessageShows() throws Exception {
        // The device waits 60000 ms to reply, but the test expects request_timout within 25000 ms,
        // so the message cannot come from a reply.
        server.device().replyDelayMillis = 60000;
        View sos = page(commandScreen(M1), SosFragment.class);
        sos.findViewById(R.id.bt_send_delete_code).performClick();
        assertEquals(text(R.string.request_timout), confirmAndAwaitMessage(25000));
    }

    @Test
    public void aShortcutQueryGetsItsReplyAndFreeTextToAnOfflineDeviceFails() throws Exception {
        // The query button of the van's shortcut page; its reply must carry A10.
        page(commandScreen(VAN), ShortcutCmdFragment.class).findViewById(R.id.bt_fragment_qurey).performClick();
        String reply = confirmAndAwaitMessage(10000);
        assertTrue(reply, reply.startsWith(VAN + " OK: A10;"));

        View custom = page(commandScreen(BIKE), CmdFragment.class);
        // Free text sent to the bike ends in get_cmd_down_unknow instead of a reply.
        views(custom, EditText.class).get(0).setText("tcpip");
        views(custom, android.widget.Button.class).get(0).performClick();
        assertEquals(text(R.string.get_cmd_down_unknow), confirmAndAwaitMessage(10000));
    }

    @Test
    public void tg1078OpensTheBundledWebCommandPageForTheDevice() throws Exception {
        Activity screen = openFromMenu(SCOOTER, R.string.title_cmd_down);
        // TG-1078 gets a WebView instead of tabs; the loaded URL carries a language parameter and
        // the device id in its route.
        String url = shadowOf(views(screen, WebView.class).get(0)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/vue/index.html?__lang="));
        assertTrue(url, url.contains("#/cmd/1078/" + SCOOTER + "?deviceName="));
        // Opening the asset fails with an exception if the page the URL points to is not bundled.
        screen.getAssets().open("vue/index.html").close();
    }

    /** The van's command screen as a device of the protocol whose command list names the codes. */
    private Activity vanAs(String protocol, String... codes) throws InterruptedException {
        // The row returned by first is changed directly and never added back, so this test relies
        // on first returning the stored row itself.
        server.store().first("cars", "devid", VAN).addProperty("protocol", protocol);
        JsonArray commands = new JsonArray();
        for (String code : codes) {
            commands.add(code);
        }
        // JsonObject.add replaces any list already stored under this protocol key.
        server.store().get("commands").getAsJsonObject().add(protocol, commands);
        return openFromMenu(VAN, R.string.title_cmd_down);
    }

    private static void assertReply(String command) throws InterruptedException {
        String reply = confirmAndAwaitMessage(10000);
        // For example, the command A12,30,5 expects a reply starting with 860000000000003 OK:
        // A12,30,5; and a longer command such as A12,30,50 would not match.
        assertTrue(reply, reply.startsWith(VAN + " OK: " + command + ";"));
    }

    @Test
    public void aMeiDevicesTrackingIntervalPageSendsA12WithItsTwoValues() throws Exception {
        Activity screen = vanAs("TG-MEI", "TG-MEI-2", "TG-MEI-21", "TG-MEI-100-1");
        // Three command ids yield four tabs here.
        assertEquals(List.of(text(R.string.cmd_down_tab_mei_name_6), text(R.string.cmd_down_tab_mei_name_5),
                text(R.string.cmd_down_tab_mei_name_0), text(R.string.cmd_down_tab_name_12)), tabs(screen));
        // The interval page is the fragment of class ConfigViewModel; its third button sends the
        // two typed values.
        EditFormBinding interval = DataBindingUtil.getBinding(page(screen, ConfigViewModel.class));
        interval.firstEditText.setText("30");
        interval.secondEditText.setText("5");
        interval.thirdButton.performClick();
        assertReply("A12,30,5");
    }

    @Test
    public void aMeiCancelAfterTheSettingShowsItsOwnReplyThoughBothShareTheWordsCode() throws Exception {
        EditFormBinding interval = DataBindingUtil.getBinding(page(vanAs("TG-MEI", "TG-MEI-2"), ConfigViewModel.class));
        interval.firstEditText.setText("30");
        interval.secondEditText.setText("5");
        interval.thirdButton.performClick();
        assertReply("A12,30,5");
        // fourthButton and then secondButton send the cancel, A12,0, and the check must match this
        // reply and not the earlier one that shares the A12 code.
        interval.fourthButton.performClick();
        interval.secondButton.performClick();
        assertReply("A12,0");
    }

    @Test
    public void theShockAlarmFormSendsThePositionOfTheCheckedMode() throws Exception {
        View shake = page(vanAs("TG-M1", "TG-M1-4"), ShakeFragment.class);
        RadioGroup modes = shake.findViewById(R.id.radioGroup);
        // Clicks the second mode, and the sent SENALM,ON,1# shows that the value is the checked
        // child's position.
        modes.getChildAt(1).performClick();
        shake.findViewById(R.id.bt_send_setting_code).performClick();
        assertReply("SENALM,ON,1#");
    }

    @Test
    public void thePowerFailureFormBesideTheDisplacementFormSendsItsCheckedMode() throws Exception {
        // With the displacement id also listed, the outage page is still found by its class.
        View outage = page(vanAs("TG-M1", "TG-M1-5", "TG-M1-6"), OutageFragment.class);
        ((EditText) outage.findViewById(R.id.et_check_time)).setText("10");
        ((EditText) outage.findViewById(R.id.et_charge_time)).setText("100");
        outage.findViewById(R.id.bt_send_setting_code).performClick();
        // No mode is clicked, so the 2 comes from the form's checked mode as it opens, followed by
        // the two typed times.
        assertReply("POWERALM,ON,2,10,100#");
    }

    @Test
    public void aDisplacementOfMoreDigitsThanANumberHoldsIsRefusedWithTheMessage() throws Exception {
        DeviceSettingBinding form = DataBindingUtil.getBinding(page(vanAs("TG-M1", "TG-M1-5"), DisplacementFragment.class));
        // 11 digits, one more than the 10 digits of Java's largest int, 2147483647; the expected
        // toast is the same input_incorrect as for the speed form.
        form.displacementInput.setText("12345678901");
        form.getRoot().findViewById(R.id.bt_send_setting_code).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.input_incorrect, 0), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBsjDevicesGpsIntervalPageSendsTimerWithTheValue() throws Exception {
        Activity screen = vanAs("TG-BSJ808", "TG-BSJ808-1", "TG-BSJ808-2", "TG-BSJ808-100-3");
        // Three ids give three tabs, whose order this test fixes.
        assertEquals(List.of(text(R.string.cmd_down_tab_remote_control), text(R.string.gps_data_interval),
                text(R.string.cmd_down_tab_name_11)), tabs(screen));
        ButtonsTextBinding interval = DataBindingUtil.getBinding(page(screen, IntervalBsjPage.class));
        interval.editText.setText("30");
        // The third button sends timer with the typed 30.
        interval.thirdButton.performClick();
        assertReply("timer,30");
    }

    @Test
    public void aFifoDevicesRemoteControlOffTabSendsB12Off() throws Exception {
        Activity screen = vanAs("TG-FIFO", "TG-FIFO-14", "TG-FIFO-3", "TG-FIFO-100-1");
        assertEquals(List.of(text(R.string.cmd_down_tab_remote_control), text(R.string.cmd_page_mei_8),
                text(R.string.cmd_down_tab_name_12)), tabs(screen));
        FragmentCmdControlBinding control = DataBindingUtil.getBinding(page(screen, RemoteControlFifoPage.class));
        control.fourthButton.performClick();
        // fourthButton flips the page's toggled flag, and the flag is checked before the send so
        // that the command sent next is B12,1,0,0.
        assertTrue(fragment(screen, RemoteControlFifoPage.class).toggled.get());
        control.secondButton.performClick();
        assertReply("B12,1,0,0");
    }

    @Test
    public void theQueryPageChosenInTheGridMenuShowsItsQueries() throws Exception {
        Activity screen = vanAs("TG-MEI", "TG-MEI-2", "TG-MEI-21", "TG-MEI-100-1");
        tabs(screen);
        // iv_menu_show opens the grid listing the pages.
        screen.findViewById(R.id.iv_menu_show).performClick();
        RecyclerView grid = screen.findViewById(R.id.rv_cmd_down_menu);
        await("the grid", () -> {
            // A RecyclerView creates its child views only during layout, so each check measures it
            // and lays it out at 1080 by 1920 before counting four children.
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            return grid.getChildCount() == 4;
        });
        // The fourth cell selects tab 3, the query page.
        grid.getChildAt(3).performClick();
        // Waits for tab 3 to be selected and the shortcut fragment to be resumed, so the list read
        // next belongs to the shown page.
        await("the query page", () -> views(screen, TabLayout.class).get(0).getSelectedTabPosition() == 3
                && fragment(screen, ShortcutCmdFragment.class) != null && fragment(screen, ShortcutCmdFragment.class).isResumed());
        RecyclerView queries = ((com.fentevik.motorcycle.databinding.ShortcutCmdBinding) DataBindingUtil.getBinding(
                fragment(screen, ShortcutCmdFragment.class).getView())).shortcutList;
        // The one query shown must be cmd_page_mei_100_1, matching the TG-MEI-100-1 id in the
        // list.
        await("its query", () -> queries.getChildCount() == 1);
        assertEquals(text(R.string.cmd_page_mei_100_1), ((TextView) views(queries.getChildAt(0), TextView.class).get(0)).getText().toString());
    }
}
