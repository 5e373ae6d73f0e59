/*
 * Drives the app's device screens under Robolectric against the server that AppRun starts, then
 * checks either the rows the server stored or the texts the screens show. Each test gets a fresh
 * AppRun in setUp, which logs in and keeps device 860000000000001 in the device field; tearDown
 * stops it again. Before login, setUp also gives device 860000000000003 a fuel formula, a tank
 * size and an AD1 reading for the fuel test. The helper car reads one field of a stored car row,
 * and texts scrolls a list in steps so that rows not yet on screen are bound and read too.
 * Assertions follow waitFor because the app's server calls and view updates finish asynchronously.
 */
package com.fentevik.motorcycle.jobs;

import static com.fentevik.motorcycle.JobsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.databinding.BindDeviceBinding;
import com.fentevik.motorcycle.databinding.EditDeviceBinding;
import com.fentevik.motorcycle.view.activity.BindDeviceActivity;
import com.fentevik.motorcycle.view.activity.BindingCarActivity;
import com.fentevik.motorcycle.view.activity.EditDeviceActivity;
import com.fentevik.motorcycle.view.activity.MainActivity;
import com.fentevik.motorcycle.view.fragment.MainFragment;
import com.fentevik.motorcycle.ui.base.container.ContainerActivity;
import com.fentevik.motorcycle.ui.device.DeviceInfoFragment;
import com.fentevik.motorcycle.ui.device.SlaveDeviceListFragment;
import com.fentevik.motorcycle.ui.trace.TraceActivity;
import com.fentevik.motorcycle.view.zxing.QrCodeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.selrora.tracker.R;

/** The device jobs through the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /**
     * The run of the current test, replaced in each setUp.
     */
    private AppRun run;
    /**
     * The logged-in user's device 860000000000001, as logIn returns it from the server's list.
     */
    private Device device;

    @Before
    public void setUp() throws Exception {
        // The constructor already calls start(), so the store below can be edited before anything
        // logs in.
        run = new AppRun();
        // the van's fuel sensor: its formula over the AD1 input, tank and reading
        JsonObject van = run.server.store().first("cars", "devid", "860000000000003");
        // With AD1 at 3 this gives (3-0.5)*20 = 50, and 50 percent of the 60 L tank is the "50%
        // 30.0L" that the fuel test expects.
        van.addProperty("formula", "(AD1-0.5)*20");
        van.addProperty("fueltank", 60);
        // The reading goes into the position row's "att" object, with ad1 held as the string "3".
        run.server.store().first("positions", "did", "860000000000003").add("att", JsonParser.parseString("{\"ad1\":\"3\"}"));
        device = run.logIn("860000000000001");
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, even a failed one, so each test's server is stopped
        // before the next setUp.
        run.stop();
    }

    /**
     * Reads the first stored car with this devid and maps a JSON null field to Java null, so that
     * an unbound device's uid can be checked with assertNull.
     */
    private String car(String devid, String field) {
        JsonObject car = run.server.store().first("cars", "devid", devid);
        return car.get(field).isJsonNull() ? null : car.get(field).getAsString();
    }

    @Test
    public void anEditedNameIsSavedOnTheServer() {
        EditDeviceActivity.start(run.main, device);
        EditDeviceActivity screen = open(EditDeviceActivity.class, 3000);
        EditDeviceBinding binding = binding(screen);
        binding.mNameEdit.setText("Green Scooter");
        // The screen finishing is the sign that the save went through; only then is the server's
        // title checked.
        binding.mConfirmButton.performClick();
        assertTrue(waitFor(5000, screen::isFinishing));
        assertEquals("Green Scooter", car("860000000000001", "title"));
    }

    @Test
    public void bindingADeviceByItsCodeAddsItForTheUser() {
        BindingCarActivity.start(run.main);
        BindingCarActivity entry = open(BindingCarActivity.class, 3000);
        // Calls the entry screen's click handler directly with a null view, which moves on to the
        // bind screen.
        entry.onClick(null);
        BindDeviceActivity screen = open(BindDeviceActivity.class, 3000);
        BindDeviceBinding binding = binding(screen);
        binding.nameInput.setText("Spare");
        binding.codeInput.setText("860000000000005");
        binding.bindButton.performClick();
        // Only waits; its result is ignored because the assertion below repeats the check.
        waitFor(5000, () -> car("860000000000005", "uid") != null);
        // The latest toast is the failure message, so an error the app reported appears in the
        // report.
        assertEquals(ShadowToast.getTextOfLatestToast(), "u1001", car("860000000000005", "uid"));
        assertEquals("Spare", car("860000000000005", "title"));
    }

    @Test
    public void unbindingFromDeviceInfoRemovesTheDeviceAndReturnsToTheMainScreen() {
        DeviceInfoFragment.show(run.main, device);
        ContainerActivity info = open(ContainerActivity.class, 3000);
        RecyclerView rows = views(info.getWindow().getDecorView(), RecyclerView.class).get(0);
        // The unbind button is in the last row; idle lets the scrolled row be laid out before its
        // Button is looked up.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle(500);
        views(rows, Button.class).get(0).performClick();
        // android.R.id.button1 is the dialog's positive button, which confirms the unbind.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(5000, () -> car("860000000000001", "uid") == null);
        assertNull(car("860000000000001", "uid"));
        nextStarted(MainActivity.class, 3000);
        // Besides the server row, the app's own device repository must also have dropped the
        // device.
        assertNull(App.getComponent().getDevicesRepository().findDeviceById("860000000000001").blockingGet());
    }

    @Test
    public void bindingADeviceByAQrCodeInTheCamerasFrameAddsIt() throws Exception {
        BindDeviceActivity.start(run.main, -1);
        BindDeviceActivity screen = open(BindDeviceActivity.class, 3000);
        BindDeviceBinding binding = binding(screen);
        binding.nameInput.setText("Spare");
        binding.scanIcon.performClick();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, scan).setup().get();
        // the camera gives a 640x480 frame showing the code
        BitMatrix code = new QRCodeWriter().encode("860000000000005", BarcodeFormat.QR_CODE, 640, 480);
        // Sized as a YUV 4:2:0 frame, 640*480*3/2 = 460800 bytes; only the first 640*480 bytes,
        // the luma plane, are filled, and the chroma bytes stay zero.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < 640 * 480; i++) {
            // Byte i is pixel (i % 640, i / 640), so i = 641 is x 1, y 1; dark modules become 0
            // and light ones 255.
            frame[i] = (byte) (code.get(i % 640, i / 640) ? 0 : 255);
        }
        scanner.onPreviewFrame(frame, Camera.open());
        // A frame that decodes makes the scanner finish at once, before the bind screen is given
        // its result.
        assertTrue(scanner.isFinishing());
        // Hands the scanner's result back to the bind screen, as the system would for the activity
        // it started for a result.
        shadowOf(screen).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        binding.bindButton.performClick();
        waitFor(5000, () -> car("860000000000005", "uid") != null);
        assertEquals("u1001", car("860000000000005", "uid"));
    }

    @Test
    public void deviceInfoShowsTheServersValuesWithTheAddress() {
        DeviceInfoFragment.show(run.main, device);
        ContainerActivity info = open(ContainerActivity.class, 3000);
        RecyclerView rows = views(info.getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor(5000, () -> texts(rows).contains("Harbour Rd 9, City centre"));
        List<String> shown = texts(rows);
        // The shown texts are the failure message, so a mismatch prints what the list actually
        // held.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Red Scooter", "860000000000001",
                "Harbour Rd 9, City centre", "AB-101", "13800000001")));
    }

    /**
     * The fuel value is computed in a WebView, so this shadow is needed to run the loaded
     * JavaScript.
     */
    @Test
    @Config(shadows = ShadowScriptWebView.class)
    public void deviceInfoShowsTheFuelItsFormulaComputes() {
        DeviceInfoFragment.show(run.main, device("860000000000003"));
        ContainerActivity info = open(ContainerActivity.class, 3000);
        RecyclerView rows = views(info.getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor(5000, () -> texts(rows).contains("50% 30.0L"));
        assertTrue(texts(rows).toString(), texts(rows).contains("50% 30.0L"));
    }

    /** The card of a car with two devices opens its device sheet; the device picked there is selected and traced. */
    @Test
    public void theCardOfACarWithTwoDevicesOpensItsSheetAndThePickedDeviceItsTraceScreen() {
        MainFragment mainScreen = fragment(run.main, MainFragment.class);
        // Waits for the main view model to hold all four devices of the demo user before the first
        // one is checked as selected.
        assertTrue(waitFor(5000, () -> mainScreen.getViewModel().devices.size() == 4));
        assertEquals("Red Scooter", mainScreen.getViewModel().getSelectedDevice().getName());
        // Clicking the car card opens the sheet listing that car's devices.
        run.main.findViewById(R.id.cl_car).performClick();
        assertTrue(waitFor(1000, () -> fragment(run.main, SlaveDeviceListFragment.class) != null));
        View sheet = fragment(run.main, SlaveDeviceListFragment.class).requireView();
        RecyclerView rows = views(sheet, RecyclerView.class).get(0);
        assertTrue(waitFor(5000, () -> texts(rows).contains("Red Scooter tag")));
        ((View) withText(rows, "Red Scooter tag").getParent()).performClick();
        assertEquals("860000000000006", mainScreen.getViewModel().getSelectedDevice().getDeviceId());
        // Picking a device also starts the trace screen, with the picked device in its "device"
        // extra.
        Intent trace = nextStarted(TraceActivity.class, 1000);
        assertEquals("860000000000006", ((Device) trace.getParcelableExtra("device")).getDeviceId());
    }

    /** The texts of every row, scrolling through the list. */
    private static List<String> texts(RecyclerView rows) {
        // Overlapping steps can add the same text more than once, which is harmless because
        // callers only test containment.
        List<String> texts = new ArrayList<>();
        int last = rows.getAdapter().getItemCount() - 1;
        // Steps 4 positions at a time; with 10 rows, last is 9, so it scrolls to 0, 4 and 8, then
        // i = 12 is still below 13 and scrolls to min(12, 9) = 9, which reaches the end.
        for (int i = 0; i < last + 4; i += 4) {
            rows.scrollToPosition(Math.min(i, last));
            // Lets the scroll lay out and bind the newly shown rows before their TextViews are
            // read.
            idle(50);
            for (TextView view : views(rows, TextView.class)) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }
}
