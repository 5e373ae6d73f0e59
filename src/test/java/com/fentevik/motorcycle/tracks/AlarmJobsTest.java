/*
 * Drives the alarm, filter, message centre and push notification screens under Robolectric against
 * server.store(). Tests seed or read rows through the store, start screens from intents taken with
 * nextStarted, and poll visible text or map markers with waitFor until the asynchronous loads
 * land. They then check both the screen and the stored rows. Shared state between steps is the
 * store, the app component's alarm manager and the queue of started intents, so each screen is
 * opened only after the intent that starts it has been recorded.
 */
package com.fentevik.motorcycle.tracks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.ui.alarm.AlarmFragment;
import com.fentevik.motorcycle.ui.alarm.AlarmItem;
import com.fentevik.motorcycle.view.activity.AlarmActivity;
import com.fentevik.motorcycle.view.activity.AlarmFilterActivity;
import com.fentevik.motorcycle.view.activity.AlarmDetailActivity;
import com.fentevik.motorcycle.viewmodel.AlarmListViewModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;


import cn.selrora.tracker.R;

/** The alarm and message jobs through the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest extends TracksSupport {

    @Test
    public void alarmListShowsNewestFirstPagesOlderAndMarksTheSelectedRead() throws Exception {
        // Adds ten alarms with ids 100 to 109, each a copy of alarm 3 with only its id and name
        // changed, so the list holds more rows than one page.
        for (int id = 100; id < 110; id++) {
            // deepCopy leaves stored alarm 3 untouched; adding properties to the row itself would
            // rename it in the store.
            JsonObject alarm = server.store().first("alarms", "id", "3").deepCopy();
            alarm.addProperty("id", id);
            alarm.addProperty("alarmname", "Newer " + id);
            server.store().add("alarms", alarm);
        }
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list fills only after the server answers, so the check polls for up to 5 seconds.
        assertTrue(waitFor(5000, () -> shown(list).contains("Newer 109")));
        // Position in the joined text follows position on screen, so 109 above 108 means newest
        // first.
        assertTrue(shown(list).indexOf("Newer 109") < shown(list).indexOf("Newer 108"));
        // Each poll scrolls 100 pixels; SOS and Power cut from the seed data only appear once the
        // older page has been requested and bound.
        assertTrue(waitFor(5000, () -> {
            list.scrollBy(0, 100);
            return shown(list).contains("SOS") && shown(list).contains("Power cut");
        }));

        // Edit mode makes a row click select the row instead of opening its detail, as it does in
        // the detail test below; idling the main looper lets the list rebind before the clicks.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains("Power cut")) {
                list.getChildAt(i).performClick();
            }
        }
        // Deleting the selection marks it read on the server: alarm 4 must turn readed 1 while
        // alarm 5 stays 0, so only the selected row was sent.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_editing_del));
        assertTrue(waitFor(5000, () -> server.store().first("alarms", "id", "4").get("readed").getAsInt() == 1));
        assertEquals(0, server.store().first("alarms", "id", "5").get("readed").getAsInt());
    }

    @Test
    public void markingReadWhileARefreshBringsNewerAlarmsTakesOutTheMarkedOne() throws Exception {
        // The view model is built without a screen, so its list and loading flags can be read
        // directly.
        AlarmListViewModel model = new AlarmListViewModel();
        model.refreshAlarms();
        assertTrue(waitFor(5000, () -> model.alarms.size() > 0 && !model.loadingRefresh.get()));
        // Keeps the item now at index 0, which markRead(0) targets below.
        AlarmItem.SavedAlarmItem marked = model.alarms.get(0);
        JsonObject alarm = server.store().first("alarms", "id", "3").deepCopy();
        alarm.addProperty("id", 100);
        server.store().add("alarms", alarm);
        model.refreshAlarms();
        Thread.sleep(1500); // the newer alarms are answered, not yet delivered on the main thread
        // Index 0 still names the kept item here; once the pending refresh lands, index 0 is alarm
        // 100, so the model must remove by item and not by the old index.
        model.markRead(new ArrayList<>(Collections.singletonList(0)));
        assertTrue(waitFor(5000, () -> !model.readLoading.get() && !model.loadingRefresh.get()));
        // Alarm 100 heads the list and the marked item is gone, rather than the new alarm being
        // removed in its place.
        assertEquals(100, model.alarms.get(0).getAlarm().getId());
        assertFalse(model.alarms.contains(marked));
    }

    @Test
    public void anAlarmOpensItsDetailWithTheMarkerAtItsPosition() throws Exception {
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Outside edit mode a click on the Power cut row opens its detail screen.
        assertTrue(waitFor(5000, () -> shown(list).contains("Power cut")));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains("Power cut")) {
                list.getChildAt(i).performClick();
            }
        }
        AlarmDetailActivity detail = open(AlarmDetailActivity.class, nextStarted(1000));
        GoogleMap map = googleMap(detail);
        // The detail's marker must stand at the alarm's position within hasMarkerAt's tolerance of
        // 1e-4 degrees.
        assertTrue(waitFor(5000, () -> hasMarkerAt(map, 52.531, 13.385)));
    }

    @Test
    public void theFilterSavesWhichTypesNotify() throws Exception {
        // start only needs a context to launch from, so an unstarted plain Activity serves; the
        // real filter screen is then built from the recorded intent.
        AlarmFilterActivity.start(Robolectric.buildActivity(Activity.class).get());
        AlarmFilterActivity activity = open(AlarmFilterActivity.class, nextStarted(1000));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(waitFor(5000, () -> shown(list).contains("SOS")));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains("SOS")) {
                list.getChildAt(i).performClick();
            }
        }
        // After the SOS tap the done label reads Done (3); the test waits for that exact text
        // before clicking it.
        assertTrue(waitFor(2000, () -> shown(activity.getWindow().getDecorView()).contains("Done (3)")));
        for (TextView view : textViews(activity.getWindow().getDecorView())) {
            if (view.getText().toString().equals("Done (3)")) {
                view.performClick();
            }
        }
        // Saving ends with the screen finishing, so the store is read only after isFinishing
        // holds.
        assertTrue(waitFor(5000, activity::isFinishing));
        // Maps each aid in the user's alarm_filter to its notice flag; after the save, types 1 and
        // 3 are 0 and type 4 is 1.
        Map<Integer, Integer> notice = new HashMap<>();
        server.store().user("demo").getAsJsonArray("alarm_filter").forEach(e ->
                notice.put(e.getAsJsonObject().get("aid").getAsInt(), e.getAsJsonObject().get("notice").getAsInt()));
        assertEquals(Integer.valueOf(0), notice.get(1));
        assertEquals(Integer.valueOf(0), notice.get(3));
        assertEquals(Integer.valueOf(1), notice.get(4));
    }

    @Test
    public void theMessageCentreShowsTheServersExpiryAndMaintenanceMessages() throws Exception {
        // Types 1 and 2 open the message centre on different lists, each expected to name its own
        // seeded device.
        for (int type = 1; type <= 2; type++) {
            AlarmFragment.open(Robolectric.buildActivity(Activity.class).get(), type);
            Activity activity = open(nextStarted(1000));
            String expected = type == 1 ? "Delivery Van" : "Blue Motorbike";
            assertTrue(expected, waitFor(5000, () -> shown(activity.getWindow().getDecorView()).contains(expected)));
        }
    }

    @Test
    public void aPushMessageCountsAsUnreadAndItsTapOpensThatAlarmsDetail() throws Exception {
        // The unread count may not have been set yet, so a null value counts as 0 below.
        Integer before = App.getComponent().getAlarmManager().getUnreadAlarmCount().getValue();
        // The extras carry a JSON object whose data field is itself a JSON string, hence the
        // double escaping; it names device 860000000000002 at 52.527, 13.385.
        NotificationMessage message = new NotificationMessage("Over speed", "Blue Motorbike", "{\"data\":\"{\\\"did\\\":\\\"860000000000002\\\","
                + "\\\"alarm\\\":\\\"Over speed\\\",\\\"lat\\\":52.527,\\\"lng\\\":13.385}\"}");
        JPushInterface.deliverNotification(RuntimeEnvironment.getApplication(), message);
        // A delivered push must raise the unread count by exactly one.
        assertTrue(waitFor(2000, () -> Integer.valueOf((before == null ? 0 : before) + 1)
                .equals(App.getComponent().getAlarmManager().getUnreadAlarmCount().getValue())));
        // Opening the same notification starts the detail screen, allowed 3 seconds, whose marker
        // must sit at the push's lat and lng.
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), message);
        AlarmDetailActivity detail = open(AlarmDetailActivity.class, nextStarted(3000));
        GoogleMap map = googleMap(detail);
        assertTrue(waitFor(5000, () -> hasMarkerAt(map, 52.527, 13.385)));
    }
}
